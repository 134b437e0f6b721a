/*
 * Title-bar listener that closes the given web view activity when its back button is tapped,
 * without stepping back through page history.
 */
package app.ui;

import com.garsatro.ors.view.activity.ActivityWebView;
import com.garsatro.ors.view.widgets.TitleBar;

public class WebViewBackListener extends TitleBar.TitleBarListener {

    public final ActivityWebView activity;

    public WebViewBackListener(ActivityWebView webView) {
        this.activity = webView;
    }

    @Override
    public void onBackClick() {
        this.activity.finish();
    }
}
