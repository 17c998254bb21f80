package com.bralator.bralator.util.pop;

/**
 * One row of PopMenuMore: the id the listener switches on, an icon and a text.
 */
public class PopMenuMoreItem {
    public int id;
    public int resId;
    public String text;

    /**
     * id does not depend on the row's position in the menu.
     */
    public PopMenuMoreItem(int id, int resId, String text) {
        this.id = id;
        this.resId = resId;
        this.text = text;
    }
}
