package com.brarotro.micoe.applibrary.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotro.micoe.applibrary.R;

/**
 * Activity that puts the layout of getResLayoutId under a status bar strip and a head bar, then
 * runs initWrappedView, initView and initData in that order. The head bar is always there (so
 * status_bar_view, head and head_title can be looked up) and is hidden when requestHeadLayout
 * returns false.
 */
public abstract class BaseSimpleActivity extends BaseAbstractActivity {

    private ImageView headBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because it becomes the content view itself.
        LinearLayout basisView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_simple_head, null);
        // Inflated against basisView for LinearLayout params, but addView below attaches it with
        // its own params.
        View contentView = getLayoutInflater().inflate(getResLayoutId(), basisView, false);
        // The content takes all the height the status bar strip and the head leave.
        basisView.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(basisView);
        // Runs after setContentView, so the frame is in place, and before initView, so subclasses
        // find the head already set up.
        initWrappedView(basisView);
        initView(contentView);
        // initData runs last, once every view exists.
        initData();
    }

    /**
     * Runs once the whole frame is the content view: sets up the status bar strip and the head
     * bar. The back arrow finishes the activity.
     */
    protected void initWrappedView(View basisView) {
        basisView.findViewById(R.id.status_bar_view).setBackgroundColor(getStatusBarColor());
        View head = basisView.findViewById(R.id.head);
        head.setBackgroundColor(getHeadBackgroundColor());
        // GONE gives the head's height to the weighted content.
        head.setVisibility(requestHeadLayout() ? View.VISIBLE : View.GONE);
        TextView headTitle = basisView.findViewById(R.id.head_title);
        headTitle.setText(initHeadTitle());
        headBack = basisView.findViewById(R.id.head_back);
        headBack.setOnClickListener(v -> finish());
    }

    public abstract int getResLayoutId();

    /**
     * Gets the content view (the layout of getResLayoutId).
     */
    public void initView(View contentView) {
    }

    public void initData() {
    }

    public boolean requestHeadLayout() {
        // Return false to hide the head bar; it is still inflated.
        return true;
    }

    public String initHeadTitle() {
        return "";
    }

    /**
     * Shows the head bar's left (back) image.
     */
    public void setLeftShow(Drawable drawable) {
        // headBack is assigned in initWrappedView, so this works only from initView onward.
        headBack.setImageDrawable(drawable);
        headBack.setVisibility(View.VISIBLE);
    }

    protected int getStatusBarColor() {
        // Colours the status_bar_view strip inside the layout.
        return Color.WHITE;
    }

    public int getHeadBackgroundColor() {
        return Color.WHITE;
    }

    public Activity activity() {
        return this;
    }

    public Context context() {
        return this;
    }
}
