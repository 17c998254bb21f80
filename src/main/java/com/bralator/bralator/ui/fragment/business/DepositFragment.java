package com.bralator.bralator.ui.fragment.business;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.RetrofitFactory;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.pay.PayResult;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.view.ClearEditText;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.RSAUtils;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.OpenIdBean;
import com.bralator.bralator.bean.YueBean;
import com.bralator.bralator.service.BusinessService;
import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;

/**
 * 提现: withdraws an amount from the wallet to WeChat (sign-in code, then openid, then
 * v1/withdraw/wechat) or to Alipay (v1/withdraw/alipay/auth for the auth-info, Alipay's sign-in
 * for the alipay_user_id, then v1/withdraw/alipay), with the encrypted pay password.
 */
public class DepositFragment extends BaseDefaultFragment {

    @BindView(R.id.cet_money)
    ClearEditText cetMoney;
    @BindView(R.id.et_paypwd)
    EditText etPaypwd;
    @BindView(R.id.rg_withdraw)
    RadioGroup rgWithdraw;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    IWXAPI api;
    /**
     * Amount and encrypted pay password taken when the user submits; kept here because the WeChat
     * way only goes on when the sign-in answer arrives.
     */
    String money;
    String password;
    /**
     * Tags the Alipay sign-in result posted to mHandler; handleMessage ignores any other what.
     */
    private final int SDK_AUTH_FLAG = 1;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_deposit;
    }

    @Override
    public String initHeadTitle() {
        return "提现";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // initView can run again when the view is rebuilt; the check keeps one API instance per
        // fragment.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        // WeChat's sign-in answer comes back through WXEntryActivity as a SendAuth.Resp event.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registered for the fragment's whole life; the isRegistered check keeps a rebuilt
            // view from registering twice.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; a WeChat answer arriving later no longer reaches
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_sub)
    public void onViewClicked() {
        money = EditTextUtil.getEditText(cetMoney);
        // Reset first, so a failed encryption leaves null instead of the ciphertext from the
        // previous submit.
        password = null;
        // Encrypted with the same embedded public key as the other pay-password screens; only the
        // ciphertext is sent.
        try {
            password = RSAUtils.encryptByPublic(EditTextUtil.getEditText(etPaypwd), "MIIBIjANBgkqhkiG9w0CVAVAIQVQZJ1HRKVOUqQUKQQOmieFZyDCyBBlM2VVO1KbW2ZX7Ep/VQzGNiw0q68ehQzq26KG9mlAJfcxMA2VlryrlSr7VEtdQR84VpT07tCeZnvZSh8BVyDnU+0icD8b1uaSldsbN0dSc9/mqHaF3zxrjuKl3BElMkIha/KfK0Jcz2Y44nBXNcOuslpEYljysIdyGtux0pgWdsPhrKfrTsfTmvjt7f2vs8QuHnInl4uELmDDh7930kLm2Eq1EpGrPH0mAh02tubXCp7XCTu7VyxBzGw9w7jdRfFl4L5lbKiae5uIhKPaWXVr0Fc/LKNVW+Q4zPwfQqWYZchiSX1ZcMfzrQYyh7SVgGDGL2Z5iP2pTlDPIATJ");
        } catch (Exception e) {
            // On failure password stays null and the withdrawal still goes on with it.
            e.printStackTrace();
        }
        // The amount and the password are sent as typed; validation is up to the server.
        if (rgWithdraw.getCheckedRadioButtonId() == R.id.rb_aliPay) {
            getAuth();
        } else {
            // Any other choice, including no button checked (-1), goes the WeChat way.
            getWechatAuth();
        }
    }

    /**
     * Asks WeChat to sign the user in; the answer arrives in onMessageEvent.
     */
    private void getWechatAuth() {
        // Without the app there is no way to sign in, so nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort("请您先安装微信客户端！");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Returns at once; the answer reaches onMessageEvent through EventBus after the user acts
        // in WeChat.
        api.sendReq(req);
    }

    /**
     * MAIN so the toasts and the withdraw call run on the UI thread, whichever thread posted the
     * answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendAuth.Resp resp) {
        // errCode 0 is WeChat's success code; cancelling or refusing gives another code and only a
        // toast.
        if (resp.errCode == 0) {
            getOpenId(resp.code);
        } else {
            ToastUtil.showShort("微信授权失败");
        }
    }

    /**
     * Exchanges the sign-in code for the user's openid at WeChat's OAuth host; the answer is not
     * wrapped, so a missing openid means the code was refused.
     */
    private void getOpenId(String code) {
        // Its own Retrofit for WeChat's host, because the answer is not the app's BaseSingleBean
        // wrapper.
        RetrofitFactory.newRetrofitInstance("https://api.weixin.qq.com/sns/oauth2/").create(BusinessService.class)
                .getDataFromNet("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                .enqueue(new Callback<OpenIdBean>() {
                    @Override
                    public void onResponse(Call<OpenIdBean> call, Response<OpenIdBean> response) {
                        OpenIdBean bean = response.body();
                        // The body is null on an HTTP error status, and the openid is null when
                        // the code was refused.
                        if (bean != null && bean.getOpenid() != null) {
                            getWithdraw(bean.getOpenid());
                        } else {
                            ToastUtil.showShort("微信授权失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<OpenIdBean> call, Throwable t) {
                        ToastUtil.showShort("微信授权失败");
                    }
                });
    }

    private void getWithdraw(String openid) {
        // Uses the money and password saved at submit; a second submit before this runs replaces
        // them.
        submitWithdraw(MainActivity.service.getWithdraw(openid, money, password));
    }

    /**
     * Gets the auth-info string for Alipay's sign-in, which names the Alipay account (user_id) to
     * pay out to; the sign-in blocks, so it runs off the main thread and its answer comes back
     * through mHandler.
     */
    private void getAuth() {
        ObserverUtil.transform(MainActivity.service.getAuth(), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean>() {
            @Override
            protected void onSuccess(BaseSingleBean bean) {
                // The raw bean's data is taken through toString as the auth-info string.
                String authInfo = bean.getData().toString();
                // authV2 blocks until the user finishes in Alipay, so it must not run on the main
                // thread.
                new Thread(() -> {
                    // true lets the Alipay SDK show its loading view while it works.
                    Map<String, String> result = new AuthTask(getActivity()).authV2(authInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    // Hands the result back to the main thread; mHandler was created there, with
                    // the main looper.
                    mHandler.sendMessage(msg);
                }).start();
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                ToolUtil.getToast(getActivity(), cause.showMsg());
            }
        }));
    }

    /**
     * Alipay's sign-in answer: resultStatus "9000" with result_code 200 in its result
     * ("key=value&..." pairs) carries the user_id to withdraw to.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_AUTH_FLAG) {
                PayResult authResult = new PayResult((Map<String, String>) msg.obj);
                String userId = authValue(authResult.getResult(), "user_id");
                // All three must hold: the status, the result code and a non-empty user_id.
                if (TextUtils.equals(authResult.getResultStatus(), "9000")
                        && TextUtils.equals(authValue(authResult.getResult(), "result_code"), "200")
                        && !TextUtils.isEmpty(userId)) {
                    getWithdrawAlipay(userId);
                } else {
                    ToastUtil.showShort("支付宝授权失败");
                }
            }
        }
    };

    /**
     * Value after "key=" in a "key=value&..." string; the first match wins. For example, user_id
     * in "result_code=200&user_id=123" gives "123". Returns null for a null result or an absent
     * key. Matching "key=" at the start of a pair keeps user_id from matching alipay_user_id.
     */
    private static String authValue(String result, String key) {
        if (result == null) {
            return null;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith(key + "=")) {
                // Everything after the first '=', so a value that itself holds '=' stays whole.
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    private void getWithdrawAlipay(String alipay_user_id) {
        submitWithdraw(MainActivity.service.getWithdrawAlipay(alipay_user_id, money, password));
    }

    /**
     * On status 1 it closes the activity and posts YueBean so the wallet refreshes its balance.
     */
    private void submitWithdraw(Observable<BaseSingleBean> withdraw) {
        ObserverUtil.transform(withdraw, this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                // Any other status keeps the screen open and only shows the server's message.
                if (bean.getStatus() == 1) {
                    getActivity().finish();
                    // finish only schedules the close, so the post still runs and the wallet
                    // refreshes.
                    EventBus.getDefault().post(new YueBean(true));
                }
                // Shown in both cases, success or not.
                ToastUtil.showShort(bean.getMsg());
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                ToolUtil.getToast(getActivity(), cause.showMsg());
            }
        }));
    }
}
