/*
 * Shared ARGB color ints for status bars, headers and list item backgrounds.
 */
package com.example.lf.applibrary.base;

public interface Constant {
    int STATUS_BAR_COLOR = 0xffffffff;
    int HEAD_BACKGROUND_COLOR = 0xffffffff;
    int ITEM_COLOR = 0X00000000;
    int ITEM_PRESS_COLOR = 0xffffffff;

    int MAINHEAD_BACKGROUND_COLOR = 0xff19192d;
    int MAINSTATUS_BAR_COLOR = 0xff0078ff;
}
