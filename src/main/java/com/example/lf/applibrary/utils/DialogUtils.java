/*
 * Builds a confirm dialog entirely in code: the constructor only stores the context, builder()
 * creates every view and the Dialog, the setters fill in and reveal those views, and show()
 * settles the divider before displaying. The view fields and the Dialog stay null until builder()
 * runs, so any setter, show() or dismiss() called before it throws a NullPointerException. Each
 * builder() call replaces all views and the Dialog with fresh ones.
 */
package com.example.lf.applibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style confirm dialog: a white rounded box with an optional title, a message and up to two
 * buttons side by side. Call builder() first, then the setters, then show(). The buttons only run
 * their listeners; callers dismiss the dialog themselves.
 */
public class DialogUtils {
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int LINE_COLOR = Color.parseColor("#E0E0E0");

    private final Context context;
    /**
     * Created in builder() with the context given to the constructor; setCancelable, show and
     * dismiss all act on this one instance.
     */
    private Dialog dialog;
    private TextView titleView;
    private TextView subTitleView;
    private TextView negativeButton;
    private TextView positiveButton;
    /**
     * The one-pixel vertical line between the two buttons; only show() decides its visibility.
     */
    private View buttonDivider;

    public DialogUtils(Context context) {
        this.context = context;
    }

    public DialogUtils builder() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Corner radius in pixels, for example 12 dp at density 2.0 gives (24 + 0.5) truncated to
        // 24 px.
        background.setCornerRadius(dpToPx(12));
        content.setBackground(background);

        titleView = newText(17, TEXT_COLOR);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(dpToPx(16), dpToPx(20), dpToPx(16), 0);
        // GONE rather than INVISIBLE, so a dialog without setTitle takes no space for it and the
        // message sits at the top.
        titleView.setVisibility(View.GONE);
        content.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        subTitleView = newText(15, TEXT_COLOR);
        subTitleView.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(20));
        subTitleView.setVisibility(View.GONE);
        content.addView(subTitleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(LINE_COLOR);
        // A 1 px (not 1 dp) rule above the button row; it is always shown, even when neither
        // button is set.
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton();
        // Width 0 with weight 1 makes the buttons split the row equally; a GONE child takes no
        // share, so a single visible button fills the whole row.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dpToPx(46), 1));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(LINE_COLOR);
        buttonDivider.setVisibility(View.GONE);
        // One pixel wide and as tall as the row; it starts GONE like both buttons.
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        positiveButton = newButton();
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dpToPx(46), 1));
        content.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        // Drops the platform title bar so only the built content appears in the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is 80% of the screen width, for example 1080 px gives 864 px; the height
        // wraps the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        dialog.setContentView(content, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            // A transparent window background lets the white box's rounded corners show instead of
            // the default dialog frame behind them.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public DialogUtils setTitle(String title, int color) {
        titleView.setText(title);
        titleView.setTextColor(color);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogUtils setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The colour is set before delegating; the one-argument overload keeps whatever colour was set
     * last, or #333333 from newText.
     */
    public DialogUtils setSubTitle(String subTitle, int color) {
        subTitleView.setTextColor(color);
        return setSubTitle(subTitle);
    }

    public DialogUtils setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * A second call replaces the text and listener; no method here hides a button again once
     * shown. The negative button keeps the default #333333 colour.
     */
    public DialogUtils setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogUtils setPositiveButton(String text, int color, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setTextColor(color);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        // Decided here rather than in the setters, so the order of setter calls does not matter;
        // with only setPositiveButton called the divider stays GONE and that button spans the row.
        boolean bothButtons = negativeButton.getVisibility() == View.VISIBLE
                && positiveButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(bothButtons ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private TextView newText(int textSizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Both buttons start GONE; with neither set, the WRAP_CONTENT row has no visible child and
     * collapses, leaving only the rule under the message.
     */
    private TextView newButton() {
        TextView button = newText(16, TEXT_COLOR);
        button.setVisibility(View.GONE);
        return button;
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, for example 46 dp at density
        // 2.625 is 120.75, plus 0.5 gives 121.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
