package com.brarotro.micoe.applibrary.exception;

/**
 * Makes a new error for each failure, so a bean attached to one error never reaches another.
 */
public final class ExceptionFactory {

    /**
     * Inner codes run from -10 down to -14, one per factory method.
     */
    private static final int UNKNOWN = -10;
    private static final int NOT_NETWORK = -11;
    private static final int RESPONSE_NULL = -12;
    /**
     * An empty result; the proxy observers send it to onEmpty instead of the error callback.
     */
    public static final int RESPONSE_EMPTY = -13;
    private static final int RESPONSE_NOT_200 = -14;

    private ExceptionFactory() {
    }

    public static GlobalException getUnKnownException() {
        // Each call returns a fresh instance, so callers may attach a bean to it.
        return new GlobalException("未知错误", UNKNOWN);
    }

    public static GlobalException getNotWorkException() {
        return new GlobalException("网络连接失败，请检查网络", NOT_NETWORK);
    }

    public static GlobalException getResponseNullException() {
        return new GlobalException("返回数据为空", RESPONSE_NULL);
    }

    public static GlobalException getResponseEmptyException() {
        return new GlobalException("没有数据", RESPONSE_EMPTY);
    }

    /**
     * The server's own message is shown; an empty one falls back to the bean set later.
     */
    public static GlobalException getResponseNot200(String msg) {
        return new GlobalException(msg, RESPONSE_NOT_200);
    }
}
