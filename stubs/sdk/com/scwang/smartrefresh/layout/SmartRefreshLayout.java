// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// pull-to-refresh layout around one scrolling child, with a header above it and a footer below it
// that show a word. A pull down at the top refreshes, a pull up at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator = (context, layout) -> new ClassicsHeader(context);

    private static DefaultRefreshFooterCreator footerCreator = (context, layout) -> new ClassicsFooter(context);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final int touchSlop;

    private final int headerHeight;

    private final int footerHeight;

    private final RefreshHeader header;

    private final RefreshFooter footer;

    private int[] primaryColors;

    private OnRefreshListener refreshListener;

    private OnLoadMoreListener loadMoreListener;

    private RefreshState state = RefreshState.None;

    private boolean noMoreData;

    private float downY;

    private boolean dragging;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (60 * density);
        // The creators may set the primary colours before the header and footer exist; they are
        // applied once both are made.
        header = headerCreator.createRefreshHeader(context, this);
        footer = footerCreator.createRefreshFooter(context, this);
        addView(header.getView());
        addView(footer.getView());
        applyPrimaryColors();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * The stand-in takes no part in nested scrolling, which is what its callers ask for.
     */
    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    /**
     * The stand-in loads more only on a pull up released past the footer, never on its own when
     * the list reaches its end, which is what its callers ask for.
     */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        primaryColors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        applyPrimaryColors();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Resets at once, with no delay and no finished state. The library first shows the
        // header's finished state for a moment, then slides the header back.
        if (state == RefreshState.Refreshing) {
            resetState();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // The same holds for loading more: the footer jumps straight back to None, whereas the
        // library shows a load-finished state before it hides the footer.
        if (state == RefreshState.Loading) {
            resetState();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
        return this;
    }

    /**
     * Starts a refresh on the main looper, so a listener set later in the same call still gets it.
     * Returns false while the layout is busy.
     */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        mainHandler.post(() -> {
            if (state == RefreshState.None) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = contentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        header.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    /**
     * The header sits just above the top and the footer just below the bottom; pulling moves all
     * three by the same offset, which brings one of them into view.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        View content = contentView();
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        header.getView().layout(0, -headerHeight, width, 0);
        footer.getView().layout(0, height, width, height + footerHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = beginDrag(event.getY() - downY);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getY() - downY;
                if (!dragging) {
                    dragging = beginDrag(distance);
                }
                if (dragging) {
                    drag(distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging && state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    resetState();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    /**
     * A pull down starts only when the content is at its top, a pull up only when it is at its
     * end and a load-more listener is set.
     */
    private boolean beginDrag(float distance) {
        if (state != RefreshState.None) {
            return false;
        }
        View content = contentView();
        if (distance > touchSlop && refreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            setState(RefreshState.PullDownToRefresh);
            return true;
        }
        if (distance < -touchSlop && loadMoreListener != null
                && (content == null || !content.canScrollVertically(1))) {
            setState(RefreshState.PullUpToLoad);
            return true;
        }
        return false;
    }

    /**
     * The views follow the finger at half its distance.
     */
    private void drag(float distance) {
        if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
            int offset = Math.max(0, (int) (distance / 2));
            moveSpinner(offset);
            setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
            int offset = Math.min(0, (int) (distance / 2));
            moveSpinner(offset);
            // With no more data the footer only shows its word; releasing loads nothing.
            setState(!noMoreData && -offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            moveSpinner(-footerHeight);
            loadMoreListener.onLoadMore(this);
        } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad) {
            resetState();
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void resetState() {
        setState(RefreshState.None);
        moveSpinner(0);
    }

    private void setState(RefreshState newState) {
        if (state != newState) {
            state = newState;
            header.onStateChanged(newState);
            footer.onStateChanged(newState);
        }
    }

    /**
     * Every child jumps to the offset in one step. The library instead animates the spinner from
     * its old position to the new one.
     */
    private void moveSpinner(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void applyPrimaryColors() {
        if (primaryColors != null && header != null && footer != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
    }
}
