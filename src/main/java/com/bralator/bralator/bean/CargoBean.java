/*
 * A cargo-type choice that reuses CommonChooseBean's name and selected flag unchanged.
 */
package com.bralator.bralator.bean;

/**
 * 货物类型
 */

public class CargoBean extends CommonChooseBean implements BaseFilter {
    public CargoBean(String showName, boolean selected) {
        super(showName, selected);
    }
}
