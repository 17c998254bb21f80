/*
 * Lets the user top up a wallet balance through Alipay or WeChat Pay. initView prepares the WeChat
 * API, tracks the chosen payment method, loads the current balance and registers for EventBus
 * events. A tap on the pay button sends the entered amount to the server for the chosen method.
 * The Alipay result arrives through mHandler and the WeChat result as a WxPayEventBean; on success
 * either path asks the server to confirm the trade number, and a status-1 confirmation closes the
 * activity and posts a YueBean. wxBean is written by WechatPayObserver and read when the WeChat
 * event arrives.
 */
package com.bralator.bralator.ui.fragment.business;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.pay.PayResult;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.view.ClearEditText;
import com.google.gson.Gson;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.BalanceBean;
import com.bralator.bralator.bean.PaynotifyBean;
import com.bralator.bralator.bean.WxBean;
import com.bralator.bralator.bean.WxPayEventBean;
import com.bralator.bralator.bean.YueBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeFragment extends BaseDefaultFragment {

    @BindView(R.id.cet_ClearEditText)
    ClearEditText cetClearEditText;

    @BindView(R.id.rb_aliPay)
    RadioButton rbAliPay;
    @BindView(R.id.rb_weiXin)
    RadioButton rbWeiXin;
    @BindView(R.id.rg_zhifu)
    RadioGroup rgZhifu;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    /**
     * Must equal the what value RechargeAlipayObserver puts in its message, or the handler ignores
     * the result.
     */
    private final int SDK_ALI_PAY_FLAG = 0;
    /**
     * Alipay stays selected until the radio group reports a change.
     */
    private PAY_TYPE pay_type = PAY_TYPE.ALI_PAY;
    /**
     * Parsed from the Alipay result text; only its trade number is read.
     */
    PaynotifyBean payNotify;
    /**
     * Set by WechatPayObserver from the server's prepay reply; its trade number is used to confirm
     * the payment.
     */
    WxBean wxBean;
    /**
     * The null check keeps a repeated initView from creating and registering a second instance.
     */
    IWXAPI api;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public String initHeadTitle() {
        return "充值";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (api == null) {
            api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        getPay();
        getBalance();
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Delivered on the main thread; only a successful event triggers confirmation, using the trade
     * number saved from the WeChat prepay reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxPayEventBean bean) {
        if (bean != null) {
            if (bean.isSuccess()) {
                getPay_notify(wxBean.getOut_trade_no());
            }
        }
    }

    /**
     * Only installs the listener that records the chosen payment method; no request is made here.
     */
    private void getPay() {

        rgZhifu.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_aliPay) {
                pay_type = PAY_TYPE.ALI_PAY;
            } else {
                pay_type = PAY_TYPE.WECHAT_PAY;
            }
        });

    }


    private void getRechargeAlipay(String money) {
        // The amount text goes to the server as entered; no check on it is made here.
        ObserverUtil.transform(MainActivity.service.getRechargeAlipay(money), this).subscribe(SubscriberFactory.newInstance(new RechargeAlipayObserver(this)));
    }

    private void getWechatPay(String money) {

        // The request is skipped with a toast only when the client is neither installed nor
        // reports API support; if either check passes, the request goes ahead.
        if (!api.isWXAppInstalled() && !api.isWXAppSupportAPI()) {
            ToastUtil.showShort("请您先安装微信客户端！");
            return;
        }

        ObserverUtil.transform(MainActivity.service.getWechatPay(money), this).subscribe(SubscriberFactory.newInstance(new WechatPayObserver(this)));
    }


    /**
     * Tied to the looper of the thread that constructs the fragment, so messages from the pay
     * thread are handled there and may update views and start requests.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == SDK_ALI_PAY_FLAG) {

                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                Gson gson = new Gson();
                // resultInfo is the SDK's result text; it is parsed as JSON whatever the status.
                payNotify = gson.fromJson(resultInfo, PaynotifyBean.class);

                String showText;
                // Status "9000" shows the success text and confirms the parsed trade number;
                // "6001" shows the cancelled text; any other status shows the failure text.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showText = "支付成功";
                    getPay_notify(payNotify.getAlipay_trade_app_pay_response().getOut_trade_no());


                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        showText = "您取消了支付";
                    } else {
                        showText = "支付失败";
                    }
                }
                ToastUtil.showShort(showText);
            }

        }
    };

    /**
     * Confirms a trade with the server; on status 1 it finishes the host activity and posts
     * YueBean(true) for other EventBus subscribers. The server's message is toasted for every
     * status.
     */
    private void getPay_notify(String out_trade_no) {

        ObserverUtil.transform(MainActivity.service.getPay_notify(out_trade_no), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {

            @Override
            protected void onSuccess(BaseBean bean) {
                if (bean.getStatus() == 1) {
                    getActivity().finish();
                    EventBus.getDefault().post(new YueBean(true));
                }
                ToastUtil.showShort(bean.getMsg());
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                ToolUtil.getToast(getActivity(), cause.showMsg());
            }
        }));
    }

    @OnClick({R.id.tv_pay})
    public void onViewClicked(View view) {
        // Only tv_pay is bound to this handler, so this id check passes for every call it
        // receives.
        if (view.getId() == R.id.tv_pay) {
            if (pay_type == PAY_TYPE.ALI_PAY) {
                getRechargeAlipay(EditTextUtil.getEditText(cetClearEditText));
            } else if (pay_type == PAY_TYPE.WECHAT_PAY) {
                getWechatPay(EditTextUtil.getEditText(cetClearEditText));
            }
        }
    }

    enum PAY_TYPE {
        ALI_PAY,
        WECHAT_PAY
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);

    }

    private void getBalance() {

        // Unlike the other requests here, this observer is subscribed directly rather than through
        // SubscriberFactory.
        ObserverUtil.transform(MainActivity.service.getBalance(), this).subscribe(new SimpleObserver() {

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(BaseBean bean) {
                showBalance((BaseSingleBean<BalanceBean>) bean);
            }

            @SuppressLint("SetTextI18n")
            protected void showBalance(BaseSingleBean<BalanceBean> bean) {
                if (bean.getStatus() == 1) {
                    if (bean.getData() != null) {
                        // Shows the balance after a fixed label; another status or null data
                        // leaves the text unchanged.
                        tv_recharge.setText("钱包余额 ¥ :" + bean.getData().getBalance());
                    }

                }

            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                ToolUtil.getToast(getActivity(), cause.showMsg());
            }
        });
    }

}
