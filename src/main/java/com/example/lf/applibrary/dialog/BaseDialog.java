/*
 * Subclasses the library's base dialog under this package, passing a context and an optional theme
 * resource straight through.
 */
package com.example.lf.applibrary.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

public abstract class BaseDialog extends com.brarotro.micoe.applibrary.dialog.BaseDialog {
    public BaseDialog(@NonNull Context mContext) {
        // With no theme given, 0 is passed to the superclass.
        this(mContext, 0);
    }

    public BaseDialog(@NonNull Context mContext, @StyleRes int themeResId) {
        super(mContext, themeResId);
    }

}
