package com.brarotro.micoe.applibrary.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotro.micoe.applibrary.R;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fragment twin of BaseSimpleActivity: its view is the layout of getResLayoutId under a head bar
 * (hidden when requestHeadLayout returns false). onCreateView runs initBefore, wrapRootView,
 * initHeadView, initView (given the whole, head bar included) and initData in that order. Clicks on the head's back arrow, right image
 * and right text go to clickHeadView.
 */
public abstract class SimpleBaseFragment extends RxFragment implements ViewInitListener {

    private ImageView headBack;
    private ImageView headRig;
    private TextView headRightText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before any view exists; savedInstanceState is null on first creation.
        initBefore(savedInstanceState);
        // Inflated against container for its params only; wrapRootView attaches it with its own
        // params.
        View contentView = inflater.inflate(getResLayoutId(), container, false);
        View rootView = wrapRootView(contentView);
        // initHeadView and initView both get the wrapped root, so lookups reach the head and the
        // content alike.
        initHeadView(rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * Puts basisView (the layout of getResLayoutId) under the head bar and returns the whole.
     */
    protected View wrapRootView(View basisView) {
        // Inflated with no parent and returned as the fragment's view; the fragment system
        // attaches it to container.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_simple_head, null);
        // Height 0 with weight 1 lets the content fill what the head bar leaves.
        rootView.addView(basisView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return rootView;
    }

    /**
     * Sets up the head bar found in contentView, the view wrapRootView returned.
     */
    public void initHeadView(View contentView) {
        View head = contentView.findViewById(R.id.head);
        head.setBackgroundColor(getHeadBackgroundColor());
        // GONE collapses the head so the content takes its height; the head's views are still
        // found below.
        head.setVisibility(requestHeadLayout() ? View.VISIBLE : View.GONE);
        TextView headTitle = contentView.findViewById(R.id.head_title);
        headTitle.setText(initHeadTitle());
        headBack = contentView.findViewById(R.id.head_back);
        headRig = contentView.findViewById(R.id.head_rig);
        headRightText = contentView.findViewById(R.id.head_right_text);
        // All three head views share one handler, and clickHeadView tells them apart by id.
        headBack.setOnClickListener(this::clickHeadView);
        headRig.setOnClickListener(this::clickHeadView);
        headRightText.setOnClickListener(this::clickHeadView);
    }

    /**
     * The back arrow finishes the activity; subclasses add the other head views.
     */
    public void clickHeadView(View view) {
        // Overrides should call super so the back arrow keeps finishing the activity.
        if (view.getId() == R.id.head_back) {
            activity().finish();
        }
    }

    public void setLeftShow(Drawable drawable) {
        // Needs initHeadView to have run, so call it from initView onward.
        headBack.setImageDrawable(drawable);
        headBack.setVisibility(View.VISIBLE);
    }

    public void setRightShow(Drawable drawable) {
        headRig.setImageDrawable(drawable);
        headRig.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        headRightText.setText(text);
        headRightText.setVisibility(View.VISIBLE);
    }

    public boolean requestHeadLayout() {
        return true;
    }

    public String initHeadTitle() {
        return "";
    }

    public int getHeadBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * Key events the fragment consumes return true; none by default.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * As onKeyDown, true means the touch was consumed; it returns false by default.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public Activity activity() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    public Context context() {
        // Null while the fragment is not attached to a host.
        return getContext();
    }
}
