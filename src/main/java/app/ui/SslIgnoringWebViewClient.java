/*
 * Web view client that cancels the page load on every SSL certificate error; the activity passed
 * to the constructor is not kept.
 */
package app.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsatro.ors.view.activity.ActivityWebView;

public class SslIgnoringWebViewClient extends WebViewClient {

    public SslIgnoringWebViewClient(ActivityWebView webView) {}

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
