/*
 * Stand-in for the Alipay SDK's PayTask (billing). No payment is made: payV2 answers "cancelled"
 * (resultStatus 6001) unless a test has called PayTask.setNextAnswerPaid() before it; that paid
 * answer (9000) names the out_trade_no of the order string it was given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

public class PayTask {

    private static volatile boolean nextAnswerPaid = false;

    public PayTask(Activity activity) {
    }

    /**
     * Makes the next payV2 call, and only that one, answer as paid.
     */
    public static void setNextAnswerPaid() {
        nextAnswerPaid = true;
    }

    /**
     * Answers with the keys resultStatus, result and memo. The order string is URL-style
     * (key=value pairs joined by "&", values URL-encoded); a paid answer needs its out_trade_no.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextAnswerPaid;
            nextAnswerPaid = false;
        }
        Map<String, String> answer = new HashMap<>();
        if (!paid) {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户中途取消");
            return answer;
        }
        String outTradeNo = orderParameter(orderInfo, "out_trade_no");
        if (outTradeNo == null || outTradeNo.isEmpty()) {
            answer.put("resultStatus", "4000");
            answer.put("result", "");
            answer.put("memo", "订单支付失败");
            return answer;
        }
        JsonObject response = new JsonObject();
        response.addProperty("code", "10000");
        response.addProperty("msg", "Success");
        response.addProperty("out_trade_no", outTradeNo);
        String totalAmount = orderParameter(orderInfo, "total_amount");
        if (totalAmount != null) {
            response.addProperty("total_amount", totalAmount);
        }
        // Unlike Alipay's result, this JSON has no sign or sign_type beside the response, so code
        // that checks the signature gets nothing to check.
        JsonObject result = new JsonObject();
        result.add("alipay_trade_app_pay_response", response);
        answer.put("resultStatus", "9000");
        answer.put("result", result.toString());
        answer.put("memo", "");
        return answer;
    }

    private static String orderParameter(String orderInfo, String name) {
        if (orderInfo == null) {
            return null;
        }
        for (String pair : orderInfo.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
