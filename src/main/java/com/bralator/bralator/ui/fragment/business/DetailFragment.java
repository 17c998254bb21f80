/*
 * Shows a paged list of account entries with pull-to-refresh and load-more, plus recharge and
 * withdraw totals above it. initView sets up the adapter and both refresh listeners, then starts
 * the first page request and the statistics request. The observer in getBill uses the response's
 * current_page to choose between replacing and appending rows. It compares current_page with
 * last_page to decide whether to advance loadpage or stop load-more, so loadpage is the state
 * shared between the listeners and that observer.
 */
package com.bralator.bralator.ui.fragment.business;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.BillBean;
import com.bralator.bralator.bean.DetailBean;
import com.bralator.bralator.holder.DetailHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailFragment extends BaseDefaultFragment {
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds rows across pages: handleBill replaces them on page 1 and appends them otherwise.
     */
    private BaseRecyclerAdapter<DetailBean.ListBean> adapter;

    /**
     * Next page the load-more listener requests. It advances only when a response reports further
     * pages, so after page 1 of 3 it is 2, and after page 3 of 3 it stays 3.
     */
    private int loadpage = 1;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public String initHeadTitle() {
        return "账户明细";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        adapter = new BaseRecyclerAdapter<>(R.layout.item_detail, DetailHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(adapter);

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The spinner closes at once, before the request answers. Resetting loadpage to 1
            // makes the response replace the whole list.
            smartRefreshLayout.finishRefresh();
            loadpage = 1;
            getBill(String.valueOf(loadpage));
        });
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);

        //向上滑动
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Requests loadpage as last advanced by onEnd, so repeated pulls walk the pages in
            // order.
            smartRefreshLayout.finishLoadMore();
            getBill(String.valueOf(loadpage));
        });
        // The first request passes "1" directly; loadpage already holds 1 and is bumped when this
        // response arrives.
        getBill("1");
        getBillStatistics();
    }

    private void getBill(String page) {
        ObserverUtil
                .transform(MainActivity.service.getBill(page), this)
                .subscribe(SubscriberFactory.<BaseSingleBean<DetailBean>>newInstance(new SimpleObserver() {

                    @Override
                    protected void handleError(ExceptionCause e) {
                        super.handleError(e);
                        ToolUtil.getToast(getActivity(), e.showMsg());
                    }

                    @Override
                    public void onEnd(BaseBean t) {
                        // Unchecked cast that forwards to the typed overload below.
                        onEnd((BaseSingleBean<DetailBean>) t);
                    }

                    @Override
                    protected void onSuccess(BaseBean t) {
                        handleBill((BaseSingleBean<DetailBean>) t);
                    }

                    protected void handleBill(BaseSingleBean<DetailBean> bean){
                        // Only status 1 with data changes the list; anything else leaves it as it
                        // was.
                        if (bean.getStatus()==1){
                            if (bean.getData()!=null){
                                // Page 1, from the initial load or a refresh, replaces rows
                                // through clearAdd.
                                if (bean.getData().getCurrent_page()==1){
                                    adapter.clearAdd(bean.getData().getList());
                                }else {
                                    adapter.addAll(bean.getData().getList());
                                }
                            }
                        }
                    }

                    public void onEnd(BaseSingleBean<DetailBean> bean) {
                        // Base handling runs first. A null bean or null data skips paging, so
                        // loadpage stays unchanged.
                        super.onEnd(bean);
                        if (bean != null && bean.getData() != null) {
                            // With current 2 and last 5, loadpage moves to 3 and load-more is
                            // re-enabled; with current 5 and last 5, load-more is marked as having
                            // no more data.
                            if (bean.getData().getCurrent_page() < bean.getData().getLast_page()) {
                                loadpage++;
                                smartRefreshLayout.setNoMoreData(false);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                    }

                }));
    }

    /**
     * Called only from initView, so a refresh does not update the totals.
     */
    private void getBillStatistics() {
        ObserverUtil
                .transform(MainActivity.service.getBillStatistics(), this)
                .subscribe(SubscriberFactory.<BaseSingleBean<BillBean>>newInstance(new SimpleObserver() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(BaseBean t) {
                        showStatistics((BaseSingleBean<BillBean>)t);
                    }
                    @SuppressLint("SetTextI18n")
                    protected void showStatistics(BaseSingleBean<BillBean> baseSingleBean){
                        // Labels change only when status is 1 and data exists, and the amounts are
                        // appended as returned.
                        if (baseSingleBean.getStatus()==1){
                            if (baseSingleBean.getData()!=null){
                                tvRecharge.setText("充值:¥"+baseSingleBean.getData().getRecharge());
                                tvWithdraw.setText("提现:¥"+baseSingleBean.getData().getWithdraw());
                            }
                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause e) {
                        super.handleError(e);
                        ToolUtil.getToast(getActivity(), e.showMsg());
                    }
                }));
    }
}
