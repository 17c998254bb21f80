/*
 * Lists orders fetched with type "2" in a paged RecyclerView with pull-to-refresh and load-more.
 * showOrders replaces the rows on page 1 and appends them on later pages. onEnd uses current_page
 * and last_page to advance loadpage or to mark that there is no more data. Tapping a row's
 * transport area opens DetailsActivity with its id. Tapping "again" calls getAgain_release, which
 * removes that row when the server answers with status 1. llOrder is shown when a first-page
 * response is empty or has a status other than 1.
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
import com.brarotro.micoe.applibrary.utils.LogUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.MySupplyBean;
import com.bralator.bralator.holder.MySupplyHolder;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 用户中心 已取消订单Fragment
 */

public class CancelFragment extends BaseDefaultFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView( R.id.ll_order)
    LinearLayout llOrder;
    /**
     * Cleared and refilled by every accepted page-1 response and appended to by later pages.
     */
    private BaseRecyclerAdapter<MySupplyBean.ListBean> mMySupplyAdapter;
    private MySupplyBean.ListBean mMySupplyBean;
    /**
     * Next page requested by load-more. It starts at 1, is reset to 1 on refresh and is advanced
     * only in onEnd.
     */
    private int loadpage=1;


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The spinner is stopped at once, before the request returns.
            smartRefreshLayout.finishRefresh();
            this.loadpage=1;
            getOrder(String.valueOf(this.loadpage),"2");
        });
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            smartRefreshLayout.finishLoadMore();
            // Re-requests the current page if onEnd has not advanced loadpage.
            getOrder(String.valueOf(this.loadpage),"2");
        });
        // With auto load-more off, further pages load only on an explicit pull up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        mMySupplyAdapter = new BaseRecyclerAdapter<>( R.layout.item_mysupply, MySupplyHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(mMySupplyAdapter);
        // Triggers the refresh listener, so together with onResume the first display may send two
        // page-1 requests. Both replace the list, so no rows repeat.
        smartRefreshLayout.autoRefresh();

    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume; onEnd sets loadpage from the page that came back.
        getOrder( "1","2");
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_cancel;
    }

    @Override
    public boolean requestHeadLayout() {
        return false;
    }
    private void getOrder(String page, String type){
        ObserverUtil.transform(MainActivity.service.getFreightList(page,  type,""), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver() {
            @Override
            public void onEnd(BaseBean value) {
                // Passes the casted response to the typed onEnd overload below. That overload
                // calls super.onEnd, so this call does not recurse.
                onEnd((BaseSingleBean<MySupplyBean>) value);
            }
            @Override
            protected void onSuccess(BaseBean value) {
                showOrders((BaseSingleBean<MySupplyBean>) value);
            }
            @Override
            protected void handleError(ExceptionCause e) {
                super.handleError(e);
                ToolUtil.getToast(getActivity(),e.showMsg());
            }
            protected void showOrders(BaseSingleBean<MySupplyBean> bean) {

                // Requires both data and list to be non-null, and only non-empty status-1
                // responses reach the adapter.
                if (bean.getData().getList().size()!=0&&bean.getStatus()==1){
                    // A refresh after three loaded pages gets page 1 back and resets the list to
                    // just those rows.
                    if (bean.getData().getCurrent_page()==1){
                        mMySupplyAdapter.clearAdd(bean.getData().getList());
                    }else {
                        mMySupplyAdapter.addAll(bean.getData().getList());}
                    // 设置条目点击事件
                    mMySupplyAdapter.setClickListener(new OnDefaultClickListener<MySupplyBean.ListBean>() {
                        @Override
                        public void onClick(View parent, View view, MySupplyBean.ListBean bean, int position) {
                            // Remembered so the re-release request knows which row to remove.
                            mMySupplyBean = bean;
                            switch (view.getId()) {
                                case R.id.ll_transport:
                                    Intent intent=new Intent(getActivity(), DetailsActivity.class);
                                    intent.putExtra("id",bean.getId());
                                    startActivity(intent);
                                    break;
                                case R.id.tv_again:
                                    LogUtil.e("tv_again");
                                    getAgain_release(bean.getId());
                                    break;
                            }
                        }
                    });
                    llOrder.setVisibility(View.GONE);
                }else if (bean.getData().getCurrent_page()==1){
                    // Only an empty first page empties the list; an empty later page keeps the
                    // rows already shown.
                    llOrder.setVisibility(View.VISIBLE);
                    mMySupplyAdapter.clearAdd(bean.getData().getList());
                }
            }
            public void onEnd(BaseSingleBean<MySupplyBean> bean) {
                super.onEnd(bean);
                if (bean!=null&&bean.getData()!=null){
                    // Current 2 of last 5 sets loadpage to 3. Current 5 of last 5 marks no more
                    // data and leaves loadpage unchanged.
                    if (bean.getData().getCurrent_page()<bean.getData().getLast_page()){
                        loadpage = bean.getData().getCurrent_page() + 1;
                        // Re-enables load-more after an earlier response had reached the last
                        // page.
                        smartRefreshLayout.setNoMoreData(false);
                    }else{
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }


            }
        }));
    }

     private void getAgain_release(String id) {
         // Captured before the request so the response removes the row that was clicked at that
         // time.
         MySupplyBean.ListBean released = mMySupplyBean;
         ObserverUtil.transform(MainActivity.service.getAgain_release(id), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
             @Override
             protected void onSuccess(BaseBean bean) {
                 if (bean.getStatus()==1){
                     // Removes the row whose id was sent, even if another row was clicked before
                     // this response.
                     mMySupplyAdapter.remove(released);
                 }
                 ToastUtil.showShort(bean.getMsg());
             }

                    @Override
                    protected void handleError(ExceptionCause e) {
                        super.handleError(e);
                        ToolUtil.getToast(getActivity(),e.showMsg());
                    }
             }));
    }
}
