/*
 * Stand-in for the NetEase IM SDK's AuthService. The in-memory IM service takes any account and
 * token: login signs that account in, and messages sent afterwards come from it.
 */
package com.netease.nimlib.sdk.auth;

public class AuthService {

    private LoginInfo loginInfo;

    /**
     * The account is signed in at once. The SDK's login instead returns an AbortableFuture and
     * waits for the server.
     */
    public void login(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * The account signed in, or null before any login.
     */
    public String getAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }
}
