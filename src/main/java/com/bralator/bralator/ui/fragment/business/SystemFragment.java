/*
 * Shows a paged list of messages fetched with getMessage and lets the user act on each row.
 * Pull-to-refresh and load-more both call getSystemMessage with the shared loadpage counter. Its
 * observer either replaces or appends to the adapter, and in onEnd either advances loadpage or
 * marks the list complete. One click listener routes row taps to details, chat, the track screen
 * or a phone dialog, or asks for confirmation before getClose, getConfirm or getRefuse_Close.
 * Those three calls change the clicked row's order status in place and redraw the list, and
 * dialogUtils holds whichever dialog is showing.
 */
package com.bralator.bralator.ui.fragment.business;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultFragment;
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
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.LocationBean;
import com.bralator.bralator.bean.SystemBean;
import com.bralator.bralator.holder.SystemMessageHolder;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.bralator.bralator.ui.activity.business.RouteShowActivity;
import com.netease.nim.uikit.nim.custom.CommodityActivity;
import com.netease.nim.uikit.nim.session.SessionHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SystemFragment extends BaseDefaultFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;

    /**
     * Next page to ask for on load more. Refresh resets it to 1, and onEnd adds one whenever the
     * returned page is below the last page, so after page 1 of 3 comes back it is 2.
     */
    int loadpage = 1;
    /**
     * Holds the rows loaded since the last first page: page 1 replaces the contents and later
     * pages append to them.
     */
    BaseRecyclerAdapter<SystemBean.ListBean> adapter;
    /**
     * Row index of the last click; the status callbacks write to the row their request was sent
     * for, not to this one.
     */
    int mCurrentPosition;
    private RxPermissions mPermissions;//获取权限
    /**
     * The dialog now showing. Button lambdas read this field only when clicked, so it must be
     * assigned before show(), and each new dialog replaces it.
     */
    DialogUtils dialogUtils;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_system;
    }

    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mPermissions = new RxPermissions(getActivity());
        adapter = new BaseRecyclerAdapter<>(R.layout.item_systemmessage, SystemMessageHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(adapter);
        // Closes the refresh animation at once rather than when data arrives, then restarts paging
        // from page 1. The list changes later, in the observer.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            smartRefreshLayout.finishRefresh();
            loadpage = 1;
            getSystemMessage(String.valueOf(loadpage));
        });
        //关闭自动嵌套滑动
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Triggers the refresh listener set above, so page 1 loads as soon as the view is set up.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                smartRefreshLayout.finishLoadMore();
                // Requests whatever page onEnd last advanced loadpage to; the counter does not
                // move until a response arrives.
                getSystemMessage(String.valueOf(loadpage));
        });
    }

    /**
     * 分页获取系统消息
     */
    private void getSystemMessage(String page) {
        // The request is bound to this fragment through ObserverUtil.transform. A successful bean
        // goes to handleListResult, and the end callback goes to the typed onEnd overload that
        // manages paging.
        ObserverUtil.transform(MainActivity.service.getMessage(page), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver() {
            @Override
            public void onEnd(BaseBean bean) {
                // The cast makes Java choose the BaseSingleBean overload below rather than this
                // method, so this call does not recurse.
                onEnd((BaseSingleBean<SystemBean>) bean);
            }

            @Override
            protected void onSuccess(BaseBean bean) {
                handleListResult((BaseSingleBean<SystemBean>) bean);
            }

            // Changes the rows only when status is 1 and the page has entries. Page 1 replaces the
            // rows, so a refresh does not duplicate them, while later pages append.
            protected void handleListResult(BaseSingleBean<SystemBean> result) {
                if (result.getStatus() == 1 && result.getData().getList().size() != 0) {
                    if (result.getData().getCurrent_page() == 1) {
                        adapter.clearAdd(result.getData().getList());
                    } else {
                        adapter.addAll(result.getData().getList());
                    }
                    // Set again for each non-empty page. Every click records the row index and
                    // routes by the tapped child view's id, and ids not listed here are ignored.
                    adapter.setClickListener(new OnDefaultClickListener<SystemBean.ListBean>() {
                        @Override
                        public void onClick(View parentView, View view, SystemBean.ListBean info, int position) {
                            mCurrentPosition = position;
                            switch (view.getId()) {
                                case R.id.ll_Type:
                                    getIntent(info.getFreight().getId());
                                    break;
                                case R.id.ll_Typecomplete:
                                    getIntent(info.getFreight().getId());
                                    break;
                                case R.id.tv_Oppose:
                                    // Asks before refusing the cancellation. Only the confirm
                                    // button sends getRefuse_Close for this row; the other button
                                    // just closes the dialog.
                                    dialogUtils = new DialogUtils(getActivity()).builder().setTitle("温馨提示", getResources().getColor(R.color.sd_color_black)).setSubTitle("您确认拒绝取消运单吗?").setCancelable(false).setNegativeButton("取消", dialog -> {
                                        dialogUtils.dismiss();
                                    }).setPositiveButton("确定", getResources().getColor(R.color.color_0D4FC7), view1 -> {
                                        getRefuse_Close(info);
                                        dialogUtils.dismiss();
                                    });
                                    dialogUtils.show();
                                    break;
                                case R.id.tv_Agree:
                                    // Asks before cancelling. Only the confirm button sends
                                    // getClose for this row.
                                    dialogUtils = new DialogUtils(getActivity()).builder().setTitle("温馨提示", getResources().getColor(R.color.sd_color_black)).setSubTitle("您确认取消运单吗?").setCancelable(false).setNegativeButton("取消", dialog -> {
                                        dialogUtils.dismiss();
                                    }).setPositiveButton("确定", getResources().getColor(R.color.color_0D4FC7), view1 -> {
                                        getClose(info);
                                        dialogUtils.dismiss();
                                    });
                                    dialogUtils.show();
                                    break;
                                case R.id.tv_CompleteAgree:
                                    // Asks before marking the transport finished. Only the confirm
                                    // button sends getConfirm for this row.
                                    dialogUtils = new DialogUtils(getActivity()).builder().setTitle("温馨提示", getResources().getColor(R.color.sd_color_black)).setSubTitle("确认运输已完成？").setCancelable(false).setNegativeButton("取消", dialog -> {
                                        dialogUtils.dismiss();
                                    }).setPositiveButton("确定", getResources().getColor(R.color.color_0D4FC7), view1 -> {
                                        getConfirm(info);
                                        dialogUtils.dismiss();
                                    });
                                    dialogUtils.show();
                                    break;
                                case R.id.iv_TypeOnlineMessage:
                                    openChat(info.getUser().getAccid());
                                    break;
                                case R.id.iv_TypeLocation:
                                    getLocation(info);
                                    break;
                                case R.id.iv_TypePhone:
                                    getDialogPhone(info);
                                    break;
                                case R.id.ll_money:
                                    getIntent(info.getFreight().getId());
                                    break;
                                case R.id.iv_CompleteTypemessage:
                                    openChat(info.getUser().getAccid());
                                    break;
                                case R.id.iv_CompleteTypeLocation:
                                    getLocation(info);
                                    break;
                                case R.id.iv_CompleteTypePhone:
                                    getDialogPhone(info);
                                    break;
                            }
                        }
                    });
                    ll_message.setVisibility(View.GONE);
                } else if (result.getData().getCurrent_page() == 1) {
                    // Only an empty first page empties the list; an empty later page keeps the
                    // rows already shown.
                    ll_message.setVisibility(View.VISIBLE);
                    adapter.clearAdd(result.getData().getList());
                }
            }

            // Passes the bean to the base observer's onEnd first, then decides whether more pages
            // exist by comparing current_page with last_page.
            public void onEnd(BaseSingleBean<SystemBean> result) {
                super.onEnd(result);
                // A null bean or one without data skips paging, so loadpage and the no-more-data
                // flag stay as they were.
                if (result != null && result.getData() != null) {
                    // With current_page 2 and last_page 4, loadpage moves on and load more stays
                    // enabled. With 4 and 4, the footer switches to its no-more-data state.
                    if (result.getData().getCurrent_page() < result.getData().getLast_page()) {
                        loadpage++;
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            protected void handleError(ExceptionCause e) {
                super.handleError(e);
                // This handler leaves the list and loadpage as they were and only shows the error
                // text.
                ToolUtil.getToast(getActivity(), e.showMsg());
            }
        }));
    }

    /**
     * 轨迹跳转
     */
    final void getLocation(SystemBean.ListBean info) {
        // Opens the track screen with a LocationBean built from the row user's latitude and
        // longitude, passed under the "location_data" key.
        Intent intent = new Intent(getActivity(), RouteShowActivity.class);
        intent.putExtra("location_data", new LocationBean("location", info.getUser().getLocation_coord_lat(), info.getUser().getLocation_coord_lng(), info.getUser().getLocation_coord_lat(), info.getUser().getLocation_coord_lng()));
        startActivity(intent);
    }


    /**
     * 取消运单
     */
    final void getClose(SystemBean.ListBean info) {
        // On status 1, flips the captured row's order_status: 5 becomes 2 and any other value
        // becomes 5. The row object is the one that was clicked, so notifyDataSetChanged shows the
        // change; any other status changes nothing.
        ObserverUtil.transform(MainActivity.service.getClose(info.getFreight().getId()), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                if (bean.getStatus() == 1) {
                    info.getFreight().setOrder_status(info.getFreight().getOrder_status() == 5 ? 2 : 5);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleError(ExceptionCause e) {
                super.handleError(e);
                ToolUtil.getToast(getActivity(), e.showMsg());
            }
        }));
    }

    /**
     * 确认运单
     */
    final void getConfirm(SystemBean.ListBean info) {
        // On status 1, flips the captured row's order_status: 3 becomes 1 and any other value
        // becomes 3, and then every row is redrawn. Any other status leaves the row as it is.
        ObserverUtil.transform(MainActivity.service.getConfirm(info.getFreight().getId()), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                if (bean.getStatus() == 1) {
                    info.getFreight().setOrder_status(info.getFreight().getOrder_status() == 3 ? 1 : 3);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleError(ExceptionCause e) {
                super.handleError(e);
                ToolUtil.getToast(getActivity(), e.showMsg());
            }
        }));
    }

    /**
     * 拒绝取消运单
     */
    final void getRefuse_Close(SystemBean.ListBean info) {
        // On status 1, flips the captured row's order_status: 5 becomes 6 and any other value
        // becomes 5, and then the list is redrawn. Any other status leaves the row as it is.
        ObserverUtil.transform(MainActivity.service.getRefuse_Close(info.getFreight().getId()), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                if (bean.getStatus() == 1) {
                    info.getFreight().setOrder_status(info.getFreight().getOrder_status() == 5 ? 6 : 5);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleError(ExceptionCause e) {
                super.handleError(e);
                ToolUtil.getToast(getActivity(), e.showMsg());
            }
        }));
    }

    /**
     * 获取联系信息
     */
    private void getCallInfo(String driver_id) {
        // Sends the user id to getdriver. Success needs no handling here, and a failure shows a
        // short toast through ToastUtil.
        ObserverUtil.transform(MainActivity.service.getdriver(driver_id), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
            }

            @Override
            protected void handleError(ExceptionCause e) {
                super.handleError(e);
                ToastUtil.showShort(e.showMsg());
            }
        }));
    }

    /**
     * 我要联系对方
     */
    final void openChat(String accid) {
        Bundle bundle = new Bundle();
        // Opens a one-to-one chat with the given account id, using the customization from
        // SessionHelper and an empty Bundle of extras.
        CommodityActivity.start(getActivity(), accid, SessionHelper.getMyP2pCustomization(), bundle);
    }

    /**
     * @param id 货主详情
     */
    final void getIntent(String id) {
        // Opens DetailsActivity with the freight id under the "id" extra. Taps on the type,
        // completed-type and money areas all come here.
        Intent intent = new Intent(getActivity(), DetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Shows the user's phone number; "呼叫" first sends getCallInfo with the user's id, then dials only
     * if CALL_PHONE is granted.
     */
    final void getDialogPhone(SystemBean.ListBean info) {
        dialogUtils = new DialogUtils(getActivity()).builder().setSubTitle(info.getUser().getPhone(), getResources().getColor(R.color.sd_color_black)).setCancelable(false).setNegativeButton("取消", dialog -> {
            dialogUtils.dismiss();
        }).setPositiveButton("呼叫", getResources().getColor(R.color.color_0D4FC7), view -> {
            getCallInfo(info.getUser().getId());
            // The permission request is asynchronous, and the dialog is dismissed right after it
            // starts. getCallInfo has already gone out whether or not permission is later granted,
            // and a refusal only skips the dial.
            mPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                if (granted) {
                    EditTextUtil.callPhone(getActivity(), info.getUser().getPhone());
                }
            });
            dialogUtils.dismiss();
        });
        dialogUtils.show();
    }


}
