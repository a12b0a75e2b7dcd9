/*
 * Shows a web address inside the app, keeping http, https and file links in the page and passing
 * any other scheme to the system. actionStart packs the address into the intent. initView wires
 * the toolbar, the progress bar and the WebView callbacks. initData reads the address back,
 * completes it if it has no scheme and loads it. The lifecycle overrides forward pause, resume and
 * destroy to the WebView, and back steps through the page history before closing the screen.
 */
package com.eltetor.module_card.module_card.functions.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.module_card.R;

/**
 * 内置浏览器：用 WebView 打开链接，标题栏显示网页标题，返回键先回退网页历史。
 * http/https/file 链接在本页打开，其他协议（tel:、mailto:、应用链接等）交给系统处理。
 */
public class BrowserActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    private Toolbar mToolbar;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A non-Activity context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int $layout() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        mToolbar = findViewById(R.id.browser_toolbar);
        mProgressBar = findViewById(R.id.browser_progress);
        mWebView = findViewById(R.id.browser_web_view);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Overview mode with a wide viewport fits the page's layout width to the screen. Pinch
        // zoom works, while the on-screen zoom buttons stay hidden.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    return false;
                }
                openOutside(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 while the bar is shown, between onPageStarted and
                // onPageFinished.
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the address that initData put in the toolbar once the page reports its
                // title.
                mToolbar.setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without an address there is nothing to show, so the screen closes at once.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        url = url.trim();
        // 没有协议的地址（如 www.example.com）补全后再打开
        if (!url.contains("://")) {
            url = TextUtil.getCompleteUrl(url);
        }
        mToolbar.setTitle(url);
        mWebView.loadUrl(url);
    }

    private boolean isWebUrl(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://");
    }

    private void openOutside(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有能处理该链接的应用，停留在当前页
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            // Detaching the chrome client first keeps late progress or title callbacks from
            // touching the toolbar and the bar. The field is then nulled, which the null checks in
            // onBackPressed, onResume and onPause rely on.
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
