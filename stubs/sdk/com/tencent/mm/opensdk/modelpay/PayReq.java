/*
 * Stand-in for the WeChat OpenSDK's PayReq: the signed prepay order an app asks WeChat Pay to
 * pay. The stand-in pays nothing (see openapi/WXAPIFactory).
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
