/*
 * Mirrors the page loading progress in the web view activity's swipe-refresh indicator.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garsatro.ors.view.activity.ActivityWebView;

public class WebProgressClient extends WebChromeClient {

    public final ActivityWebView activity;

    public WebProgressClient(ActivityWebView view) {
        activity = view;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.swipeRefresh != null) {
            // At 100 the spinner stops and any lower value starts it; the isRefreshing check
            // avoids setting it again on each step, e.g. at 30, 60 and 90.
            if (newProgress == 100) {
                activity.swipeRefresh.setRefreshing(false);
            } else {
                if (!activity.swipeRefresh.isRefreshing()) {
                    activity.swipeRefresh.setRefreshing(true);
                }
            }
        }
    }
}
