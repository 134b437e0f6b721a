/*
 * Full-screen dialog with a close button and a submit button that share one click listener. Close
 * always dismisses. Submit acts only when groupCode is non-empty: it stores a flag keyed by
 * groupId, copies the user's id to the clipboard, passes groupCode to AppUtils.openQq and then
 * dismisses. Callers set the public groupCode and groupId fields before the user taps submit.
 */
package com.garsatro.ors.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import common.text.StringUtils;
import common.util.AppCache;
import app.client.SoundClickListener;
import app.client.UserSession;
import app.util.AppUtils;

import com.division.identify.R;
import com.garsatro.ors.Answer;

public class DialogAddGroup extends DialogBase {
    /**
     * When this is null or empty, submit does nothing and the dialog stays open.
     */
    public String groupCode;
    public String groupId;

    public DialogAddGroup(Context context) {
        super(context, 0);
        setContentView(R.layout.dialog_add_group);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullScreenWindow();
        initFullScreenWindow();

        SoundClickListener listener = new SoundClickListener() {
            @Override
            public void onViewClick(View v) {
                int id = v.getId();
                if (id != R.id.dialogClose) {
                    // Any other view, or submit with an empty groupCode, returns without
                    // dismissing.
                    if (id != R.id.submit || TextUtils.isEmpty(DialogAddGroup.this.groupCode)) {
                        return;
                    }
                    // The key is "addGroup_" followed by groupId. For example, groupId "7" stores
                    // true under "addGroup_7".
                    AppCache.putBoolean(StringUtils.newBuilder("addGroup_").append(DialogAddGroup.this.groupId).toString(), true);
                    AppUtils.copyToClipboard(Answer.instance.getContext(), UserSession.getInstance().getUserId());
                    AppUtils.openQq(DialogAddGroup.this.getContext(), DialogAddGroup.this.groupCode);
                }
                // Reached for the close button and after a submit that did its work.
                DialogAddGroup.this.dismiss();
            }
        };

        findViewById(R.id.dialogClose).setOnClickListener(listener);
        findViewById(R.id.submit).setOnClickListener(listener);
    }
}
