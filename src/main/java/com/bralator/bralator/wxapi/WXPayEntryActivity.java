package com.bralator.bralator.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bralator.bralator.bean.WxPayEventBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调: WeChat starts this activity with the pay answer; it is passed on to
 * RechargeFragment as a WxPayEventBean and the activity closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The pay answer reaches onResp through this call before the activity finishes.
        api.handleIntent(getIntent(), this);
        // Finishes right away; the result reaches subscribers through EventBus, not through this
        // screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode 0 is paid; any other code (-2 cancelled, -1 error) is posted as a failure.
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only success or failure is passed on; the code itself and any error text are dropped.
        EventBus.getDefault().post(new WxPayEventBean(resp.errCode == 0));
    }
}
