package com.bralator.bralator.webview;

import android.view.View;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.WebViewBean;

/**
 * Shows one of the app's own pages from its assets: the WebViewBean under WEB_VIEW names it,
 * "clause" (服务条款, assets/clause.html) or "about" (关于我们, assets/about.html).
 */
public class WebView extends BaseDefaultActivity {
    /**
     * Intent extra key; its value must be a Serializable WebViewBean.
     */
    public static final String WEB_VIEW = "web_view";

    @BindView(R.id.webView)
    android.webkit.WebView webView;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public String initHeadTitle() {
        // Any type other than "about" gets the terms title.
        return "about".equals(page().getType()) ? "关于我们" : "服务条款";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        webView.loadUrl("file:///android_asset/" + page().getType() + ".html");
    }

    private WebViewBean page() {
        // The extra is read again on each call rather than kept.
        return (WebViewBean) getIntent().getSerializableExtra(WEB_VIEW);
    }
}
