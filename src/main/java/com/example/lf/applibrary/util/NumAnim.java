/*
 * Animates a TextView's number from zero up to a target amount over a given time.
 */
package com.example.lf.applibrary.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts an amount up from 0 in a TextView, shown with two decimals.
 */
public final class NumAnim {

    private NumAnim() {
    }

    public static void startAnim(final TextView textView, float value, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        animator.setDuration(duration);
        // Runs on each animation frame; the fixed locale keeps the decimal point a dot, so 12.5
        // shows as "12.50".
        animator.addUpdateListener(animation -> textView.setText(
                String.format(Locale.CHINA, "%.2f", (float) animation.getAnimatedValue())));
        animator.start();
    }
}
