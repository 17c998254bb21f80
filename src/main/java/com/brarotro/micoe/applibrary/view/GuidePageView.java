package com.brarotro.micoe.applibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarotro.micoe.applibrary.R;

/**
 * <p>描述:引导页圆环指示器.</p>
 */

public class GuidePageView extends View {

    /**
     * RADIUS is used as the dot's diameter. onDraw draws each circle with half of it as the
     * radius.
     */
    private final int CURRENT_COLOR;
    private final int NORMAL_COLOR;
    private final int RADIUS;
    private final int LEFT_SPACE;
    /**
     * Distance between neighbouring dot centres. With the defaults 16 + 24 it is 40 px: 16 px dots
     * with 24 px gaps.
     */
    protected final int pitch;
    private int paddingDraw = 0;
    private float offsetX;
    private int position = 0;
    private int number;
    protected Paint paint;

    public GuidePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All attributes must be read before recycle(). The fallback values 16 and 24 are returned
        // as raw pixels, not dp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuidePageView);
        this.number = typedArray.getInt(R.styleable.GuidePageView_number, 3);
        this.CURRENT_COLOR = typedArray.getColor(R.styleable.GuidePageView_currentColor, 0xFFFFFFFF);
        this.NORMAL_COLOR = typedArray.getColor(R.styleable.GuidePageView_normalColor, 0xCCCCCCCC);
        this.RADIUS = (int) typedArray.getDimension(R.styleable.GuidePageView_radius1, 16);
        this.LEFT_SPACE = (int) typedArray.getDimension(R.styleable.GuidePageView_leftSpace, 24);
        typedArray.recycle();
        initView();
        //间距
        this.pitch = RADIUS + LEFT_SPACE;
    }

    /**
     * 设置引导元素的个数
     *
     * @param number
     */
    public void setNumber(int number) {
        this.number = number;
        requestLayout();
    }

    public int getNumber() {
        return number;
    }

    public GuidePageView setPaddingDraw(int paddingDraw) {
        this.paddingDraw = paddingDraw;
        requestLayout();
        return this;
    }

    /**
     * 初始化View
     */
    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }


    /**
     * 设置当前圆点的位置
     *
     * @param position
     * @param offsetX
     */
    public void setCurrentPosition(int position, float offsetX) {
        int oldPositon = this.position;
        float oldoffsetX = this.offsetX;
        // onDraw puts the current dot at (position + offsetX) * pitch, so an offsetX between 0 and
        // 1 slides it toward the next dot. Example: position 1, offset 0.5, pitch 40 gives a
        // centre at 8 + 60 = 68.
        this.position = position;
        this.offsetX = offsetX;

        float currentPosition = oldPositon + oldoffsetX; //当前的位置
        int tempX1 = (int) (pitch * currentPosition + 1);
        int tempX2 = (int) (pitch * (position + offsetX) + 1);
        // 只画需要刷新的区域,避免刷新整个屏幕
        boolean isLeft = (oldPositon > position);
        invalidate(isLeft ? tempX2 : tempX1, 0, (isLeft ? tempX1 : tempX2) + RADIUS, RADIUS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // paddingDraw is doubled to cover both sides.
        int padding = paddingDraw << 1;
        // The measure specs are ignored. With 3 dots and the defaults, the width is 3*16 + 2*24 =
        // 96 and the height is 16, plus padding.
        setMeasuredDimension(RADIUS * number + LEFT_SPACE * (number - 1) + padding, RADIUS + padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(paddingDraw, paddingDraw);
        canvas.save();
        int widthCount = number;
        // Every dot is centred half of RADIUS from the top.
        float centerY = RADIUS * 0.5f;
        float radius = RADIUS * 0.5f;
        int pitch = this.pitch;

        paint.setColor(NORMAL_COLOR);
        for (int i = 0; i < widthCount; i++) {
            canvas.drawCircle(radius + pitch * i, centerY, radius, paint);
        }
        // The current dot is drawn after the normal ones, so it covers the dot beneath it.
        paint.setColor(CURRENT_COLOR);
        canvas.drawCircle(radius + ((float) position + offsetX) * pitch, centerY, radius, paint);

        canvas.restore();
    }

    public interface OnCurrentPageListener {
        /**
         * @param position 当前位置
         */
        void onSelectedPage(int position);
    }
    private OnCurrentPageListener onCurrentPageListener;

    public GuidePageView setOnCurrentPageListener(OnCurrentPageListener onCurrentPageListener) {
        this.onCurrentPageListener = onCurrentPageListener;
        return this;
    }

}
