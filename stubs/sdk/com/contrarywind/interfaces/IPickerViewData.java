// Stand-in for Android-PickerView 4 (com.contrarywind.interfaces.IPickerViewData): an item that
// gives the picker the text it shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
