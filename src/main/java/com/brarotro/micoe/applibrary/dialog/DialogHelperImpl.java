/*
 * Holds one WaitDialog created in the constructor and guards each call so it has no redundant
 * effect. It shows the dialog only when it is hidden, dismisses it only when it is visible, and
 * applies a drawable only when it differs from the last one by reference.
 */
package com.brarotro.micoe.applibrary.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.WindowManager;

import com.brarotro.micoe.applibrary.R;

public class DialogHelperImpl implements DialogHelper {
    private WaitDialog alertDialog;
    private Drawable progressDrawable;

    public DialogHelperImpl(Context context) {
        this(context, R.style.waitDialog);
    }

    public DialogHelperImpl(Context context, @StyleRes int themeResId) {
        alertDialog = new WaitDialog(context, themeResId);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.alpha = 1f;
        alertDialog.getWindow().setAttributes(params);
        // This overrides the setCancelable(false) from WaitDialog's constructor, so the back key
        // can cancel the dialog but a tap outside cannot.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showDialog(String msg) {
        // A null or empty message keeps the previous text instead of clearing it.
        if (!TextUtils.isEmpty(msg)) {
            /*
             * 等待框有信息的处理方式
			 */
            alertDialog.setText(msg);

        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void closeDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean isShowDialog() {
        return alertDialog.isShowing();
    }

    @Override
    public void setProgressDrawables(Drawable drawable) {
        // This is an identity check, so an equal but separate drawable object is still applied.
        if (progressDrawable != drawable) {
            alertDialog.setProgressDrawable(drawable);
            progressDrawable = drawable;
        }
    }
}
