/*
 * Displays either a remote page or inline HTML passed in the "content" extra, with an optional
 * "title" extra; every start overload puts the same two extras, either through BackHelper or
 * through a plain Context. initView chooses how to load the content, and the chrome client fills
 * an empty title from the page. Back steps through the page history before leaving, and the
 * WebView is destroyed with the screen.
 */
package com.dw.resphotograph.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.BackHelper;
import com.loper7.layout.TitleBar;

/**
 * Shows a web page or an HTML body under a title; without a title the page's own title is shown.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;

    private String title;
    private String content;

    /**
     * Passes no title, so the bar follows the loaded page's own title.
     */
    public static void start(BackHelper backHelper, String url) {
        start(backHelper, null, url);
    }

    public static void start(BackHelper backHelper, String title, String urlOrHtml) {
        backHelper.newIntent().setCls(WebActivity.class)
                .addParams("title", title)
                .addParams("content", urlOrHtml)
                .forward();
    }

    public static void start(Context context, String title, String urlOrHtml) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", urlOrHtml);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(title == null ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A passed title always wins; the page title is used only when none was given.
                if (TextUtils.isEmpty(title) && titleBar != null) titleBar.setTitleText(pageTitle);
            }
        });
        if (content == null) content = "";
        String trimmed = content.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            webView.loadUrl(trimmed);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's history; only when none is left does the screen close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
