/*
 * Keeps only the openid from the reply; other fields of that reply are not held.
 */
package com.bralator.bralator.bean;

/**
 * 微信授权 access_token 的应答
 */
public class OpenIdBean {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
