/*
 * Draws five star paths and paints a clipped, filled copy over each to show fractional ratings.
 * The star field is the state everything shares: setStar clamps it and redraws, onDraw reads it,
 * and touches go through updateFromTouch, which rounds to the step size, clamps and reports only
 * real changes. onMeasure asks for a default size, while onDraw and the touch maths derive the
 * actual star size from the laid-out bounds, so both agree on where each star sits.
 */
package com.example.lf.applibrary.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a rating from 0 to 5; partly filled stars show fractions. While
 * clickable (the default; android:clickable="false" or setClickable(false) makes it display-only)
 * a touch sets the rating, rounded up to the step size, and tells the listener.
 */
public class RatingBar extends View {
    /**
     * Drives measuring, drawing, the clamp in setStar and the upper bound for touches.
     */
    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    public enum StepSize {
        Half(0.5f), Full(1f);

        /**
         * Used only by touch rounding; setStar accepts any value between 0 and 5 regardless of it.
         */
        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int defaultStarSize;
    private final int starSpacing;
    /**
     * The current rating, kept within 0..5 by setStar; it may hold any fraction, such as 3.3.
     */
    private float star;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultStarSize = Math.round(18 * density);
        starSpacing = Math.round(4 * density);
        paint.setStyle(Paint.Style.FILL);
        // Reads android:clickable from the layout; without the attribute (or with null attrs) the
        // default true applies.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable});
        setClickable(array.getBoolean(0, true));
        array.recycle();
    }

    public void setStar(float star) {
        // Clamps without rounding or notifying the listener, for example 7 becomes 5, -1 becomes 0
        // and 3.3 stays 3.3.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred width is five 18 dp stars plus four 4 dp gaps, 106 dp plus padding;
        // resolveSize then honours an exact or at-most spec from the parent.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * defaultStarSize
                + (STAR_COUNT - 1) * starSpacing;
        int height = getPaddingTop() + getPaddingBottom() + defaultStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        // Each star's side is the width left after the four gaps divided by five, capped by the
        // content height, so stars stay square and fit both ways; for example 300 px wide with 8
        // px spacing gives (300 - 32) / 5 = 53.6.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * starSpacing)
                / (float) STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Floors at 0 when padding and gaps exceed the view's size, which also makes
        // updateFromTouch ignore touches.
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            // Stars start at the left padding and step by size plus spacing; spare width beyond
            // them is left empty at the right.
            float left = getPaddingLeft() + i * (size + starSpacing);
            buildStar(left, top, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // Fill fraction of star i: a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // and 0 for star 4.
            float filled = Math.max(0, Math.min(1, star - i));
            if (filled > 0) {
                canvas.save();
                // Clipping to the left part of the square lets the filled path cover the grey one
                // only up to the fraction; save and restore drop the clip before the next star.
                canvas.clipRect(left, top, left + size * filled, top + size);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Five-pointed star inside the square at (left, top) with the given side.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float centerX = left + size / 2;
        float centerY = top + size / 2;
        float outer = size / 2;
        // The inner vertices at 40% of the outer radius give the points their depth.
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees, which is straight up because
            // screen y grows downward; even points lie on the outer radius, odd ones on the inner.
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float radius = point % 2 == 0 ? outer : inner;
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Display-only: the event gets the default View handling and the rating never changes.
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event.getX());
                // performClick on release so click listeners and accessibility see the tap.
                performClick();
                return true;
            // Other actions, such as cancel, are consumed without changing the rating.
            default:
                return true;
        }
    }

    private void updateFromTouch(float x) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float offset = x - getPaddingLeft();
        // Slot under the finger; it can be negative left of the padding or 5 and more past the
        // last star, which the clamps below absorb.
        int index = (int) Math.floor(offset / (size + starSpacing));
        // Position inside the slot from 0 to 1; a touch in the gap after a star counts as 1.
        float within = Math.max(0, Math.min(1, (offset - index * (size + starSpacing)) / size));
        float value = index + within;
        // Rounds up to the step, for example size 50, spacing 10, x 75: index 1, within 0.3, value
        // 1.3, so Half gives 1.5 and Full gives 2.
        float rounded = (float) Math.ceil(value / stepSize.step) * stepSize.step;
        // At least one step and at most 5, so a touch can never set the rating to 0.
        rounded = Math.max(stepSize.step, Math.min(STAR_COUNT, rounded));
        // The listener hears only real changes, so dragging within one step does not call it
        // again.
        if (rounded != star) {
            setStar(rounded);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(rounded);
            }
        }
    }
}
