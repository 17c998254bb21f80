/*
 * Configures process-wide services when the app process starts. The static block sets the default
 * pull-to-refresh header and footer for every SmartRefreshLayout. attachBaseContext installs
 * MultiDex before onCreate runs. onCreate then starts crash reporting, gives AbstractProxyObserver
 * the login screen class, and starts the IM client with any saved account. It also starts push.
 * The IM UI kit is set up only in the main process, because the Application is created again in
 * every process the app runs. loginInfo and buildUIKitOptions supply the IM client and the UI kit
 * with their settings.
 */
package com.bralator.bralator;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.brarotro.micoe.applibrary.LibraryApplication;
import com.brarotro.micoe.applibrary.engine.proxy.AbstractProxyObserver;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.bralator.bralator.ui.activity.login.LoginActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.nim.DemoCache;
import com.netease.nim.uikit.nim.NimSDKOptionConfig;
import com.netease.nim.uikit.nim.session.NimDemoLocationProvider;
import com.netease.nim.uikit.nim.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;

public class BralatorApplication extends LibraryApplication {
    static {
        // Runs once when the class loads, before any activity inflates a SmartRefreshLayout, so
        // every such layout gets this header unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.color_f0f0f0, R.color.color_555);//全局设置主题颜色
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context).setDrawableSize(20));
    }
    public static final boolean DEBUG = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super.attachBaseContext and come before onCreate, so classes in the
        // secondary dex files can load during startup.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //注册Bugly
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        AbstractProxyObserver.setLoginClass(LoginActivity.class);
        //IM初始化
        NIMClient.init(this, loginInfo(), new SDKOptions());
        if (NIMUtil.isMainProcess(this)) {
            initUIKIT();
        }
        JPushInterface.setDebugMode(true);

        JPushInterface.init(this);
    }

    private void initUIKIT() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());
        // 会话窗口的定制初始化。
        SessionHelper.init();
        // 地理位置提供者。如果需要发送地理位置消息，该参数必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/" + "app";
        return options;
    }

    private LoginInfo loginInfo() {
        // An account counts only when both the accid and the token are non-empty. The cache gets
        // the lowercased accid, but LoginInfo keeps the stored case: "AbC" is cached as "abc" and
        // sent as "AbC".
        String accid = SpUtil.getString("im_accid");
        String token = SpUtil.getString("im_token");
        if (!TextUtils.isEmpty(accid) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(accid.toLowerCase());
            return new LoginInfo(accid, token);
        }
        return null;
    }

}
