/*
 * Share page for the invite link. When it is built with a listener, it reads the URL and text from
 * the activity's ShareData and the title and copy text from the config, then shows the copy text
 * and the URL.
 */
package app.main.core.ui.fragment;

import android.widget.TextView;

import app.client.TypedCallback;
import app.ui.fragment.BaseFragment;
import app.util.AppUtils;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.ShareData;
import com.garsatro.ors.view.activity.ActivitySharePlatform;

/**
 * Share page for the invite link. The activity's share button sends shareUrl to WeChat as a web
 * page titled titleFormat (filled with the nickname) and described by description.
 */
public class ShareLinkFragment extends BaseFragment {

    public TypedCallback<ShareData> shareListener;
    public String shareUrl;
    public String titleFormat;
    public String description;

    public ShareLinkFragment() {

    }

    /**
     * The state field comes from BaseFragment; the listener is what enables setupViews to fill the
     * page.
     */
    public ShareLinkFragment(int state, TypedCallback<ShareData> listener) {
        this.state = state;
        this.shareListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_link;
    }

    @Override
    public void setupViews() {
        // With the no-argument constructor the listener is null, so the fields stay null and the
        // text views keep their layout defaults.
        if (this.shareListener != null) {
            Json config = AppUtils.getConfig();
            // The listener must be the ActivitySharePlatform itself; any other TypedCallback would
            // throw a ClassCastException here.
            ShareData shareData = ((ActivitySharePlatform) this.shareListener).getShareData();
            shareUrl = shareData.getShareWeb();
            titleFormat = config.getPlatformLinkTitle();
            description = shareData.getShare_text();
            ((TextView) findViewSafe(R.id.linkTitle)).setText(config.getPlatformLinkCopy());
            ((TextView) findViewSafe(R.id.linkUrl)).setText(shareUrl);
        }
    }
}
