package com.netease.nim.uikit.nim;

/**
 * The IM account of the signed-in user, kept for the whole process.
 */
public class DemoCache {

    /**
     * Null until setAccount runs. Being static, it lasts until the process ends.
     */
    private static String account;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }
}
