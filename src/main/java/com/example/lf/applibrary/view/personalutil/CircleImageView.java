/*
 * Clips each draw to the circle inscribed in the padded content box, then lets ImageView draw its
 * image inside that clip. The constructor only chooses the default scale type, so any drawable or
 * bitmap set later is cut the same way.
 */
package com.example.lf.applibrary.view.personalutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cut to a circle (avatars). Unless the layout sets a scaleType,
 * the image is centre-cropped to fill the circle.
 */
public class CircleImageView extends ImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes written on the layout tag are in attrs, so a scaleType given through a
        // style is not seen here and CENTER_CROP is applied.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        circle.reset();
        // Radius is half the smaller side, centred in the content box, for example 100 by 80 px
        // gives radius 40.
        circle.addCircle(getPaddingLeft() + contentWidth / 2, getPaddingTop() + contentHeight / 2,
                Math.min(contentWidth, contentHeight) / 2, Path.Direction.CW);
        // save and restore keep the circular clip from applying to anything drawn after the image.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
