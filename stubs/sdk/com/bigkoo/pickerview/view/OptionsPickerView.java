// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview.view.OptionsPickerView): shows up to
// three linked lists (for example province, city, district) side by side in a dialog and gives the
// chosen indices to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;

    private final OnOptionsSelectListener listener;

    private final String titleText;

    private final int textColorCenter;

    private final int contentTextSize;

    private List<T> options1Items;

    private List<List<T>> options2Items;

    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    /**
     * options2Items.get(i) are the items under options1Items.get(i), and options3Items.get(i).get(j)
     * those under options2Items.get(i).get(j). A null list hides its column.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker picker1 = addColumn(columns);
        NumberPicker picker2 = addColumn(columns);
        NumberPicker picker3 = addColumn(columns);
        picker2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        picker3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);

        showItems(picker1, options1Items);
        showSecondAndThird(picker2, picker3, 0);
        picker1.setOnValueChangedListener((picker, oldValue, newValue) ->
                showSecondAndThird(picker2, picker3, newValue));
        picker2.setOnValueChangedListener((picker, oldValue, newValue) ->
                showItems(picker3, itemsAt(itemsAt(options3Items, picker1.getValue()), newValue)));

        new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) ->
                        listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue(), columns))
                .show();
    }

    private NumberPicker addColumn(LinearLayout columns) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker accepts a text colour and text size only from Android 10 (API 29). On older
        // devices this stub therefore ignores the values from setTextColorCenter and
        // setContentTextSize, while the library's own wheels apply them on every version. A colour
        // of 0 or a size of 0 or less is also skipped here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (textColorCenter != 0) {
                picker.setTextColor(textColorCenter);
            }
            if (contentTextSize > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void showSecondAndThird(NumberPicker picker2, NumberPicker picker3, int index1) {
        showItems(picker2, itemsAt(options2Items, index1));
        showItems(picker3, itemsAt(itemsAt(options3Items, index1), 0));
    }

    private static <E> E itemsAt(List<E> lists, int index) {
        return lists != null && index < lists.size() ? lists.get(index) : null;
    }

    /**
     * Shows the items' picker texts (or toString) starting at the first; an empty column shows one
     * blank row.
     */
    private static void showItems(NumberPicker picker, List<?> items) {
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
        }
        // The old texts are dropped first, since NumberPicker refuses a range longer than them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }
}
