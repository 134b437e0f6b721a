/*
 * Shows a bottom-anchored sheet with two lists: members whose invite reward can be claimed, and
 * share tasks that can be finished. Tapping a row calls the matching GameApi request with a
 * callback that carries the row position and reaches the dialog through the inner abstract
 * listener classes. onSuccess takes a ShareData result, keeps only tasks whose status is true, and
 * hides the task section when none remain. A single DialogLoading is reused while it is showing,
 * and dismissing the sheet closes that loading dialog first.
 */
package com.garsatro.ors.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.GameApi;
import app.client.ItemClickListener;
import app.client.SoundClickListener;
import app.network.callback.ResultCallback;
import app.ui.adapter.ShareTaskAdapter;
import app.ui.adapter.ShareUserAdapter;
import app.ui.callback.InviteAcceptCallback;
import app.ui.callback.InviteDeclineCallback;
import app.util.AppUtils;

import common.dialog.BaseDialog;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.MembersBean;
import com.garsatro.ors.entity.ShareData;
import com.garsatro.ors.entity.ShareTask;
import com.garsatro.ors.view.widgets.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class DialogInviteReceive extends BaseDialog implements LifecycleObserver, ResultCallback {

    public ShareUserAdapter userAdapter;
    /**
     * Null until onCreate runs, which is why onSuccess checks it before setting rows.
     */
    public ShareTaskAdapter inviteAdapter;
    /**
     * The loading overlay currently owned by this sheet, or null once dismissLoading has closed it
     * without error.
     */
    public DialogLoading loadingDialog;

    public DialogInviteReceive(Context context) {
        super(context);
    }

    /**
     * Member-row click: claims the tapped member's invite reward. InviteAcceptCallback reaches this
     * dialog through dialog.
     */
    public abstract class DialogInviteReceiveAccept implements ItemClickListener {
        public final DialogInviteReceive dialog = DialogInviteReceive.this;
    }

    /**
     * Task-row click: claims the tapped task's reward. InviteDeclineCallback reaches this dialog
     * through dialog.
     */
    public abstract class DialogInviteReceiveDecline implements ItemClickListener {
        public final DialogInviteReceive dialog = DialogInviteReceive.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_receive);
        setCanceledOnTouchOutside(false);

        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        Json config = AppUtils.getConfig();

        TextView inviteUserTextView = findViewById(R.id.inviteUserTitle);
        inviteUserTextView.getPaint().setFakeBoldText(true);
        inviteUserTextView.setText(config.getShareAutoUser());

        TextView inviteTaskTextView = findViewById(R.id.inviteTaskTitle);
        inviteTaskTextView.getPaint().setFakeBoldText(true);
        inviteTaskTextView.setText(config.getShareAutoTask());

        SoundClickListener listener = new SoundClickListener() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.dialogClose:
                        dismiss();
                        break;
                }
            }
        };
        findViewById(R.id.dialogClose).setOnClickListener(listener);

        RecyclerView recyclerView = findViewById(R.id.recyclerUser);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Inside the anonymous class, this is the listener rather than the dialog, so
        // InviteAcceptCallback receives the listener plus the position, and reaches the dialog
        // through the listener's dialog field.
        userAdapter = new ShareUserAdapter(new DialogInviteReceiveAccept() {
            @Override
            public void onItemClick(View itemView, Object itemData, int position) {
                GameApi.shareInvite(null, ((MembersBean) itemData).getUserid(), new InviteAcceptCallback(this, position));
            }
        });
        recyclerView.setAdapter(userAdapter);

        recyclerView = findViewById(R.id.recyclerInvite);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        inviteAdapter = new ShareTaskAdapter(new DialogInviteReceiveDecline() {
            @Override
            public void onItemClick(View itemView, Object itemData, int position) {
                // Sends the tapped task's id, and passes the row position along with the listener
                // to InviteDeclineCallback.
                GameApi.finishTask(null, ((ShareTask) itemData).getTask_id(), new InviteDeclineCallback(this, position));
            }
        });
        recyclerView.setAdapter(inviteAdapter);
    }

    /**
     * Closes the sheet, and with it any loading overlay, when a lifecycle this dialog observes
     * reaches ON_DESTROY.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
    }

    @Override
    public void onSuccess(Object result) {

        // Casts without a check, so the result must be a ShareData.
        ShareData shareData = (ShareData) result;
        List<ShareTask> claimableTasks = new ArrayList<>();

        List<ShareTask> shareTasks = shareData.getShare_task();
        // A null task list is treated as empty, which hides the task section.
        if (null != shareTasks) {
            for (ShareTask task : shareTasks) {
                if (task.isStatus()) {
                    claimableTasks.add(task);
                }
            }
        }

        // For example, three tasks with status true, false, true leave two rows and a visible
        // section, while all false gives an empty list and GONE.
        int visibility = claimableTasks.size() > 0 ? View.VISIBLE : View.GONE;
        findViewById(R.id.inviteTask).setVisibility(visibility);

        if (null != inviteAdapter) {
            inviteAdapter.setList(claimableTasks);
        }

    }

    /**
     * If an overlay is already showing, only its message changes; otherwise a new DialogLoading is
     * created and shown, replacing any reference to one that had been hidden.
     */
    public void showLoading(String msg) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            LoadingView loadingView = loadingDialog.loadingView;
            if (null != loadingView) {
                loadingView.showLoadingMessage(msg);
            }
            return;
        }
        loadingDialog = new DialogLoading(getContext());
        loadingDialog.showLoadingMessage(msg);
    }

    public void dismissLoading() {
        if (null != loadingDialog) {
            // Any error thrown by dismiss is swallowed, and the reference is cleared only when
            // dismiss returns normally.
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    @Override
    public void dismiss() {
        // Closes the loading overlay before the sheet so it is not left on screen after the sheet
        // goes away.
        dismissLoading();
        super.dismiss();
    }

    @Override
    public void onProgress(Object... result) {

    }

    /**
     * Failures are ignored, so the sheet keeps its current lists.
     */
    @Override
    public void onFailed(int resultCode, String msg) {

    }
}
