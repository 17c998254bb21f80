/*
 * On every transition to the idle scroll state, compares the last visible position with the item
 * count and calls the listener when the end is showing. The loadingMore flag, set just before the
 * call and cleared only by loadMoreComplete, blocks further calls in between. Only
 * LinearLayoutManager and its subclasses are checked; other layout managers never trigger loading.
 */
package com.example.lf.applibrary.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * RecyclerView that asks for the next page when a scroll stops at the last item. One request at a
 * time: after onLoadMore it waits for loadMoreComplete before asking again.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private OnLoadMoreListener loadingListener;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Disabling does not clear loadingMore, so loadMoreComplete is still needed to end a pending
     * request.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(OnLoadMoreListener listener) {
        this.loadingListener = listener;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checking only when scrolling stops means one fling that reaches the end triggers once,
        // not on every frame.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // For example 20 items with position 19 visible triggers loading; an empty list never
        // does.
        if (itemCount > 0 && lastVisible >= itemCount - 1) {
            // Set before the listener runs, so a listener that calls loadMoreComplete
            // synchronously leaves the flag cleared.
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
