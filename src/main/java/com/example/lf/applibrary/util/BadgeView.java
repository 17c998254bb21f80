package com.example.lf.applibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count badge drawn over another view, hidden until a count is set. setTargetView puts the target and the badge
 * together in a FrameLayout that takes the target's place in its parent.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END follows layout direction, so in right-to-left layouts this is the top-left corner.
        params.gravity = Gravity.END | Gravity.TOP;
        setLayoutParams(params);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // With a 16 dp minimum and 8 dp corners, one digit shows as a circle and longer text as a
        // pill.
        int padding = dpToPx(5);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dpToPx(16));
        setMinHeight(dpToPx(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dpToPx(8));
        setBackground(background);
        // Hidden until a count is set.
        setVisibility(View.GONE);
    }

    /**
     * The badge keeps the size of its count on one line: its margins place it over the target
     * but don't narrow it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unlimited = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(unlimited, unlimited);
    }

    /**
     * Shows the count; 0 or less hides the badge.
     */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Text is set even when the count hides the badge.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the text as it is (for example "99+").
     */
    public void setBadgeText(String text) {
        // Visibility is left as it is, so a badge hidden by setBadgeCount stays hidden.
        setText(text);
    }

    public void setBadgeGravity(int gravity) {
        // Throws ClassCastException if the badge was given layout params of another type.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Margins in dp.
     */
    public void setBadgeMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dpToPx(leftDp), dpToPx(topDp), dpToPx(rightDp), dpToPx(bottomDp));
        setLayoutParams(params);
    }

    public void setTargetView(View target) {
        // Leaves any previous target first, so the badge is never in two places.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target just removes the badge. A target with no parent leaves it detached too.
        if (target == null) {
            return;
        }
        // A FrameLayout parent is used as it is; the badge goes over all its children, not only
        // the target. A second call on a target already wrapped lands here.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            // The target must leave its parent before it can join the container.
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            // A badge pushed by its margins past the target's edge still shows whole.
            container.setClipChildren(false);
            // The container takes the target's slot and layout params, so the parent's layout
            // stays the same.
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added last so it draws above the target.
            container.addView(this);
        }
    }

    private int dpToPx(float dp) {
        // Rounds to nearest: 5 dp at density 1.5 is 7.5 + 0.5, giving 8 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
