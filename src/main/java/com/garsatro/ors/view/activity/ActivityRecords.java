/*
 * Shows a paged list of withdrawal records fetched through GameApi.getWithdrawNotes, with
 * pull-to-refresh and the adapter's load-more footer both starting requests. onRefresh resets
 * pageIndex to 1 and the load-more listener increments it. This activity is the ResultCallback for
 * both, so onSuccess and onFailed read pageIndex to decide whether to replace the list or append
 * to it. Requests are skipped while GameApi.isNotesLoading is set. A LoadingView placed as the
 * adapter's empty view shows progress and errors while the list has no rows, and its retry hook
 * calls onRefresh again.
 */
package com.garsatro.ors.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.GameApi;
import app.network.callback.ResultCallback;
import app.ui.LoadingBaseActivity;
import app.ui.adapter.WithdrawRecordAdapter;
import app.util.AppUtils;
import app.util.StatusBarUtils;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.widgets.LoadingView;
import com.garsatro.ors.view.widgets.TitleBar;

import java.util.Collection;
import java.util.List;

public class ActivityRecords extends LoadingBaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResultCallback, LoadingView.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;
    public LoadingView loadingView;
    public WithdrawRecordAdapter recordAdapter;
    /**
     * Page number of the latest request: set to 1 by onRefresh, incremented before each load-more
     * request, and decremented again when a request fails with a non-zero code.
     */
    public int pageIndex;
    /**
     * Rows requested per page, sent as a string alongside pageIndex.
     */
    public int pageSize = 50;

    @Override
    public void onProgress(Object... params) {
        // The full loading view shows only while data is empty, so loading a later page keeps the
        // rows visible.
        if (recordAdapter.data.size() <= 0 && loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);

        refreshLayout = findViewById(R.id.swiperLayout);
        refreshLayout.setOnRefreshListener(this);
        Json config = AppUtils.getConfig();
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(config.getCashNotesTitle());
        titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        RecyclerView notesList = findViewById(R.id.notesList);
        AppUtils.setRoundOutline(notesList, StatusBarUtils.dp2px(8.0F));
        notesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recordAdapter = new WithdrawRecordAdapter();
        // Auto load-more calls the listener below when the footer comes into view. The listener
        // advances pageIndex only when no notes request is pending, so a skipped trigger does not
        // skip a page.
        recordAdapter.getLoadMoreModule().isAutoLoadMore = true;
        recordAdapter.getLoadMoreModule().mLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!GameApi.isNotesLoading) {
                    // Incremented before the request so that onSuccess sees a value other than 1
                    // and appends the rows; onFailed undoes this on a non-zero code.
                    pageIndex++;
                    GameApi.getWithdrawNotes(pageIndex + "", pageSize + "", ActivityRecords.this);
                }
            }
        };
        recordAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Created in code rather than found in the layout, so it appears only inside the adapter's
        // empty layout; its retry calls onRefresh on this activity.
        loadingView = new LoadingView(getContext());
        loadingView.setOnRefreshListener(this);
        loadingView.setStyle(1);

        // Show the loading view as the adapter's empty view
        View emptyView = loadingView;
        // Item count before the empty layout is attached, compared afterwards to choose between a
        // single insert at position 0 and a full refresh.
        int oldItemCount = recordAdapter.getItemCount();
        boolean insertEmptyLayout;
        // The loading view goes into a FrameLayout kept in mEmptyLayout. A new container copies the loading
        // view's size, or fills the parent if it has no layout params; an existing one is only
        // resized.
        if (recordAdapter.mEmptyLayout == null) {
            FrameLayout emptyLayout = recordAdapter.mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            emptyLayout.setLayoutParams(layoutParams != null
                    ? new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            insertEmptyLayout = true;
        } else {
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            if (layoutParams != null) {
                ViewGroup.LayoutParams emptyLayoutParams = recordAdapter.mEmptyLayout.getLayoutParams();
                emptyLayoutParams.width = layoutParams.width;
                emptyLayoutParams.height = layoutParams.height;
                recordAdapter.mEmptyLayout.setLayoutParams(emptyLayoutParams);
            }
            insertEmptyLayout = false;
        }
        recordAdapter.mEmptyLayout.removeAllViews();
        recordAdapter.mEmptyLayout.addView(emptyView);
        // hasEmptyView below depends on this flag, so it must be set before that check.
        recordAdapter.isUseEmpty = true;
        if (insertEmptyLayout && recordAdapter.hasEmptyView()) {
            if (recordAdapter.getItemCount() > oldItemCount) {
                recordAdapter.notifyItemInserted(0);
            } else {
                recordAdapter.notifyDataSetChanged();
            }
        }

        notesList.setAdapter(recordAdapter);
        // The first page is requested only after the adapter is attached, so onProgress finds an
        // empty list and shows the loading view.
        onRefresh();
    }

    @Override
    public void onFailed(int code, String msg) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A code of 0 puts the footer into its end state and leaves pageIndex as it is, so no
        // further pages are requested from the footer.
        if (code == 0) {
            if (recordAdapter != null) {
                // No more pages
                BaseLoadMoreModule loadMoreModule = recordAdapter.getLoadMoreModule();
                if (loadMoreModule.hasLoadMoreView()) {
                    loadMoreModule.isLoadEndMoreGone = false;
                    loadMoreModule.loadMoreStatus = com.chad.library.adapter.base.loadmore.LoadMoreStatus.End;
                    loadMoreModule.baseQuickAdapter.notifyItemChanged(loadMoreModule.getLoadMoreViewPosition());
                }
            }
        } else {
            // Any other code rolls pageIndex back so the next load-more asks for the same page
            // again, and the footer shows its failure state.
            pageIndex--;
            if (recordAdapter != null) {
                // Loading the page failed
                BaseLoadMoreModule loadMoreModule = recordAdapter.getLoadMoreModule();
                if (loadMoreModule.hasLoadMoreView()) {
                    loadMoreModule.loadMoreStatus = com.chad.library.adapter.base.loadmore.LoadMoreStatus.Fail;
                    loadMoreModule.baseQuickAdapter.notifyItemChanged(loadMoreModule.getLoadMoreViewPosition());
                }
            }
        }
        // The error text goes to the loading view in both cases, but it is visible only while the
        // list is empty, because the view is the adapter's empty view.
        if (loadingView != null) {
            loadingView.showError(msg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        Collection notes = (List) result;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (loadingView != null) {
            loadingView.resetState();
        }
        if (recordAdapter != null) {
            // Page 1 replaces the whole list, which is how a pull-to-refresh discards the pages
            // loaded before it.
            if (1 == pageIndex) {
                recordAdapter.setList(notes);
            } else {
                // Append the next page
                recordAdapter.data.addAll(notes);
                // The new rows sit at the end, so the range starts at the new size minus the page
                // size; for example, 50 existing rows plus 50 new ones notify positions 50 to 99.
                recordAdapter.notifyItemRangeInserted(recordAdapter.data.size() - notes.size(), notes.size());
                // Equal sizes mean data was empty before this page, so the whole adapter is
                // refreshed.
                if (recordAdapter.data.size() == notes.size()) {
                    recordAdapter.notifyDataSetChanged();
                }
            }
            // After every successful page, the footer returns to its complete state so the next
            // scroll can load more, and checkDisableLoadMoreIfNotFullPage may then turn load-more
            // off.
            BaseLoadMoreModule loadMoreModule = recordAdapter.getLoadMoreModule();
            if (loadMoreModule.hasLoadMoreView()) {
                loadMoreModule.loadMoreStatus = com.chad.library.adapter.base.loadmore.LoadMoreStatus.Complete;
                loadMoreModule.baseQuickAdapter.notifyItemChanged(loadMoreModule.getLoadMoreViewPosition());
                loadMoreModule.checkDisableLoadMoreIfNotFullPage();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while a notes request is pending; otherwise page 1 is requested and its result
        // replaces the list in onSuccess.
        if (!GameApi.isNotesLoading) {
            pageIndex = 1;
            GameApi.getWithdrawNotes(pageIndex + "", pageSize + "", this);
        }
    }
}
