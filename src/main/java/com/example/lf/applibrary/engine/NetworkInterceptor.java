package com.example.lf.applibrary.engine;

import com.brarotro.micoe.applibrary.engine.NetWorkAbstractInterceptor;
import com.brarotro.micoe.applibrary.utils.DESUtils;
import com.brarotro.micoe.applibrary.utils.SpUtil;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

/**
 * Adds userid and vcode to every form or multipart body and mirrors them into paramsBuilder.
 */
public class NetworkInterceptor extends NetWorkAbstractInterceptor {
    @Override
    protected void addFormParams(FormBody.Builder builder, StringBuilder paramsBuilder) {
        String userId = SpUtil.getString("user_name");
        // The vcode is keyed by the user name's first eight characters: until such a name is
        // stored (before sign-in), the request goes out without the shared fields.
        if (userId.length() < 8) {
            return;
        }
        String vcode = getVCode();
        builder.add("userid", userId);
        builder.add("vcode", vcode);
        // Each pair gets a leading '&', giving "&userid=…&vcode=…" after whatever paramsBuilder
        // already holds.
        paramsBuilder.append("&");
        paramsBuilder.append("userid=");
        paramsBuilder.append(userId);
        paramsBuilder.append("&");
        paramsBuilder.append("vcode=");
        paramsBuilder.append(vcode);
    }

    @Override
    protected void addFormParams(MultipartBody.Builder builder, StringBuilder paramsBuilder) {
        String userId = SpUtil.getString("user_name");
        // The vcode is keyed by the user name's first eight characters: until such a name is
        // stored (before sign-in), the request goes out without the shared fields.
        if (userId.length() < 8) {
            return;
        }
        String vcode = getVCode();
        builder.addFormDataPart("userid", userId);
        builder.addFormDataPart("vcode", vcode);
        paramsBuilder.append("&");
        paramsBuilder.append("userid=");
        paramsBuilder.append(userId);
        paramsBuilder.append("&");
        paramsBuilder.append("vcode=");
        paramsBuilder.append(vcode);
    }

    /**
     * vcode is the current Unix time in seconds plus the stored server_time_cha offset, e.g.
     * 1700000000 + 5 gives "1700000005". That string is DES-encrypted with the user name's first
     * eight characters and key_code. Any failure is rethrown as an unchecked RuntimeException.
     */
    private static String getVCode() {
        try {
            return DESUtils.encryptDES(String.valueOf((System.currentTimeMillis() / 1000) + SpUtil.getLong("server_time_cha")), SpUtil.getString("user_name").substring(0, 8), SpUtil.getString("key_code"));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("加密错误");
        }
    }
}
