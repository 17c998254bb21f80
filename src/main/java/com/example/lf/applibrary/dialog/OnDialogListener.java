/*
 * Callback for a dialog's confirm and cancel actions, each receiving the dialog, view and typed
 * data.
 */
package com.example.lf.applibrary.dialog;

import android.view.View;

public interface OnDialogListener<T> {
    void onSure(BaseDialog dialog, View view, T data);

    void onCancel(BaseDialog dialog, View view, T data);
}
