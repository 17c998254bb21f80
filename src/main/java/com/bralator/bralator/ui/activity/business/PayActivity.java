/*
 * Shows a paged list of pay entries from the service with pull-to-refresh and load-more, and
 * returns the chosen entry to the caller as the activity result under the extra "data". Tapping an
 * entry with info_cost_type 1 returns it at once. Tapping one with type 0 opens a dialog where an
 * amount is entered. The amount is sent through getEditPrice with the "userId" extra, and on
 * status 1 the entry is returned carrying that amount. loadpage holds the next page to fetch,
 * listBean the last tapped entry, and mDialog and et_Money the dialog that getDialog most recently
 * built, which onClick reads.
 */
package com.bralator.bralator.ui.activity.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.holder.PayHolder;
import com.netease.nim.uikit.nim.custom.PayBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Acts as the click listener for the Cancel and Confirm buttons of the amount dialog built in
 * getDialog.
 */
public class PayActivity extends BaseDefaultActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Rows are bound through PayHolder; a page-1 response replaces all rows and later pages are
     * appended.
     */
    private BaseRecyclerAdapter<PayBean.ListBean> payAdapter;
    /**
     * 1-based number of the next page to request. Refresh resets it to 1, and onEnd advances it
     * only while current_page is below last_page, so after page 1 of 3 it becomes 2.
     */
    private int loadpage = 1;
    private TextView tv_Confirm;
    private TextView tv_Cancel;
    private AlertDialog mDialog;
    /**
     * Set on every row tap; getDialog and the Confirm branch of onClick both read it, so it must
     * be set before the dialog opens.
     */
    private PayBean.ListBean listBean;
    private TextView tv_firstaddress;
    private TextView tv_endaddress;
    private TextView tv_type;
    private EditText et_Money;
    /**
     * Read from the launching intent and sent as payUserId when an amount is confirmed.
     */
    private String userId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView(View viewRoot) {
        super.initView(viewRoot);
        payAdapter = new BaseRecyclerAdapter<>(R.layout.item_pay, PayHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(payAdapter);
        // The refresh indicator is closed right away rather than when the response arrives.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            smartRefreshLayout.finishRefresh();
            // Starting again from page 1 makes loadPayList see current_page 1 and replace the rows
            // instead of appending.
            loadpage = 1;
            getReq_pay_list(String.valueOf(loadpage));
        });
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
            // Requests loadpage, which onEnd has already advanced past the last page received.
            getReq_pay_list(String.valueOf(loadpage));
        });
        // Fires the refresh listener above, so the first page loads when the screen opens.
        smartRefreshLayout.autoRefresh();
        // userId is only used after a row tap and a confirm, so reading it after autoRefresh is
        // enough.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public String initHeadTitle() {
        return "发起支付";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Cancels:
                // mDialog is only assigned in getDialog, which is also the only place these
                // buttons get this listener.
                mDialog.dismiss();
                break;
            case R.id.tv_Confirms:
                //修改金额
                if (!EditTextUtil.isAmountEmpty(EditTextUtil.getEditText(et_Money))) {
                    getEditPrice(listBean.getId(), EditTextUtil.getEditText(et_Money), userId);
                    mDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Requests one page of pay entries; the page number is sent as a string.
     */
    private void getReq_pay_list(String page) {
        // A successful response goes to loadPayList; onEnd then updates paging from the same
        // response.
        ObserverUtil.transform(MainActivity.service.getReq_pay_list(page), this).subscribe(
                SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<PayBean>>() {
                    @Override
                    protected void onSuccess(BaseSingleBean<PayBean> response) {
                        loadPayList(response);
                    }

                    @Override
                    public void onEnd(BaseSingleBean<PayBean> response) {
                        super.onEnd(response);
                        // A null response or missing data leaves paging unchanged. With
                        // current_page 2 and last_page 2, load-more is closed with no more data.
                        if (response != null && response.getData() != null) {
                            if (response.getData().getCurrent_page() < response.getData().getLast_page()) {
                                loadpage++;
                                smartRefreshLayout.setNoMoreData(false);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause cause) {
                        super.handleError(cause);
                        // Network or parse errors are only shown as a toast; rows and paging stay
                        // as they were.
                        ToolUtil.getToast(PayActivity.this, cause.showMsg());
                    }
                })
        );

    }

    /**
     * Only status 1 with a non-empty list changes the rows, so an empty page leaves the adapter
     * untouched. The click listener is set again on every such load.
     */
    protected void loadPayList(BaseSingleBean<PayBean> response) {
        if (response.getStatus() == 1) {
            if (response.getData().getList().size() != 0) {
                if (response.getData().getCurrent_page() == 1) {
                    payAdapter.clearAdd(response.getData().getList());
                } else {
                    payAdapter.addAll(response.getData().getList());
                }
                payAdapter.setClickListener(new OnDefaultClickListener<PayBean.ListBean>() {
                    @Override
                    public void onClick(View v, View itemView, PayBean.ListBean item, int position) {
                        listBean = item;
                        // Any value other than 1 or 0 does nothing beyond recording listBean.
                        if (item.getInfo_cost_type() == 1) {
                            // The launching intent is reused as the result intent, carrying the
                            // entry under "data".
                            Intent intent = getIntent();
                            intent.putExtra("data", item);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else if (item.getInfo_cost_type() == 0) {
                            getDialog();
                        }
                    }
                });
            }

        }
    }

    private void getEditPrice(String info_id, String cost, String payUserId) {
        PayBean.ListBean entry = listBean;
        ObserverUtil.transform(MainActivity.service.getEditPrice(info_id, cost, payUserId), this).subscribe(
                SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        // Only status 1 returns a result and closes the screen; any other status
                        // leaves the screen open.
                        if (response.getStatus() == 1) {
                            Intent intent = getIntent();
                            // The entry sent back is the one the price was sent for, with that
                            // price, even if another entry was tapped meanwhile.
                            entry.setInfo_cost(cost);
                            intent.putExtra("data", entry);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        // The server message is shown whether or not the status was 1.
                        ToastUtil.showShort(response.getMsg());
                    }

                    @Override
                    protected void handleError(ExceptionCause cause) {
                        super.handleError(cause);
                        ToolUtil.getToast(PayActivity.this, cause.showMsg());
                    }
                })
        );
    }

    private void getDialog() {
        // A new dialog is built on every tap of a type-0 entry and replaces mDialog. Its window
        // content is then swapped for dialog_change.
        mDialog = new AlertDialog.Builder(activity(), R.style.Dialog).show();
        View view = LayoutInflater.from(activity()).inflate(R.layout.dialog_change, null);
        mDialog.getWindow().setContentView(view);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this custom dialog window bring up
        // the soft keyboard.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        et_Money = (EditText) view.findViewById(R.id.et_Change);

        tv_firstaddress = (TextView) view.findViewById(R.id.tv_firstaddress);
        tv_endaddress = (TextView) view.findViewById(R.id.tv_endaddress);

        tv_type = (TextView) view.findViewById(R.id.tv_type);
        // The route and type labels come from listBean, the entry that was just tapped.
        tv_firstaddress.setText(listBean.getStart_address());
        tv_endaddress.setText(listBean.getEnd_address());
        tv_type.setText(listBean.getList_data_str());
        tv_Cancel = (TextView) view.findViewById(R.id.tv_Cancels);
        tv_Confirm = (TextView) view.findViewById(R.id.tv_Confirms);
        tv_Cancel.setOnClickListener(this);
        tv_Confirm.setOnClickListener(this);
    }
}
