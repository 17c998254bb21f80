/*
 * Stand-in for WeChat itself behind the OpenSDK's IWXAPI (billing and sign-in; nothing is paid and
 * no account is asked). sendReq answers as WeChat does, with an Intent to the app's own
 * <package>.wxapi.WXPayEntryActivity (pay) or <package>.wxapi.WXEntryActivity (sign-in), started on
 * the main thread; handleIntent turns that Intent back into the answer for the handler's onResp.
 * A pay request is answered cancelled unless WXAPIFactory.setNextPayAnswerPaid() was called; a
 * sign-in request is answered with a fresh one-time code, as the device's signed-in account would.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

class StandInWXAPI implements IWXAPI {

    private static final String EXTRA_ANSWER = "stand_in_wxapi_answer";
    private static final String EXTRA_ERR_CODE = "stand_in_wxapi_err_code";
    private static final String EXTRA_CODE = "stand_in_wxapi_code";
    private static final String ANSWER_PAY = "pay";
    private static final String ANSWER_AUTH = "auth";
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    /**
     * This is always true here; the OpenSDK checks whether WeChat is installed on the device.
     */
    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent answer = new Intent();
        if (req instanceof PayReq) {
            answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            answer.putExtra(EXTRA_ANSWER, ANSWER_PAY);
            answer.putExtra(EXTRA_ERR_CODE, WXAPIFactory.takeNextPayAnswerPaid() ? ERR_OK : ERR_USER_CANCEL);
        } else if (req instanceof SendAuth.Req) {
            answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            answer.putExtra(EXTRA_ANSWER, ANSWER_AUTH);
            answer.putExtra(EXTRA_ERR_CODE, ERR_OK);
            answer.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
        } else {
            return false;
        }
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(answer));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null) {
            return false;
        }
        String kind = intent.getStringExtra(EXTRA_ANSWER);
        BaseResp resp;
        if (ANSWER_PAY.equals(kind)) {
            resp = new PayResp();
        } else if (ANSWER_AUTH.equals(kind)) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.code = intent.getStringExtra(EXTRA_CODE);
            resp = authResp;
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
