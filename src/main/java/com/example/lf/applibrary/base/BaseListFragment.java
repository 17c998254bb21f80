/*
 * Paged list fragment that wires a RecyclerView and a SwipeRefreshView from the layout to an
 * adapter and a page Observable, both supplied by the subclass. Pull-to-refresh resets pageIndex
 * to 0 and sets refreshing; scrolling to the end increments pageIndex and sets loadingMore; both
 * then call loadData. A result replaces the rows when refreshing and appends them when loading
 * more. onEnd stops the matching spinner and clears both flags. The flags stop a second trigger of
 * the same kind while one is running, and hasMore stops load-more once a short page arrives.
 */
package com.example.lf.applibrary.base;

import android.graphics.Color;
import android.view.View;

import com.example.lf.applibrary.R;
import com.example.lf.applibrary.bean.BasePageBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.utils.RecyclerViewUtil;
import com.example.lf.applibrary.view.RecyclerView;
import com.example.lf.applibrary.view.SwipeRefreshView;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.ToastUtil;

import java.util.List;

import rx.Observable;

public abstract class BaseListFragment<T, A> extends BaseMessageFragment<T> {


    /*******
     * 分页获取数据，step 1;分页初始化操作
     */
    protected int pageSize = 10;
    /**
     * Cleared when a page brings fewer than pageSize rows; a refresh sets it back to true.
     */
    protected boolean hasMore = true;
    /**
     * Starts at 0 and is not passed to createPageObservable, so subclasses read this field to know
     * which page to fetch.
     */
    protected int pageIndex;//当前页数
    protected boolean loadingMore;
    protected boolean refreshing;//开始刷新操作


    /***********
     * step2: 初始化recycleView
     */


    private SwipeRefreshView swipeRefreshLayout;
    private RecyclerView xRecyclerView;

    private BaseRecyclerAdapter<A> beanBaseRecyclerAdapter;

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // The layout must contain views with ids recyclerView and swipeRefreshLayout. The swipe
        // view is only configured when refresh is enabled.
        xRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        swipeRefreshLayout= (SwipeRefreshView) contentView.findViewById(R.id.swipeRefreshLayout);
        RecyclerViewUtil.addParam(context(), xRecyclerView);
        beanBaseRecyclerAdapter= createAdapter();
        xRecyclerView.setAdapter(beanBaseRecyclerAdapter);
        xRecyclerView.setLoadingMoreEnabled(isLoadMoreEnabled()); //是否开启加载更多数据

        xRecyclerView.setLoadingListener(new RecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores the request while a load-more is already running.
                if (BaseListFragment.this.loadingMore) {
                    return;
                }
                if (!hasMore) {
                    ToastUtil.showShort("没有多余数据了");
                    return;
                }
                // Incremented before the request so createPageObservable sees the next page.
                BaseListFragment.this.pageIndex++;
                BaseListFragment.this.loadingMore = true;
                loadData(false);
            }
        });

        beanBaseRecyclerAdapter.setClickListener(new OnDefaultClickListener<A>() {
            @Override
            public void onClick(View view, View item, A t, int position) {
                // Passes the adapter's item at position rather than the listener's t argument.
                BaseListFragment.this.onItemClick(item,beanBaseRecyclerAdapter.getItem(position),position);
            }
        });


        if (isRefreshEnabled()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setScrollUpChild(xRecyclerView);
            //设置风格
            swipeRefreshLayout.setColorSchemeColors(Color.WHITE);
            swipeRefreshLayout.setOnRefreshListener(() -> {
                if (BaseListFragment.this.refreshing) {
                    return;
                }
                // A refresh restarts paging from page 0 and allows load-more again.
                BaseListFragment.this.pageIndex = 0;
                BaseListFragment.this.hasMore = true;
                BaseListFragment.this.refreshing = true;
                loadData(false);
            });
        }


    }


    protected abstract Observable<BasePageBean<A>> createPageObservable();


    /**
     * Both built-in triggers pass false and rely on the refreshing or loadingMore flag. A subclass
     * call with true and neither flag set replaces the rows.
     */
    protected void loadData(boolean isRefresh) {

        ObserverUtil.transform(createPageObservable(), self())
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BasePageBean<A>>(dialogHelper()) {
                    @Override
                    public void onSuccess(BasePageBean<A> resultEntity) {

                        List<A> list = resultEntity.getData();
                        // Example: with pageSize 10, a page of 7 rows sets hasMore to false, so
                        // the next load-more shows a toast instead of loading.
                        if (resultEntity.getData().size() < pageSize) {
                            hasMore = false;
                        }
                        // Which adapter call runs depends on the flag set by the trigger that
                        // started this load: a refresh replaces the rows, a load-more appends.
                        if (refreshing || isRefresh) {
                            beanBaseRecyclerAdapter.clearAdd(list);
                        }
                        if (loadingMore) {
                            beanBaseRecyclerAdapter.addAll(list);
                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause cause) {
                        super.handleError(cause);
                    }

                    @Override
                    public void onEmpty(BasePageBean<A> info) {
                        super.onEmpty(info);
                    }

                    @Override
                    public void onEnd(BasePageBean<A> resultEntity) {
                        super.onEnd(resultEntity);
                        // Stops only the spinner that belongs to the trigger in flight, then
                        // clears both flags so the next trigger can run.
                        if (loadingMore) {
                            xRecyclerView.loadMoreComplete();
                        }
                        if (refreshing){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        loadingMore=false;
                        refreshing=false;
                    }
                }));
    }

    /**
     * Receives the clicked item view and the adapter's item at that position.
     */
    protected abstract void onItemClick(View view,A t, int position);




    protected abstract BaseRecyclerAdapter<A> createAdapter();




    /***********
     * step3, 是否使用下拉刷新
     */

    protected boolean isRefreshEnabled() {
        // Return false to leave the swipe view unused; no refresh listener is then set.
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

}
