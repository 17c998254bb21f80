/*
 * Shows a paged list of pay items from MainActivity.service.getReq_pay_list and returns the item
 * the user taps to the caller as a result. initView builds the adapter and the pull-to-refresh
 * handlers, then loads page 1. Each response goes through the observer in getReq_pay_list:
 * onSuccess fills the adapter and onEnd advances the shared loadpage counter. Refresh resets
 * loadpage to 1, while load-more requests whatever page onEnd last prepared.
 */
package com.bralator.bralator.ui.activity.business;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultActivity;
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
import com.bralator.bralator.holder.PayHolder;
import com.netease.nim.uikit.nim.custom.PayBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendSupplyActivity extends BaseDefaultActivity {

    private BaseRecyclerAdapter<PayBean.ListBean> payAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page number to request. It starts at 1 and only onEnd raises it, when the server
     * reports more pages.
     */
    private int loadpage=1;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_sendsupply;
    }

    @Override
    public String initHeadTitle() {
        return "发送货源";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        payAdapter=new BaseRecyclerAdapter<>(R.layout.item_pay, PayHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(payAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh spinner is closed right away, not when the response arrives.
            smartRefreshLayout.finishRefresh();
            loadpage=1;
            getReq_pay_list(String.valueOf(loadpage));
        });
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Uses loadpage as the previous onEnd left it, e.g. 2 after page 1 of 3 has loaded.
            smartRefreshLayout.finishLoadMore();
            getReq_pay_list(String.valueOf(loadpage));
        });
        // Literal first page, matching the initial loadpage of 1.
        getReq_pay_list("1");
    }

    private void getReq_pay_list(String page) {
        ObserverUtil.transform(MainActivity.service.getReq_pay_list(page),this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<PayBean>>(){

                    @Override
                    protected void onSuccess(BaseSingleBean<PayBean> baseSingleBean) {
                        handlePayList(baseSingleBean);
                    }

                    protected void handlePayList(BaseSingleBean<PayBean> baseSingleBean) {
                        // Only a status of 1 with a non-empty list changes the adapter; an empty
                        // list leaves the rows already shown in place.
                        if (baseSingleBean.getStatus()==1 && baseSingleBean.getData().getList().size()!=0){
                            // Page 1 replaces the whole list, so a refresh does not duplicate
                            // rows; later pages are appended.
                            if (baseSingleBean.getData().getCurrent_page()==1){
                                payAdapter.clearAdd(baseSingleBean.getData().getList());
                            }else {
                                payAdapter.addAll(baseSingleBean.getData().getList());
                            }
                            // A tapped row is put into the launching intent under "data" and sent
                            // back with RESULT_OK before the activity closes.
                            payAdapter.setClickListener(new OnDefaultClickListener<PayBean.ListBean>() {
                                @Override
                                public void onClick(View body, View action, PayBean.ListBean data, int position) {
                                    Intent intent = getIntent();
                                    intent.putExtra("data",data);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            });
                        }
                    }


                    @Override
                    public void onEnd(BaseSingleBean<PayBean> baseSingleBean) {
                        super.onEnd(baseSingleBean);
                        // With a null response or null data the paging state stays as it was.
                        // Example: current_page 2 of last_page 3 raises loadpage to 3, and on page
                        // 3 of 3 load-more is marked as finished.
                        if (baseSingleBean!=null&&baseSingleBean.getData()!=null){
                            if (baseSingleBean.getData().getCurrent_page()<baseSingleBean.getData().getLast_page()){
                                loadpage++;
                                smartRefreshLayout.setNoMoreData(false);
                            }else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause cause) {
                        super.handleError(cause);
                        // Shows the error's message to the user as a toast.
                        ToolUtil.getToast(SendSupplyActivity.this,cause.showMsg());
                    }
                }));
    }
}
