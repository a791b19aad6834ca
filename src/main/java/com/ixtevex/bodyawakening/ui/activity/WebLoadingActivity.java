/*
 * Shows a web page inside the app. init takes the bar title and page address from the starting
 * intent's extras, turns on JavaScript and keeps link navigation in this view; the layout comes
 * from getContentView.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.constant.IntentConstant;

/**
 * 网页加载：标题取 WebViewTitle（可以没有），地址取 WebViewUrl
 */
public class WebLoadingActivity extends BaseTopActivity {

    WebView mWebView;

    @Override
    public int getContentView() {
        return R.layout.activity_web_loading;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra(IntentConstant.WEB_VIEW_TITLE));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接仍在本页打开，不跳到浏览器
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(IntentConstant.WEB_VIEW_URL);
        // Without a URL extra nothing is loaded and the view stays empty.
        if (url != null) mWebView.loadUrl(url);
    }
}
