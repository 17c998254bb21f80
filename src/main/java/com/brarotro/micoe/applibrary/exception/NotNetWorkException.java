package com.brarotro.micoe.applibrary.exception;

import java.io.IOException;

/**
 * Thrown by NoNetWorkInterceptor when the device has no connection; one shared instance.
 */
public class NotNetWorkException extends IOException {

    /**
     * Being shared, its stack trace is the one from creation, not from where it is thrown.
     */
    private static final NotNetWorkException INSTANCE = new NotNetWorkException();

    private NotNetWorkException() {
        super("没有网络连接");
    }

    public static NotNetWorkException getInstance() {
        return INSTANCE;
    }
}
