/*
 * Opens the URL passed in the launching intent's "url" extra inside a WebView that is built at
 * runtime, under a title bar that shows the "title" extra. onCreate stops early if the URL is
 * empty. Otherwise it wires the title bar and swipe layout, adds the WebView to webContainer,
 * applies the settings and attaches the clients. It then checks connectivity and the proxy state
 * before deciding whether to load the page. The pause, resume and destroy callbacks forward to the
 * WebView whenever it was created.
 */
package com.garsatro.ors.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.util.AppCache;
import app.util.AppUtils;
import app.ui.LoadingBaseActivity;
import app.ui.SslIgnoringWebViewClient;
import lib.app.core.ui.activity.WebDownloadListener;
import app.ui.WebProgressClient;
import app.ui.WebViewBackListener;

import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.dialog.DialogError;
import com.garsatro.ors.view.widgets.TitleBar;

public class ActivityWebView extends LoadingBaseActivity {

    /**
     * Assigned only after the URL check passes, so it stays null when onCreate finishes the
     * activity early. This is why every lifecycle method null-checks it.
     */
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A missing or empty extra shows a toast and finishes the activity. The return skips all
        // view setup, so webView is never created.
        if (TextUtils.isEmpty(url)) {
            AppCache.showToast("失败", Toast.LENGTH_SHORT);
            finish();
            return;
        }

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(title);
        titleBar.setTitleBarListener(new WebViewBackListener(this));

        swipeRefresh = findViewById(R.id.swiperLayout);
        swipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
        // Pull-to-refresh is switched off. Only the colour scheme is applied to the layout.
        swipeRefresh.setEnabled(false);

        webView = new WebView(getContext());
        FrameLayout webContainer = findViewById(R.id.webContainer);
        // Any existing children are cleared first, so the new WebView is the only child and fills
        // the container.
        webContainer.removeAllViews();
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setBackgroundColor(Color.TRANSPARENT);

        // Settings are applied before the clients are attached and before any loadUrl call, so the
        // first page loads with them.
        initWebViewSettings();

        webView.setWebViewClient(new SslIgnoringWebViewClient(this) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the request, so a page whose certificate fails validation
                // is not shown.
                handler.cancel();
            }
        });

        boolean proxyEnabled = true;
        webView.setWebChromeClient(new WebProgressClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));

        // Starts as true, so if looking up the ConnectivityManager throws, the code carries on as
        // if a network were present.
        boolean isConnected = true;
        try {
            ConnectivityManager manager = (ConnectivityManager) Answer.instance.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // A null active network counts as disconnected.
            isConnected = networkInfo != null && networkInfo.isConnected();
        } catch (Throwable ignored) {
        }

        if (!isConnected) {
            // With no network, the configured error text is shown as a toast and nothing is
            // loaded. The activity stays open with an empty WebView.
            AppCache.showToast(AppUtils.getConfig().getErrorNet(), Toast.LENGTH_SHORT);
        } else {
            Context context = getContext();
            // On Wi-Fi and on other networks proxyEnabled follows the proxy check. When it is
            // true, a non-cancelable error dialog is shown in place of the page.
            if (AppCache.isWifiConnected(context)) {
                proxyEnabled = AppCache.isProxyEnabled(context);
            } else {
                proxyEnabled = AppCache.isProxyEnabled(context);
            }

            if (proxyEnabled) {
                // The dialog cannot be closed by the back key or by an outside tap, and loadUrl is
                // never reached on this path.
                DialogError dialog = new DialogError(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                Json config = AppUtils.getConfig();
                dialog.showError(config.getErrorTitle(), config.getHostNetProxy());
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Does nothing when webView is null. It enables JavaScript and DOM storage, allows pinch zoom
     * with no on-screen controls, uses a wide viewport, always allows mixed content and fixes text
     * zoom at 100 percent.
     */
    protected void initWebViewSettings() {
        if (webView != null) {
            WebSettings webSetting = webView.getSettings();

            webSetting.setLoadWithOverviewMode(false);
            webSetting.setSaveFormData(true);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setDisplayZoomControls(false);
            webSetting.setAppCacheEnabled(false);
            webSetting.setUseWideViewPort(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setBlockNetworkImage(false);
            webSetting.setDomStorageEnabled(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportMultipleWindows(true);
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSetting.setTextZoom(100);
            webView.setInitialScale(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.pauseTimers is global: it pauses JavaScript timers for every WebView in the
            // process, not just this one.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the process-wide timers that onPause stopped.
            webView.resumeTimers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Runs after super.onDestroy. It is skipped when the activity finished before a
            // WebView was created.
            webView.destroy();
        }
    }
}
