/*
 * Contract for a progress dialog that can be shown with a message, closed, and given a new spinner
 * drawable.
 */
package com.brarotro.micoe.applibrary.dialog;

import android.graphics.drawable.Drawable;

public interface DialogHelper {
    void showDialog(String msg);

    void closeDialog();

    @Deprecated
    boolean isShowDialog();

    void setProgressDrawables(Drawable drawable);
}
