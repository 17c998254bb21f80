package com.example.lf.applibrary.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map handed back by the Alipay payment call. Of its keys "resultStatus" ("9000" paid,
 * "6001" cancelled), "result" (the server's reply as JSON text) and "memo", the app reads the
 * first two.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            // TextUtils.equals also copes with a null key. Keys other than these two are ignored.
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
