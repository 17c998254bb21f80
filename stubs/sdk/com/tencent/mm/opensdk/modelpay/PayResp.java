/*
 * Stand-in for the WeChat OpenSDK's PayResp: WeChat Pay's answer, handed to the app's
 * WXPayEntryActivity; errCode 0 is paid, -2 cancelled.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
