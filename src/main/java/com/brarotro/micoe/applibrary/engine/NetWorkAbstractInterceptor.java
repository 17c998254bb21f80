/*
 * OkHttp interceptor that rebuilds form bodies, multipart bodies and empty POST bodies so they
 * include shared parameters supplied by subclasses. It logs the URL and a parameter string
 * whenever it rewrites a request. Subclasses override one or both addFormParams overloads to add
 * fields and to append their text to the log buffer; the default overloads add nothing. Shared
 * fields come before the request's own fields.
 */
package com.brarotro.micoe.applibrary.engine;

import com.brarotro.micoe.applibrary.utils.LogUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 公共请求参数拦截
 */
public abstract class NetWorkAbstractInterceptor implements Interceptor {

    /**
     * Adds shared parameters to form and multipart bodies, and makes an empty POST body a form of
     * them; requests without a body, and other bodies, pass through unchanged.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody oldBody = request.body();
        RequestBody newBody = null;
        // Readable log of the parameters; both the subclass overloads and the form copy loop
        // append to it.
        StringBuilder builder = new StringBuilder();
        if (oldBody != null) {
            if (oldBody instanceof FormBody) {
                newBody = _addParamsToFormBody((FormBody) oldBody, builder);
            } else if (oldBody instanceof MultipartBody) {
                newBody = _addParamsToMultipartBody((MultipartBody) oldBody, builder);
            } else if ("post".equalsIgnoreCase(request.method()) && oldBody.contentLength() == 0) {
                newBody = _addParamsToFormBody(null, builder);
            }
            if (newBody != null) {
                LogUtil.e("当前请求URL", request.url().toString());
                LogUtil.e("当前请求参数", builder.toString());
                // The rebuilt body brings its own content type, which replaces the original one,
                // while the URL and method stay the same.
                return chain.proceed(request.newBuilder().url(request.url()).method(request.method(), newBody).build());
            }
        }
        return chain.proceed(request);
    }

    private final FormBody _addParamsToFormBody(FormBody formBody, StringBuilder builder) {
        FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
        addFormParams(newFormBodyBuilder, builder);
        if (formBody != null) {
            for (int i = 0; i < formBody.size(); i++) {
                // Encoded names and values are copied so they are not encoded twice, and the
                // decoded forms go only to the log; with no shared params, a field a=1 logs as
                // "&a=1".
                newFormBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                builder.append("&").append(formBody.name(i)).append("=").append(formBody.value(i));
            }
        }
        return newFormBodyBuilder.build();
    }

    private MultipartBody _addParamsToMultipartBody(MultipartBody multipartBody, StringBuilder builder) {
        MultipartBody.Builder newFormBodyBuilder = new MultipartBody.Builder();
        newFormBodyBuilder.setType(MultipartBody.FORM);
        addFormParams(newFormBodyBuilder, builder);
        for (int i = 0; i < multipartBody.size(); i++) {
            // Original parts, including any file parts, are copied unchanged after the shared
            // fields and are not written to the log.
            newFormBodyBuilder.addPart(multipartBody.part(i));
        }
        return newFormBodyBuilder.build();
    }

    protected void addFormParams(FormBody.Builder builder, StringBuilder paramsBuilder) {
    }

    protected void addFormParams(MultipartBody.Builder builder, StringBuilder paramsBuilder) {

    }
}
