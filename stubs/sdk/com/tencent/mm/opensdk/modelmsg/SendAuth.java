/*
 * Stand-in for the WeChat OpenSDK's SendAuth (WeChat sign-in): Req asks for sign-in with a scope,
 * Resp carries the one-time code the app exchanges for an openid. Answered by the stand-in in
 * openapi/WXAPIFactory as the device's signed-in account would.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
