package com.brarotro.micoe.applibrary.utils;

public class ExceptionUtil {

    /**
     * Returns obj, or throws a NullPointerException with msg when it is null.
     */
    public static <T> T checkNotNull(T obj, String msg) {
        if (obj == null) {
            // Fails at the check rather than later at first use.
            throw new NullPointerException(msg);
        }
        return obj;
    }
}
