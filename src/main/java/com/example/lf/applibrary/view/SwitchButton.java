/*
 * Holds one boolean that taps change through the click listener, toggle and setChecked, which
 * redraws and notifies only when the value actually changes. The initial value comes from
 * android:checked without any callback. onDraw derives the track and knob from the padded content
 * box, so the drawing scales with whatever size layout gives the view.
 */
package com.example.lf.applibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * iOS-style on/off switch: a rounded track (green when on, grey when off) with a white knob at
 * its right or left end. A tap flips it; every change of state is reported to the listener.
 */
public class SwitchButton extends View implements Checkable {
    private static final int ON_COLOR = Color.parseColor("#4CD964");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned directly rather than through setChecked, so the layout's initial state never
        // reaches a listener, which cannot be set yet anyway.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked});
        checked = array.getBoolean(0, false);
        array.recycle();
        setClickable(true);
        // A caller's own setOnClickListener replaces this one, after which taps no longer toggle
        // the switch.
        setOnClickListener(view -> toggle());
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early on an unchanged value means no redraw and no callback; programmatic
        // calls and taps notify alike whenever the value changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Preferred size is 50 by 30 dp plus padding, adjusted by resolveSize to the parent's
        // spec.
        int width = Math.round(50 * density) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(30 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // Half the track height as corner radius gives fully round ends, for example a 60 px tall
        // track has radius 30.
        float radius = track.height() / 2;
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        // At 85% of the end radius the knob leaves a thin ring of track around it, for example
        // 25.5 px inside a radius of 30.
        float knobRadius = radius * 0.85f;
        // The knob centre sits one radius in from the chosen end, so it is concentric with that
        // rounded end.
        float knobCenterX = checked ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobCenterX, track.centerY(), knobRadius, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
