/*
 * Shows a paged, pull-to-refresh list of freight records fetched from getFreightList with type
 * "4". initView wires the refresh and load-more gestures, and both call getOrder. In getOrder,
 * onEnd moves the shared loadpage cursor and the no-more-data state from the page numbers the
 * server returns. onSuccess hands the page to showOrders, which replaces the rows on page 1 and
 * appends them on later pages. Tapping a row's ll_transport view opens DetailsActivity with that
 * row's id.
 */
package com.bralator.bralator.ui.fragment.business;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.MySupplyBean;
import com.bralator.bralator.holder.MySupplyHolder;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @memo 未运输
 */
public class UnTransportFragment extends BaseDefaultFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    /**
     * Next page for load-more to request. Refresh resets it to 1, and only onEnd moves it forward,
     * to current_page + 1 while more pages exist. Example: current_page 2 of last_page 5 gives 3.
     */
    private int loadpage = 1;
    /**
     * Built in initView before any request, so showOrders always has an adapter. Each row is
     * inflated from item_mysupply and bound by MySupplyHolder.
     */
    private BaseRecyclerAdapter<MySupplyBean.ListBean> mMySupplyAdapter;

    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_untransport;
    }


    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        mMySupplyAdapter = new BaseRecyclerAdapter<>(R.layout.item_mysupply, MySupplyHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(mMySupplyAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The spinner closes at once; the request below runs on its own and updates the list
            // when it answers.
            smartRefreshLayout.finishRefresh();
            // Requesting page 1 makes showOrders replace the rows instead of appending to them.
            loadpage = 1;
            getOrder(String.valueOf(loadpage), "4");
        });
        smartRefreshLayout.setEnableNestedScroll(false);
        // With auto load-more off, a next page is fetched only on an explicit pull-up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
            // Uses the loadpage that onEnd last set; after the last page,
            // finishLoadMoreWithNoMoreData has already closed pull-up.
            getOrder(String.valueOf(loadpage), "4");
        });
        // Runs the refresh listener above, so the first page loads as soon as the view is built.
        smartRefreshLayout.autoRefresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches page 1 on every resume; this and the initial autoRefresh can both run on first
        // show, and onEnd sets loadpage from the page that came back.
        getOrder("1", "4");
    }

    /**
     * pageStr is the page number as text; type is passed through unchanged, and the third argument
     * is always empty. The call is wrapped by ObserverUtil.transform with this fragment before
     * subscribing.
     */
    private void getOrder(String pageStr, String type) {
        ObserverUtil
                .transform(MainActivity.service.getFreightList(pageStr, type, ""),this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<MySupplyBean>>() {
                    @Override
                    public void onEnd(BaseSingleBean<MySupplyBean> result) {
                        super.onEnd(result);
                        if (result != null && result.getData() != null) {
                            // Example: current_page 1 of last_page 3 sets loadpage to 2 and
                            // reopens pull-up; current_page 3 of 3 closes it.
                            if (result.getData().getCurrent_page() < result.getData().getLast_page()) {
                                loadpage = result.getData().getCurrent_page() + 1;
                                smartRefreshLayout.setNoMoreData(false); //恢复上拉状态
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(BaseSingleBean<MySupplyBean> result) {
                        showOrders(result);
                    }

                    @Override
                    protected void handleError(ExceptionCause cause) {
                        super.handleError(cause);
                        // Failures show the server-supplied message as a toast after the base
                        // handling.
                        ToolUtil.getToast(getActivity(),cause.showMsg());
                    }
                }));
    }

    /**
     * An empty first page shows the empty view and an empty later page keeps the rows shown; page 1
     * replaces the rows, later pages append.
     */
    protected void showOrders(BaseSingleBean<MySupplyBean> result) {
        // getData() and its list must be non-null here, because size() is read before the status
        // is checked. A status other than 1 is handled like an empty page.
        if (result.getData().getList().size() == 0 || result.getStatus() != 1) {
            if (result.getData().getCurrent_page() == 1) {
                llOrder.setVisibility(View.VISIBLE);
                // On page 1 this replaces the rows with whatever list came back, so the earlier
                // rows are dropped.
                mMySupplyAdapter.clearAdd(result.getData().getList());
            }
        } else {
            if (result.getData().getCurrent_page() == 1) {
                mMySupplyAdapter.clearAdd(result.getData().getList());
            } else {
                mMySupplyAdapter.addAll(result.getData().getList());
            }
            // The listener is set again for every non-empty page. Only clicks whose view id is
            // ll_transport do anything.
            mMySupplyAdapter.setClickListener(new OnDefaultClickListener<MySupplyBean.ListBean>() {
                @Override
                public void onClick(View parentView, View clickView, MySupplyBean.ListBean data,
                                    int position) {
                    switch (clickView.getId()) {
                        case R.id.ll_transport:
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("id",data.getId());
                            startActivity(intent);
                            break;
                    }
                }
            });
            // Rows exist now, so the empty view is hidden again.
            llOrder.setVisibility(View.GONE);
        }
    }


}
