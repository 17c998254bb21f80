/*
 * Keeps the wallet balance as text, so callers parse it before any arithmetic.
 */
package com.bralator.bralator.bean;

/**
 * 钱包余额
 */
public class BalanceBean {
    /**
     * 数字字符串, 如 "12.50"
     */
    private String balance;

    public String getBalance() {
        return balance;
    }
}
