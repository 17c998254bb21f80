/*
 * Stand-in for the Alipay SDK's AuthTask (Alipay sign-in). No Alipay account is asked: authV2
 * answers as the Alipay account signed in on this device would, granted (resultStatus 9000) with a
 * result string "success=true&result_code=200&user_id=..." whose user_id is fixed per device
 * (derived from the device's ANDROID_ID). An auth-info string without auth_type and target_id is
 * answered as failed (4000).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers with the keys resultStatus, result and memo. The auth-info string is URL-style
     * (key=value pairs joined by "&") and must name auth_type and target_id.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        if (!hasParameter(authInfo, "auth_type") || !hasParameter(authInfo, "target_id")) {
            answer.put("resultStatus", "4000");
            answer.put("result", "");
            answer.put("memo", "授权参数错误");
            return answer;
        }
        answer.put("resultStatus", "9000");
        // Alipay's result also carries an auth_code for a server to exchange; this stub's result
        // has none, so code that reads auth_code finds nothing.
        answer.put("result", "success=true&result_code=200&user_id=" + deviceUserId());
        answer.put("memo", "");
        return answer;
    }

    /** "2088" and 12 digits, the same on every call on this device. */
    private String deviceUserId() {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            long value = 0;
            for (int i = 0; i < 8; i++) {
                value = (value << 8) | (digest[i] & 0xff);
            }
            return String.format("2088%012d", (value & Long.MAX_VALUE) % 1000000000000L);
        } catch (NoSuchAlgorithmException missing) {
            throw new IllegalStateException(missing);
        }
    }

    private static boolean hasParameter(String authInfo, String name) {
        if (authInfo == null) {
            return false;
        }
        for (String pair : authInfo.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && equals < pair.length() - 1 && pair.substring(0, equals).equals(name)) {
                return true;
            }
        }
        return false;
    }
}
