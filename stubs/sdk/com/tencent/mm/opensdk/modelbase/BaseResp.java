/*
 * Stand-in for the WeChat OpenSDK's BaseResp: the common type of WeChat's answers, delivered to
 * IWXAPIEventHandler.onResp. errCode 0 means done, -2 means the user cancelled.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
