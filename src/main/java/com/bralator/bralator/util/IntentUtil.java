/*
 * Both methods open the shared IntentActivity and tell it which screen to show by wrapping the
 * name in an IntentActivityBean under the extra key intent_name. The second method also passes one
 * string value under a key the caller picks.
 */
package com.bralator.bralator.util;

import android.content.Context;
import android.content.Intent;

import com.bralator.bralator.bean.IntentActivityBean;
import com.bralator.bralator.ui.activity.business.IntentActivity;

public class IntentUtil {
    /**
     * 单独启动一个共用的页面
     *
     * @param context
     * @param name    启动界面的name
     */
    public static void getIntentActivity(Context context, String name) {
        Intent intent = new Intent();
        intent.setClass(context, IntentActivity.class);
        IntentActivityBean bean = new IntentActivityBean(name);
        intent.putExtra("intent_name", bean);
        context.startActivity(intent);
    }

    /**
     * 单独启动一个页面带参数
     *
     * @param context
     * @param name    启动界面的name
     * @param putName 传递到要启动界面的名称(比如传入项目id)
     * @param id      具体要传递的内容
     */
    public static void getIntentActivity(Context context, String name, String putName, String id) {
        Intent intent = new Intent();
        intent.setClass(context, IntentActivity.class);
        IntentActivityBean bean = new IntentActivityBean(name);
        intent.putExtra("intent_name", bean);
        // If putName is intent_name, this string replaces the bean stored under the same key.
        intent.putExtra(putName, id);
        context.startActivity(intent);
    }
}
