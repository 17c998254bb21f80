/*
 * Stops a request before it reaches the network by throwing the instance from
 * NotNetWorkException.getInstance when NetWorkUtil reports no connection. Otherwise it passes the
 * request on unchanged.
 */
package com.brarotro.micoe.applibrary.engine;

import android.content.Context;

import com.brarotro.micoe.applibrary.exception.NotNetWorkException;
import com.brarotro.micoe.applibrary.utils.NetWorkUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 如果没有网络，则进行拦截
 */
public class NoNetWorkInterceptor implements Interceptor {
    private Context context;

    public NoNetWorkInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetWorkUtil.isConnected(context)) {
            throw NotNetWorkException.getInstance();
        }
        return chain.proceed(chain.request());
    }
}
