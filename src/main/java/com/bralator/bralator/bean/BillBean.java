/*
 * Holds recharge and withdrawal totals, both as strings rather than numbers.
 */
package com.bralator.bralator.bean;

/**
 * 充值与提现合计
 */
public class BillBean {
    private String recharge;
    private String withdraw;

    public String getRecharge() {
        return recharge;
    }

    public String getWithdraw() {
        return withdraw;
    }
}
