/*
 * Confirmation page shown after a complaint is sent. It displays the configured title and a
 * message containing the app name, and its button closes the host activity.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import app.client.SoundClickListener;
import app.util.AppUtils;
import app.util.DeviceInfo;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;

public class ComplainPostFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complain_post;
    }

    @Override
    public void setupViews() {
        Json json = AppUtils.getConfig();
        ((TextView) findViewSafe(R.id.complainTitle)).setText(json.getComplainPost());
        // A format or view error here is swallowed, which leaves the message view as the layout
        // defined it.
        try {
            ((TextView) findViewSafe(R.id.complainLog))
                    .setText(
                            AppUtils.fromHtml(String.format(json.getComplainPost2(), DeviceInfo.getAppName()))
                    );
        } catch (Throwable e) {

        }
        findViewSafe(R.id.complainSubmit).setOnClickListener(new SoundClickListener(true) {
            @Override
            public void onViewClick(View v) {
                // Finishing the activity closes the whole complaint flow, not just this page.
                getActivity().finish();
            }
        });
    }
}
