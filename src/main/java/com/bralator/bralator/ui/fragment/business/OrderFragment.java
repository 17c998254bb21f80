/*
 * Lists freight records from the getFreightList service call in a RecyclerView inside a
 * SmartRefreshLayout, a page at a time, and lets the user open an item's details or re-release it.
 * initView sets up the adapter and listeners and starts a refresh; onResume also asks for page 1.
 * One observer per request fills the adapter, attaches the row click listener and advances
 * loadpage. A tap on a row stores it in mMySupplyBean, which getAgain_release reads so it can drop
 * that row once the server replies.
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
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.MySupplyBean;
import com.bralator.bralator.holder.MySupplyHolder;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment extends BaseDefaultFragment {
    /**
     * Empty-state view, shown when the first page brings no rows.
     */
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseRecyclerAdapter<MySupplyBean.ListBean> mMySupplyAdapter;
    /**
     * Next page for load-more, set from the server's current_page in onEnd.
     */
    private int loadpage = 1;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public boolean requestHeadLayout() {
        // Returns false when the base fragment asks for its head layout.
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mMySupplyAdapter = new BaseRecyclerAdapter<>(R.layout.item_mysupply, MySupplyHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(mMySupplyAdapter);
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The indicator closes at once, and the request for page 1 runs after it.
            smartRefreshLayout.finishRefresh();
            loadpage = 1;
            getOrder(String.valueOf(loadpage));
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Asks for the page that onEnd computed; after the last page, onEnd switches load-more
            // to its no-more-data state instead.
            smartRefreshLayout.finishLoadMore();
            getOrder(String.valueOf(loadpage));
        });
        // Triggers the refresh listener above, which loads page 1.
        smartRefreshLayout.autoRefresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from DetailsActivity, so the first
        // page and the empty view are rebuilt from the server.
        getOrder("1");
    }

    //订单
    private void getOrder(String page) {
        // Besides the page number, the call passes two empty strings.
        ObserverUtil.transform(MainActivity.service.getFreightList(page, "", ""), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver() {
            @Override
            public void onEnd(BaseBean baseBean) {
                // The raw cast selects the typed onEnd overload below, so this method does not
                // call itself.
                onEnd((BaseSingleBean) baseBean);
            }

            @Override
            protected void onSuccess(BaseBean baseBean) {
                showOrders((BaseSingleBean<MySupplyBean>) baseBean);
            }

            protected void showOrders(BaseSingleBean<MySupplyBean> bean) {
                // An empty first page shows the empty view, and the adapter takes the returned
                // list; an empty later page keeps the rows already shown.
                if (bean.getData().getList().size() == 0 || bean.getStatus() != 1) {
                    if (bean.getData().getCurrent_page() == 1) {
                        llOrder.setVisibility(View.VISIBLE);
                        mMySupplyAdapter.clearAdd(bean.getData().getList());
                    }
                } else {
                    if (bean.getData().getCurrent_page() == 1) {
                        mMySupplyAdapter.clearAdd(bean.getData().getList());
                    } else {
                        mMySupplyAdapter.addAll(bean.getData().getList());
                    }
                    // The click listener is set again on every non-empty reply. A tap on
                    // ll_transport opens DetailsActivity with the row's id under the key "id", and
                    // a tap on tv_again re-releases that row.
                    mMySupplyAdapter.setClickListener(new OnDefaultClickListener<MySupplyBean.ListBean>() {
                        @Override
                        public void onClick(View view, View clickView, MySupplyBean.ListBean listBean, int position) {
                            // Remembers the clicked item so the re-release request can remove
                            // it when its reply arrives.
                            mMySupplyBean = listBean;
                            switch (clickView.getId()) {
                                case R.id.ll_transport:
                                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                    intent.putExtra("id", listBean.getId());
                                    startActivity(intent);
                                    break;
                                case R.id.tv_again:
                                    getAgain_release(listBean.getId());
                                    break;
                            }
                        }
                    });
                    llOrder.setVisibility(View.GONE);
                }

            }

            public void onEnd(BaseSingleBean<MySupplyBean> baseBean) {
                super.onEnd(baseBean);
                if (baseBean != null && baseBean.getData() != null) {
                    if (baseBean.getData().getCurrent_page() < baseBean.getData().getLast_page()) {
                        // Derived from the reply, not from the old value: current_page 2 with
                        // last_page 5 gives loadpage 3, even if a refresh reset loadpage in the
                        // meantime.
                        loadpage = baseBean.getData().getCurrent_page() + 1;
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        // At or past the last page, load-more closes with the no-more-data state,
                        // which lasts until a later reply below the last page clears it.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            protected void handleError(ExceptionCause exceptionCause) {
                super.handleError(exceptionCause);
                // The error message is shown as a toast after the base handling.
                ToolUtil.getToast(getActivity(), exceptionCause.showMsg());
            }
        }));
    }

    /**
     * 重新发布
     */
    private void getAgain_release(String id) {
        // On success it shows the server message and removes the item clicked for this request.
        MySupplyBean.ListBean released = mMySupplyBean;
        // released was read before the call, so a later tap on another row does not change which
        // row this reply removes.
        ObserverUtil.transform(MainActivity.service.getAgain_release(id), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                ToastUtil.showShort(baseBean.getMsg());
                mMySupplyAdapter.remove(released);
            }

            @Override
            protected void handleError(ExceptionCause exceptionCause) {
                super.handleError(exceptionCause);
                ToolUtil.getToast(getActivity(), exceptionCause.showMsg());
            }
        }));

    }

    /**
     * The row last tapped in the list, null until the first tap; getAgain_release reads it when it
     * starts.
     */
    private MySupplyBean.ListBean mMySupplyBean;
}
