/*
 * A single-choice list entry holding a display name and a selected flag. It is used by
 * CommPopAdapter rows.
 */
package com.bralator.bralator.bean;

/**
 * 通用单选类
 */

public class CommonChooseBean implements BaseFilter {
    /**
     * The only constructor always overwrites this true default with its argument.
     */
    private boolean selected = true;
    public String showName;

    public CommonChooseBean(String showName, boolean selected) {
        this.showName = showName;
        this.selected = selected;
    }

    public String getName() {
        return showName;
    }

    public void setName(String showName) {
        this.showName = showName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public CommonChooseBean getChooseBean() {
        return this;
    }
}
