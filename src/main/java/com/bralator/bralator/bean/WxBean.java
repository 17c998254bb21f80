/*
 * Holds the order number and the signed parameters returned for a WeChat payment order: noncestr,
 * partnerid, prepayid, sign and timestamp, all as strings.
 */
package com.bralator.bralator.bean;

/**
 * 微信支付下单结果
 */
public class WxBean {
    private String out_trade_no;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    /**
     * Timestamp stays a string; nothing here converts it to a number.
     */
    private String timestamp;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
