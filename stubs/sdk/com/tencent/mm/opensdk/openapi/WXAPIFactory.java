/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory, and test switch of the WeChat stand-in (billing
 * and sign-in). Pay requests are answered "cancelled" (errCode -2) unless a test has called
 * WXAPIFactory.setNextPayAnswerPaid() before sendReq; then that one is answered paid (errCode 0).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    static volatile boolean nextPayAnswerPaid = false;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Unlike the OpenSDK, this ignores appId.
        return new StandInWXAPI(context);
    }

    /**
     * Makes the next pay request, and only that one, answer as paid.
     */
    public static void setNextPayAnswerPaid() {
        nextPayAnswerPaid = true;
    }

    static synchronized boolean takeNextPayAnswerPaid() {
        boolean paid = nextPayAnswerPaid;
        nextPayAnswerPaid = false;
        return paid;
    }
}
