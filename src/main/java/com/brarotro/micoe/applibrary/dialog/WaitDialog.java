/*
 * Progress dialog whose layout holds a text view and a progress bar. initView runs from the
 * BaseDialog constructor and binds both views, so the setters can change the message and spinner
 * afterward. The default theme is BaseDialog1, and the dialog starts non-cancelable.
 */
package com.brarotro.micoe.applibrary.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarotro.micoe.applibrary.R;

public class WaitDialog extends BaseDialog {

    /**
     * These fields are assigned in initView during super(), so they must keep no initializer, or
     * the assignment would be overwritten once super() returns.
     */
    private ProgressBar progressBar;
    private TextView textView;

    public WaitDialog(@NonNull Context context) {
        this(context, R.style.BaseDialog1);
    }

    public WaitDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setCancelable(false);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.dialog_wait;
    }

    @Override
    public void initView(View rootView) {
        textView = rootView.findViewById(R.id.text);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    public void setProgressDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void setTextSize(int textSize) {
        // The value is read as scaled pixels, so 14 gives 14sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
