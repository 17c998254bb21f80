package com.example.lf.applibrary.engine;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Security step of the client's interceptor chain; it passes each request on unchanged.
 */
public class SecurityInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Request and response pass through untouched; a change here affects every call.
        return chain.proceed(chain.request());
    }
}
