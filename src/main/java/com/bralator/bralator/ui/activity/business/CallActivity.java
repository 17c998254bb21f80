/*
 * Shows a paged list of call entries from the server's getCall service in a RecyclerView, with
 * pull-to-refresh and manual load-more. getCall requests one page. bindList replaces the rows for
 * page 1 and appends them for later pages. onEnd then either moves the shared loadpage counter
 * forward or marks the list as having no more data. Tapping a row opens a confirm dialog whose
 * call button reports the call to one of two server endpoints, chosen by whether the row has a
 * call_user_id, then asks for the CALL_PHONE permission and dials the number if it is granted.
 */
package com.bralator.bralator.ui.activity.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.DialogUtils;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.luck.picture.lib.permissions.RxPermissions;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CallBean;
import com.bralator.bralator.holder.CallPhoneHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CallActivity extends BaseDefaultActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rows are CallBean.ListBean items drawn by CallPhoneHolder with item_call; the adapter is
     * created in initView, so it is null before that runs.
     */
    BaseRecyclerAdapter<CallBean.ListBean> callAdapter;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout smartRefreshLayout;

    /**
     * Next page number to request on load-more: it starts at 1, pull-to-refresh resets it to 1,
     * and onEnd adds one after each reply whose current_page is below last_page.
     */
    int loadpage = 1;

    RxPermissions mPermissions;
    /**
     * Kept in a field because the dialog's button lambdas read it at click time to dismiss the
     * dialog built in the same chain; each row tap replaces it.
     */
    DialogUtils dialogUtils;


    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mPermissions = new RxPermissions(this);

        callAdapter = new BaseRecyclerAdapter<>(R.layout.item_call, CallPhoneHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(callAdapter);

        // The spinner is closed at once rather than when the reply arrives, then page 1 is
        // reloaded, which bindList turns into a full replacement of the rows.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.finishRefresh();
            loadpage = 1;
            getCall(String.valueOf(loadpage));
        });
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Auto load-more is off, so this fires only on a user pull; it requests loadpage, which
        // onEnd moved forward after the previous reply.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载数据 调用网络请求...
            smartRefreshLayout.finishLoadMore();
            getCall(String.valueOf(loadpage));
        });

        // First load when the screen opens, using page 1 to match the starting value of loadpage.
        getCall("1");

    }

    /**
     * Requests one page, given as a string, through ObserverUtil.transform bound to this activity;
     * a success goes to bindList, then onEnd updates paging, and errors show a toast.
     */
    private void getCall(String page) {
        ObserverUtil.transform(MainActivity.service.getCall(page), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<CallBean>>() {
                    @Override
                    protected void onSuccess(BaseSingleBean<CallBean> bean) {
                        bindList(bean);

                    }

                    protected void bindList(BaseSingleBean<CallBean> bean) {
                        // Only a status 1 reply with a non-empty list touches the adapter, so an
                        // empty page leaves the shown rows as they were, even on refresh.
                        if (bean.getStatus() == 1 && bean.getData().getList().size() != 0) {
                            //刷新或者默认加载第一页，则重新绑定数据
                            if (bean.getData().getCurrent_page() == 1) {
                                callAdapter.clearAdd(bean.getData().getList());
                            } else { //加载更多
                                callAdapter.addAll(bean.getData().getList());


                            }
                            // The listener is set again on each successful page; each click builds
                            // its own dialog for the tapped row.
                            callAdapter.setClickListener(new OnDefaultClickListener<CallBean.ListBean>() {
                                @Override
                                public void onClick(View itemView, View clickView, CallBean.ListBean bean, int position) {
                                    dialogUtils = new DialogUtils(CallActivity.this).builder()
                                            .setSubTitle(bean.getCall_phone(), getResources().getColor(R.color.sd_color_black))
                                            .setCancelable(false)
                                            .setNegativeButton("取消", v -> {
                                                dialogUtils.dismiss();
                                            })
                                            .setPositiveButton("呼叫", getResources().getColor(R.color.color_0D4FC7), v -> {
                                                // Rows without call_user_id report phone and name
                                                // through getOwner, and rows with one report the id
                                                // through getdriver; the reply is not awaited before
                                                // dialing.
                                                if (bean.getCall_user_id() == null) {

                                                    getCallOwner(bean.getCall_phone(), bean.getCall_name());

                                                } else if (bean.getCall_user_id() != null) {
                                                    getCallInfo(bean.getCall_user_id());
                                                }
                                                // Dialing happens only once CALL_PHONE is granted;
                                                // if it is refused, nothing is dialed, but the
                                                // server request above has already been sent.
                                                mPermissions.request("android.permission.CALL_PHONE")
                                                        .subscribe(granted -> {
                                                            if (granted) {
                                                                EditTextUtil.callPhone(CallActivity.this, bean.getCall_phone());
                                                            }
                                                        });
                                                // The dialog closes right away, while the permission
                                                // prompt and the server request may still be
                                                // pending.
                                                dialogUtils.dismiss();
                                            });
                                    dialogUtils.show();
                                }
                            });
                        }
                    }

                    // onEnd also gets null or a failure reply without data (for example after an
                    // error), and then the paging state stays as it was. Example: current_page 2,
                    // last_page 3 moves loadpage to 3. current_page 3, last_page 3 turns load-more off.
                    @Override
                    public void onEnd(BaseSingleBean<CallBean> bean) {
                        super.onEnd(bean);
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().getCurrent_page() < bean.getData().getLast_page()) {
                                loadpage = loadpage + 1;
                                // Clearing no-more-data turns load-more back on after a refresh,
                                // in case an earlier reply had marked the list as finished.
                                smartRefreshLayout.setNoMoreData(false);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }


                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToolUtil.getToast(CallActivity.this, exceptionCause.showMsg());
                    }


                }));


    }

    /**
     * Sends the called phone and name to getOwner; a successful reply is ignored and only failures
     * show a toast.
     */
    public void getCallOwner(String phone, String call_name) {
        ObserverUtil.transform(MainActivity.service.getOwner(phone, call_name), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {

                    }

                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToolUtil.getToast(CallActivity.this, exceptionCause.showMsg());
                    }
                }));


    }

    /**
     * Same pattern as getCallOwner, but sends the row's call_user_id to getdriver.
     */
    public void getCallInfo(String id) {
        ObserverUtil.transform(MainActivity.service.getdriver(id), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {

                    }

                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToolUtil.getToast(CallActivity.this, exceptionCause.showMsg());
                    }
                }));


    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_call;
    }

    @Override
    public String initHeadTitle() {
        return "通话记录";
    }
}
