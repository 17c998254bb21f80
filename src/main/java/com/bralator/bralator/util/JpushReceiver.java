/*
 * Handles JPush broadcasts by matching the intent action string, logging each one together with a
 * dump of its extras. A registration broadcast stores the registration id both in the static regId
 * and in SpUtil under regid. An opened notification has its extra JSON parsed into a JpushBean. It
 * is routed straight to a screen when the app process is alive, and through SplashActivity
 * otherwise. An exception thrown while handling, such as from a malformed payload or missing
 * extras, is caught and only logged.
 */
package com.bralator.bralator.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.lf.applibrary.util.EditTextUtil;
import com.google.gson.Gson;
import com.brarotro.micoe.applibrary.utils.LogUtil;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.bean.JpushBean;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.bralator.bralator.ui.activity.login.SplashActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG";
    /**
     * Holds the last registration id this receiver saw and is shared by every instance in the
     * process.
     */
    public static String regId;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            Bundle bundle = intent.getExtras();
            // printBundle walks all extras, so a broadcast without extras fails here and ends in
            // the catch at the bottom.
            LogUtil.e(TAG + "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.e(TAG + "[MyReceiver] 接收Registration Id : " + regId);
                LogUtil.e("TAG:1");
                SpUtil.putString("regid", regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.e(TAG + "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.e(TAG + "[MyReceiver] 用户点击打开了通知");

                String alertString = bundle.getString("cn.jpush.android.EXTRA");
                // An empty or absent extra JSON means the tap opens nothing.
                if (!TextUtils.isEmpty(alertString)) {
                    JpushBean jpushBean = new Gson().fromJson(alertString, JpushBean.class);
                    // 打开自定义的Activity
                    if (EditTextUtil.isAppAlive(context, context.getPackageName())) {
                        // A payload without jump_page, or with a value other than the two below,
                        // opens nothing.
                        if ("freight_detail".equals(jpushBean.getJump_page())) {
                            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is
                            // not an Activity. CLEAR_TOP brings an existing instance forward and
                            // closes the screens above it.
                            Intent i = new Intent(context, DetailsActivity.class);
                            i.putExtra("id", jpushBean.getFreight_id());
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } else if ("message_list".equals(jpushBean.getJump_page())) {
                            // The message_list case only brings MainActivity forward and passes it
                            // no tab or id.
                            Intent i = new Intent(context, MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }
                    } else {
                        // With no live process, the screen is not opened directly. Instead, the id
                        // and jump_page are nested in a Bundle under extra_bundle on the
                        // SplashActivity intent, whatever jump_page's value is.
                        Bundle jpBun = new Bundle();
                        Intent i = new Intent(context, SplashActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        jpBun.putString("id", jpushBean.getFreight_id());
                        jpBun.putString("jump_page", jpushBean.getJump_page());
                        i.putExtra("extra_bundle", jpBun);

                        context.startActivity(i);
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.e(TAG + "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.e(TAG + "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.e(TAG + "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and the connection flag are stored as int and boolean, so they
            // are read with the typed getters rather than getString.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty JSON extra is logged and left out of the dump.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    LogUtil.e(TAG + "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each field of the extra JSON becomes its own line; for example,
                        // {"a":1,"b":2} gives two lines, both tagged with cn.jpush.android.EXTRA.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra only loses its own lines; the rest of the dump continues.
                    e.printStackTrace();
                } catch (com.alibaba.fastjson.JSONException e) {
                    LogUtil.e(TAG + "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
