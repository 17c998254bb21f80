/*
 * Carries a numeric certification status and, for a failed review, the reason text sent with it.
 */
package com.bralator.bralator.bean;

/**
 * 认证状态
 */
public class AuthenticationBean {
    /**
     * 0 未认证, 1 审核中, 2 已认证, 3 认证失败
     */
    private int status;
    private String fail_reason;

    public int getStatus() {
        return status;
    }

    public String getFail_reason() {
        return fail_reason;
    }
}
