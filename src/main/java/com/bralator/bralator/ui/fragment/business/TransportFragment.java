/*
 * Shows a paged list of freight records requested with order status "0" and an empty third
 * argument, and opens DetailsActivity when a row's ll_transport area is tapped. Refresh, load more
 * and onResume all call getOrder. Its observer fills or appends to mMySupplyAdapter and toggles
 * the empty view llOrder, and onEnd either sets loadpage to the page after the one returned or
 * marks the list complete.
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
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.MySupplyBean;
import com.bralator.bralator.holder.MySupplyHolder;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransportFragment extends BaseDefaultFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page for load more. It is taken from the response rather than counted up, so a repeated
     * page-1 load still leaves it at 2 when more pages exist.
     */
    private int loadpage = 1;
    private BaseRecyclerAdapter<MySupplyBean.ListBean> mMySupplyAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_transport;
    }

    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mMySupplyAdapter = new BaseRecyclerAdapter<>(R.layout.item_mysupply, MySupplyHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(mMySupplyAdapter);
        // Closes the refresh animation at once and reloads page 1; the list updates later, when
        // the response arrives.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            smartRefreshLayout.finishRefresh();
            loadpage = 1;
            getOrder(String.valueOf(loadpage), "0");
        });
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
            getOrder(String.valueOf(loadpage), "0");
        });
        // Called after both listeners are set, so the first load goes through the refresh
        // listener.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume; with autoRefresh in initView the first display can load
        // page 1 twice, and onEnd sets loadpage from the page that came back.
        getOrder("1", "0");
    }

    private void getOrder(String page, String order_status) {
        ObserverUtil.transform(MainActivity.service.getFreightList(page, order_status, ""), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver() {
            @Override

            public void onEnd(BaseBean bean) {
                // The cast makes Java choose the BaseSingleBean overload below, so this call does
                // not recurse.
                onEnd((BaseSingleBean<MySupplyBean>) bean);
            }

            @Override
            protected void onSuccess(BaseBean bean) {
                handleOrderResult((BaseSingleBean<MySupplyBean>) bean);
            }

            protected void handleOrderResult(BaseSingleBean<MySupplyBean> result) {
                // Both a non-empty list and status 1 are needed before the rows change. Page 1
                // replaces the rows and later pages append.
                if (result.getData().getList().size() != 0 && result.getStatus() == 1) {
                    if (result.getData().getCurrent_page() == 1) {
                        mMySupplyAdapter.clearAdd(result.getData().getList());
                    } else {
                        mMySupplyAdapter.addAll(result.getData().getList());
                    }
                    // Set anew for each non-empty page. Only ll_transport taps act, opening
                    // details with the tapped row's id.
                    mMySupplyAdapter.setClickListener(new OnDefaultClickListener<MySupplyBean.ListBean>() {
                        @Override
                        public void onClick(View parentView, View view, MySupplyBean.ListBean info, int position) {
                            switch (view.getId()) {
                                case R.id.ll_transport:
                                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                    intent.putExtra("id", info.getId());
                                    getActivity().startActivity(intent);
                                    break;
                            }
                        }
                    });
                    llOrder.setVisibility(View.GONE);
                } else if (result.getData().getCurrent_page() == 1) {
                    // Only an empty first page empties the list; an empty later page keeps the
                    // rows already shown.
                    llOrder.setVisibility(View.VISIBLE);
                    mMySupplyAdapter.clearAdd(result.getData().getList());
                }
            }

            public void onEnd(BaseSingleBean<MySupplyBean> result) {
                super.onEnd(result);
                if (result != null && result.getData() != null) {
                    if (result.getData().getCurrent_page() < result.getData().getLast_page()) {
                        // For example, current_page 2 with last_page 5 gives loadpage 3, while
                        // page 5 of 5 switches the footer to no more data.
                        loadpage = result.getData().getCurrent_page() + 1;
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            protected void handleError(ExceptionCause e) {
                super.handleError(e);
                // This handler only shows the error text and leaves the adapter and loadpage
                // unchanged.
                ToolUtil.getToast(getActivity(), e.showMsg());
            }
        }));
    }

}
