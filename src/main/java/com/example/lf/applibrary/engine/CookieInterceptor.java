/*
 * Carries a session across OkHttp requests. The SESSID value stored through SpUtil is sent as a
 * Cookie header when present. Any Set-Cookie header on a response replaces the stored value for
 * later calls.
 */
package com.example.lf.applibrary.engine;

import android.text.TextUtils;

import com.brarotro.micoe.applibrary.utils.SpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {
    private static final String SESSION = "SESSID";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String sessionId = SpUtil.getString(SESSION, "");
        Response response;
        // An empty stored value means the original request goes out unchanged.
        if (!TextUtils.isEmpty(sessionId)) {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Cookie", sessionId)
                    .build();
            response = chain.proceed(request);
        } else {
            response = chain.proceed(chain.request());
        }

        // Only a non-empty header overwrites the stored session, so responses without one keep the
        // previous value.
        String sessionValue = response.header("Set-Cookie", "");
        if (!TextUtils.isEmpty(sessionValue)) {
            SpUtil.putString(SESSION, sessionValue);
        }
        return response;
    }
}
