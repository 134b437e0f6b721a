/*
 * Shows the configured task list and lets the user record one step of a task at a time, but only
 * after several checks pass. onRefresh fills the adapter from the task config, or shows the
 * config's empty message in the loading view. A tap goes through onItemClick to onTaskClick, which
 * allows only one unfinished task at a time and enforces two cooldowns. It then plays whatever ad
 * the task asks for and calls saveProgress. Progress lives in AppCache under keys taken from the
 * config: the id of the task in progress, a step count for each task, and the times of the last
 * step and the last finished task.
 */
package com.garsatro.ors.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.manager.AdManager;
import ads.view.AdResult;
import ads.view.AdStateListener;
import ads.view.InterstitialController;
import app.client.EventNotifier;
import app.client.ItemClickListener;
import app.client.UserSession;
import app.ui.adapter.TaskAdapter;
import app.ui.LoadingBaseActivity;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.StatusBarUtils;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.TaskData;
import com.garsatro.ors.entity.TaskInfo;
import com.garsatro.ors.view.dialog.DialogError;
import com.garsatro.ors.view.widgets.LoadingView;
import com.garsatro.ors.view.widgets.TitleBar;

import java.math.BigDecimal;
import java.util.List;

public class ActivityTask extends LoadingBaseActivity implements LoadingView.OnRefreshListener, ItemClickListener {


    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the list on screen. onTaskClick scans its data to see whether the stored in-progress
     * task is still listed, and saveProgress redraws it after each step.
     */
    public TaskAdapter adapter;
    public LoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        Json config = AppUtils.getConfig();
        TitleBar titleBar = findViewById(R.id.titleBar);
        UserSession userSession = UserSession.getInstance();
        // The config value is used as a format pattern, with the user id as its only argument.
        titleBar.setSubTitle(String.format(config.getUserId(), userSession.getUserId()));
        titleBar.setTitle(config.getTaskTitle());
        titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.notesList);
        AppUtils.setRoundOutline(recyclerView, StatusBarUtils.dp2px(8));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created and stored in the field in the same expression, so the field is
        // set before the first onRefresh below.
        recyclerView.setAdapter(this.adapter = new TaskAdapter(this));

        loadingView = findViewById(R.id.loading);
        loadingView.setOnRefreshListener(this);

        // Fills the list at once. The loading view calls onRefresh again when the user asks it to
        // refresh.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        List<TaskInfo> tasks = null;
        TaskData task = ConfigManager.getInstance().getConfig().getTask();
        // A missing task section and a hidden one are both treated like an empty list.
        if (task != null && task.isVisible()) {
            tasks = task.getTasks();
        }
        // Only a non-empty list hides the loading view. Otherwise the view stays visible with the
        // empty text, and the adapter is cleared with null so an older list does not stay on
        // screen.
        if (tasks != null && tasks.size() > 0) {
            loadingView.resetState();
            loadingView.setVisibility(View.GONE);
            adapter.setList(tasks);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showError(AppUtils.getConfig().getTaskEmpty());
            adapter.setList(null);
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Items are the TaskInfo objects handed to the adapter in onRefresh.
        onTaskClick((TaskInfo) item);

    }

    public void onTaskClick(final TaskInfo taskInfo) {
        // Read before any check so that the ad callbacks below can save current + 1 as the new
        // step count.
        int current = taskInfo.getCurrent();

        final Json config = AppUtils.getConfig();
        String progressKey = config.getKeyTaskProgress();
        // Holds the id of the task in progress. saveProgress writes it on every step and clears it
        // once a task reaches its total.
        String taskId = AppCache.getString(progressKey);
        boolean contains = false;
        if(!TextUtils.isEmpty(taskId)){
            // The loop does not stop at the first match; a duplicate id only sets the flag again.
            for (TaskInfo info : adapter.data) {
                if(info.getId().equals(taskId)){
                    contains = true;
                }
            }
        }
        // a stored task that is no longer listed is discarded
        if(!contains){
            AppCache.putString(progressKey, "");
            taskId = null;
        }



        String adType = taskInfo.getAdType();
        // Only one task may be in progress. Tapping a different task while one is unfinished shows
        // the error dialog and stops. Tapping the same task, or any task when none is stored, goes
        // on.
        if (!TextUtils.isEmpty(taskId) && !taskInfo.getId().equals(taskId)) {
            DialogError dialogError = new DialogError(this);
            dialogError.showError(config.getTaskErrorTitle(), config.getTaskErrorTips());
            return;
        }

        long keyTaskTime = AppCache.getLong(config.getKeyTaskTime());
        long nowTime = System.currentTimeMillis();
        // Whole seconds since the last finished task, with the remainder dropped: a stored
        // 1,000,000 ms and a now of 1,030,500 ms give 30.
        long time = (nowTime - keyTaskTime) / 1000;

        TaskData task = ConfigManager.getInstance().getConfig().getTask();
        // If the task config is missing, a fresh TaskData is used, so the interval comes from its
        // defaults instead of a null dereference.
        if (task == null){
            task = new TaskData();
        }
        int intervalTask = task.getIntervalNextTaskSecond();
        if(time < intervalTask){
            // The interval is shown in minutes, rounded up to two places: 90 s gives 1.50 and 100
            // s gives 1.67. The message reports the configured interval.
            BigDecimal bigDecimal = new BigDecimal((float) intervalTask / 60).setScale(2, BigDecimal.ROUND_UP);
            DialogError dialogError = new DialogError(this);
            dialogError.showError(config.getTaskErrorTitle(), String.format(config.getTaskErrorTaskTips(), bigDecimal.doubleValue()));
            return;
        }


        // The second cooldown applies between steps of any task. It is measured from the step time
        // that saveProgress stamps on every step.
        keyTaskTime = AppCache.getLong(config.getKeyTaskStepTime());
        time = (nowTime - keyTaskTime) / 1000;
        task = ConfigManager.getInstance().getConfig().getTask();
        if (task == null){
            task = new TaskData();
        }
        intervalTask = task.getIntervalNextStepSecond();
        if(time < intervalTask){
            BigDecimal bigDecimal = new BigDecimal((float) intervalTask / 60).setScale(2, BigDecimal.ROUND_UP);
            DialogError dialogError = new DialogError(this);
            dialogError.showError(config.getTaskErrorTitle(), String.format(config.getTaskErrorStepTips(), bigDecimal.doubleValue()));
            return;
        }

        // The ad type picks the path. With "1" a video plays, and the step counts only if the
        // video was closed after finishing. With "2" an interstitial shows behind a loading
        // dialog, and the step counts once it is closed. Any other value counts the step with no
        // ad.
        if ("1".equals(adType)) {
            AdManager.showVideoDialog(ActivityTask.this, new AdStateListener() {
                @Override
                public void onResult(AdResult result) {
                    if (result.closed) {
                        // Closing the video before its end only shows the invalid-video toast, and
                        // no progress is saved.
                        if (!result.finished) {
                            AppCache.showToast(AppUtils.getConfig().getVideoErrorValid(), Toast.LENGTH_SHORT);
                            return;
                        }
                        saveProgress(taskInfo, current + 1);
                        // Only the video path notifies other listeners to refresh, and only when
                        // the shared notifier exists.
                        EventNotifier notifier = Answer.instance.eventNotifier;
                        if (notifier != null) {
                            notifier.notifyChanged("refresh");
                        }
                    }
                }

                @Override
                public void onPlayStart() {

                }
            });
        } else if ("2".equals(adType)) {
            showLoading(AppUtils.getConfig().getLoading());
            new InterstitialController().loadAndShow(ActivityTask.this, 0, new AdStateListener() {
                @Override
                public void onResult(AdResult result) {
                    // The loading dialog is dismissed in both callbacks, so it is gone whichever
                    // one arrives.
                    dismissLoading();
                    if (result.closed) {
                        saveProgress(taskInfo, current + 1);
                        return;
                    }
                    // Any result that is not a close is treated as a failure, and its error
                    // message is shown.
                    AppCache.showToast(result.errorMessage, Toast.LENGTH_SHORT);
                }

                @Override
                public void onPlayStart() {
                    dismissLoading();
                }
            });
        } else {
            saveProgress(taskInfo, current + 1);
        }
    }

    /**
     * Records one step: marks the task as in progress, sets its step count to index and stamps the
     * step time. When index reaches the total, for example total 3 and current 2 giving index 3,
     * it clears the in-progress id and stamps the task time. That starts the cooldown between
     * tasks that onTaskClick checks.
     */
    public final void saveProgress(TaskInfo taskInfo, int index) {
        final Json config = AppUtils.getConfig();
        AppCache.putString(config.getKeyTaskProgress(), taskInfo.getId());
        AppCache.putInt(config.getKeyTaskIds() + taskInfo.getId(), index);
        AppCache.putLong(AppUtils.getConfig().getKeyTaskStepTime(), System.currentTimeMillis());
        if (index >= taskInfo.getTotal()) {
            AppCache.putString(config.getKeyTaskProgress(), "");
            AppCache.putLong(config.getKeyTaskTime(), System.currentTimeMillis());
        }
        // Without an adapter the storage is still updated, but nothing is redrawn.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
