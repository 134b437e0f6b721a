/*
 * Complaint text entry page. It shows the chosen reason and the app's identity, counts typed
 * characters, and on submit posts the reason and text as feedback. The fragment is also the
 * request's result callback: success opens the confirmation page through the complaint activity,
 * and failure shows a toast.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiService;
import app.api.ObjectResultToastSubscriber;
import app.client.SoundClickListener;
import app.net.client.ApiHelper;
import app.network.callback.ResultCallback;
import app.util.AppUtils;
import app.util.DeviceInfo;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.https.bean.ObjectResult;
import com.garsatro.ors.view.activity.ActivityComplain;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ComplainInputFragment extends BaseFragment implements TextWatcher, ResultCallback<ObjectResult> {

    /**
     * The complaint category chosen on the list page; a fragment rebuilt by the system through the
     * empty constructor has it null.
     */
    public String reason;
    /**
     * Shown as the denominator of the character counter, for example 0/100.
     */
    public int maxLength = 100;
    public TextView numberView;

    public ComplainInputFragment() {
    }

    public ComplainInputFragment(String reason) {
        this.reason = reason;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complain_input;
    }

    @Override
    public void setupViews() {
        Json json = AppUtils.getConfig();
        ((TextView) findViewSafe(R.id.inputTitle)).setText(json.getComplainObject());
        ((TextView) findViewSafe(R.id.inputTitle2)).setText(json.getComplainInput());
        ((TextView) findViewSafe(R.id.appName1)).setText(DeviceInfo.getAppName());
        ((TextView) findViewSafe(R.id.appName2)).setText(reason);
        AppCache.loadImage((ImageView) findViewSafe(R.id.appLogo), R.mipmap.ic_launcher);
        EditText editText = (EditText) findViewSafe(R.id.input);
        editText.setHint(json.getComplainInputTips());
        findViewSafe(R.id.dialogSubmit).setOnClickListener(new SoundClickListener(true) {
            @Override
            public void onViewClick(View v) {
                Json config = AppUtils.getConfig();
                // The submit event is tracked before validation, so empty attempts are counted
                // too.
                AppCache.trackEvent(config.getComplainSub());
                String content = ((EditText) findViewSafe(R.id.input)).getText().toString();
                // Empty text stops here with a prompt toast and sends no request.
                if (TextUtils.isEmpty(content)) {
                    AppCache.showToast(config.getComplainInput2(), Toast.LENGTH_SHORT);
                    return;
                }
                // The common request params come first; reason, content and object are put on top
                // and replace any common keys with the same names.
                HashMap<String, String> params = ApiHelper.getCommonParams();
                params.put("reason", reason);
                params.put("content", TextUtils.isEmpty(content) ? "" : content);
                params.put("object", DeviceInfo.getAppName());
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, with this fragment passed as the result callback.
                ApiHelper.createRetrofit().create(ApiService.class).postFeedback(params).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObjectResultToastSubscriber(getContext(), ComplainInputFragment.this));
            }
        });
        // The counter starts at 0 over maxLength and is updated on each edit through
        // onTextChanged.
        editText.addTextChangedListener(this);
        numberView = (TextView) findViewSafe(R.id.number);
        numberView.setText("0/" + maxLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change shows the current length over the limit; for example, five typed characters
        // show 5/100.
        if (s == null) {
            numberView.setText("0/" + maxLength);
        } else {
            numberView.setText(s.length() + "/" + maxLength);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onProgress(Object... args) {

    }

    @Override
    public void onSuccess(ObjectResult result) {
        openPostFragment();
    }

    @Override
    public void onFailed(int code, String message) {
        // The server's failure message is shown as a toast, and the typed text is kept in the
        // field.
        AppCache.showToast(message, Toast.LENGTH_SHORT);
    }

    public void openPostFragment() {
        // The host must be ActivityComplain; the post page is added only once, so repeated
        // successes do not stack pages. A page already left has no host and opens nothing.
        ActivityComplain activity = (ActivityComplain) getActivity();
        if (activity != null && activity.complainPage == null) {
            activity.complainPage = new ComplainPostFragment();
            activity.addFragment("success", activity.complainPage);
        }
    }
}
