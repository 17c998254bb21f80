/*
 * Mirrors the nested layout of the payment result so the out_trade_no inside
 * alipay_trade_app_pay_response is reachable through two getters.
 */
package com.bralator.bralator.bean;

/**
 * 支付宝支付结果 (PayResult 的 result 字符串)
 */
public class PaynotifyBean {
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
