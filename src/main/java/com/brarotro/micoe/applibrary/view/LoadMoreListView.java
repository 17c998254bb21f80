package com.brarotro.micoe.applibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarotro.micoe.applibrary.R;
import com.brarotro.micoe.applibrary.engine.SimpleSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 加载更多ListView
 */
public class LoadMoreListView extends ListView implements OnRefreshStateListener {

    private View footView;
    private ProgressBar pb;
    /**
     * While true, touches, footer clicks and a second load trigger are all ignored.
     */
    private boolean isLoadingMore;
    private TextView tv_more;
    private OnRefreshListener listener;
    private int measuredFootViewHeight;
    private static final int TIME=1000;
    private long startLoadTime;
    private ValueAnimator valueAnimator;
    private boolean isCanLoadData=true;
    private View contentWrap, noData;

    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
    }

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        footView = View.inflate(getContext(), R.layout.layout_foot, null);
        // Called in the constructor, so it always runs before any setAdapter call.
        addFooterView(footView);//添加底布局
        // measure(0, 0) measures with an unspecified size, which gives the footer's natural height
        // before layout. It must run before the padding below.
        footView.measure(0, 0);//位置条件没有产生，工作不能正常使用 主动执行
        measuredFootViewHeight = footView.getMeasuredHeight();
        // A negative bottom padding equal to the footer's own height keeps the footer hidden until
        // loading starts.
        footView.setPadding(0, 0, 0, -measuredFootViewHeight);
        setOnScrollListener(new SimpleOnScrollListener());
        findView();
    }

    private void findView() {
        tv_more = (TextView) footView.findViewById(R.id.tv_more);
        pb = (ProgressBar) footView.findViewById(R.id.pb);
        contentWrap= footView.findViewById(R.id.fool_ll);
        noData= footView.findViewById(R.id.noData);
    }

    public void setTextShow(String s) {
        tv_more.setText(s);
    }

    public void setIndeterminateDrawable(Drawable drawable) {
        pb.setIndeterminateDrawable(drawable);
    }

    class SimpleOnScrollListener implements OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Only acts once scrolling has stopped and a listener is set.
            if (listener == null || scrollState != SCROLL_STATE_IDLE) {
                return;
            }
            //滚到底部
            if (getCount() - 1 == getLastVisiblePosition() && !isLoadingMore) {
                // getCount() includes the footer, so this branch runs when the footer row becomes
                // visible.
                if(isCanLoadData){
                    isLoadingMore = true;
                    footView.setPadding(0, 0, 0, 0);
                    setFootState();
                    // setSelection clamps MAX_VALUE to the last row, which scrolls the expanded
                    // footer into view.
                    setSelection(Integer.MAX_VALUE);

                    if (listener != null) {
                        // setDataComplete uses this start time to keep the footer shown for at
                        // least TIME ms.
                        startLoadTime=System.currentTimeMillis();
                        listener.onLoadingMore();
                    }

                }else{
                    isLoadingMore=true;
                    footView.setPadding(0, 0, 0, 0);
                    setSelection(Integer.MAX_VALUE);
                    setFootState();
                    //属性动画
                    if(valueAnimator==null) {
                        // Created once and reused. With a footer height of 60 it animates the
                        // padding from 0 to -80.
                        valueAnimator = ValueAnimator.ofInt(0,-measuredFootViewHeight-20);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                Integer value = (Integer) animation.getAnimatedValue();
                                footView.setPadding(0, 0, 0, value);
                            }
                        });
                        // One repeat makes the hide animation run twice, 2 * TIME ms in all.
                        // isLoadingMore is cleared only when both runs end.
                        valueAnimator.setRepeatCount(1);
                        valueAnimator.setDuration(TIME);
                        valueAnimator.setInterpolator(new AccelerateInterpolator());
                        valueAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                isLoadingMore = false;
                            }
                        });
                    }
                    valueAnimator.start();

                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnItemClickListener(@Nullable final OnItemClickListener listener) {
        // null clears the listener, as on any ListView.
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (isLoadingMore && position == getAdapter().getCount()) {
                    return;
                }
                listener.onItemClick(parent, view, position, id);

            }
        });
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        if (listener == null) {
            super.setOnItemLongClickListener(null);
            return;
        }
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                if (isLoadingMore && position == getAdapter().getCount()) {
                    return false;
                }
                return listener.onItemLongClick(parent, view, position, id);
            }
        });
    }

    private  void setFootState(){
        if(isCanLoadData){
            if(contentWrap.getVisibility()!=VISIBLE){
                contentWrap.setVisibility(VISIBLE);
            }
            if(noData.getVisibility()==VISIBLE){
                noData.setVisibility(INVISIBLE);
            }
        }else{
            if(contentWrap.getVisibility()==VISIBLE){
                contentWrap.setVisibility(INVISIBLE);
            }
            if(noData.getVisibility()!=VISIBLE){
                noData.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Returning false while loading drops every touch, so the list cannot scroll away from the
        // footer.
        if (isLoadingMore) {
            return false;
        }

        return super.onTouchEvent(ev);
    }

    public void setDataComplete() {

        long loadTime=System.currentTimeMillis()-startLoadTime;

        // If the load finished within TIME ms, the rest of that time is slept off on an io thread.
        // Example: a 300 ms load waits 700 ms more.
        if(loadTime<=TIME){
            final long finalLoadTime = loadTime;
            Observable
                    .create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {

                            try {
                                TimeUnit.MILLISECONDS.sleep(TIME - finalLoadTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                            subscriber.onCompleted();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            complete();
                        }
                    });
        }else{
            complete();
        }
    }

    /**
     * Calls flushData before hiding the footer again and clearing the loading flag.
     */
    private void complete(){
        if (listener != null) {
            listener.flushData();
        }
        // This pads further than the footer height. Example: a height of 60 gives -1060.
        footView.setPadding(0, 0, 0, -measuredFootViewHeight-TIME);
        isLoadingMore = false;
    }


}
