/*
 * Stand-in for the WeChat OpenSDK's BaseReq: the common type of the requests an app hands to
 * WeChat through IWXAPI.sendReq. See openapi/WXAPIFactory for how the stand-in answers.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
