package com.brarotro.micoe.applibrary.exception;

/**
 * The error made by ExceptionFactory for every failed request.
 */
public class GlobalException extends ExceptionCause {

    /**
     * When made by ExceptionFactory, innerCode is one of its negative codes.
     */
    public GlobalException(String showMsg, int innerCode) {
        super(showMsg, innerCode);
    }
}
