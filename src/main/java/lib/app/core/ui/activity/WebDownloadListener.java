/*
 * Handles a web view's download request by firing an ACTION_VIEW intent for the URL from the
 * owning activity. The user agent, content disposition, MIME type and length are not used.
 */
package lib.app.core.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.garsatro.ors.view.activity.ActivityWebView;

/**
 * A download link in the web page is handed to the system (browser or download handler).
 */
public class WebDownloadListener implements DownloadListener {

    public final ActivityWebView activity;

    public WebDownloadListener(ActivityWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
