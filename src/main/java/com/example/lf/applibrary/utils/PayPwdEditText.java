package com.example.lf.applibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment-password input: a row of boxes, one per digit, showing a dot for each digit typed. The
 * digits go into a hidden EditText under the boxes; when all boxes are filled the listener gets
 * the password.
 */
public class PayPwdEditText extends RelativeLayout {
    private static final String DOT = "●";

    private EditText editText;
    private final List<TextView> boxes = new ArrayList<>();
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the boxes.
     *
     * @param bgDrawable      background of the row of boxes
     * @param pwdLength       number of digits (boxes)
     * @param splitLineWidth  width of the lines between boxes, in dp
     * @param splitLineColor  colour of those lines
     * @param pwdColor        colour of the dots
     * @param pwdTextSize     size of the dots, in sp
     */
    public void initStyle(@DrawableRes int bgDrawable, int pwdLength, float splitLineWidth,
                          @ColorRes int splitLineColor, @ColorRes int pwdColor, int pwdTextSize) {
        // Clearing first lets initStyle run again without stacking a second input and row.
        removeAllViews();
        boxes.clear();
        this.pwdLength = pwdLength;

        // editText is created only here, so setFocus requires initStyle to have run.
        editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background plus a hidden cursor keep the typed digits invisible.
        // Only the dots in the boxes show progress.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps input at pwdLength digits: further keys are dropped, and the finish check below
        // matches once the last digit lands.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        // Added before the row, so it lies underneath and fills the same area.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Not clickable, so touches fall through to the EditText underneath.
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundResource(bgDrawable);
        row.setMinimumHeight(dpToPx(44));
        // At least one pixel, so a width that rounds to 0 still draws a line, e.g. 0.3 dp at
        // density 1.0.
        int lineWidth = Math.max(1, dpToPx(splitLineWidth));
        for (int i = 0; i < pwdLength; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(ContextCompat.getColor(getContext(), pwdColor));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdTextSize);
            row.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            boxes.add(box);
            // Lines go only between boxes: 6 boxes get 5 lines.
            if (i < pwdLength - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), splitLineColor));
                row.addView(line, new LinearLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is redrawn from the current length, so deleting also clears dots: 3
                // digits in 6 boxes show 3 dots and 3 blanks.
                for (int i = 0; i < boxes.size(); i++) {
                    boxes.get(i).setText(i < s.length() ? DOT : "");
                }
                // Fires each time the text reaches full length, e.g. again after deleting a digit
                // and retyping it. Nothing here clears the field afterwards.
                if (s.length() == PayPwdEditText.this.pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * Focuses the input and opens the soft keyboard.
     */
    public void setFocus() {
        // Without focusable-in-touch-mode, requestFocus does not take focus while the device is in
        // touch mode.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
