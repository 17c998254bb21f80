package com.example.lf.applibrary.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * SwipeRefreshLayout whose pull is decided by a chosen child (setScrollUpChild): refreshing starts
 * only when that child is scrolled to its top, even when it is not the direct child.
 */
public class SwipeRefreshView extends SwipeRefreshLayout {
    private View scrollUpChild;

    public SwipeRefreshView(Context context) {
        super(context);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollUpChild(View view) {
        scrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            // -1 asks whether the chosen child can still scroll toward its top. While it can, the
            // pull scrolls the child instead of refreshing. With no child set, the default check
            // applies.
            return scrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
