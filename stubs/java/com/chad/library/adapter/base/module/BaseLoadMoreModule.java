package com.chad.library.adapter.base.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Stand-in for the list-adapter library's BaseLoadMoreModule: the load-more row after the data.
 * Binding that row while its status is Complete asks the listener for the next page; a failed page
 * is asked for again by tapping the row. The app sets the status fields itself.
 */
public class BaseLoadMoreModule {

    public final BaseQuickAdapter<?, ?> baseQuickAdapter;
    public OnLoadMoreListener mLoadMoreListener;
    public LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    public boolean isLoadEndMoreGone;
    public boolean isAutoLoadMore = true;
    private boolean isEnableLoadMore;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public boolean hasLoadMoreView() {
        if (mLoadMoreListener == null || !isEnableLoadMore) {
            return false;
        }
        if (loadMoreStatus == LoadMoreStatus.End && isLoadEndMoreGone) {
            return false;
        }
        return !baseQuickAdapter.data.isEmpty();
    }

    public int getLoadMoreViewPosition() {
        // The index counts the data rows only; the library adds the header and footer row counts
        // to the data size.
        return baseQuickAdapter.hasEmptyView() ? -1 : baseQuickAdapter.data.size();
    }

    public void setEnableLoadMore(boolean value) {
        boolean had = hasLoadMoreView();
        isEnableLoadMore = value;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!had && has) {
            loadMoreStatus = LoadMoreStatus.Complete;
            baseQuickAdapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** Loading more stays on when the rows do not fill the list (the library's default). */
    public void checkDisableLoadMoreIfNotFullPage() {
    }

    public void reset() {
        loadMoreStatus = LoadMoreStatus.Complete;
    }

    public void autoLoadMore(int position) {
        if (!isAutoLoadMore || !hasLoadMoreView() || position < baseQuickAdapter.getItemCount() - 1
                || loadMoreStatus != LoadMoreStatus.Complete) {
            return;
        }
        invokeLoadMore();
    }

    private void invokeLoadMore() {
        loadMoreStatus = LoadMoreStatus.Loading;
        RecyclerView recyclerView = baseQuickAdapter.mRecyclerView;
        Runnable call = () -> {
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        };
        if (recyclerView != null) {
            recyclerView.post(call);
        } else {
            call.run();
        }
    }

    public View createLoadMoreView(ViewGroup parent) {
        // This builds a plain text row. The library instead inflates its load-more view's layout,
        // which has separate loading, failed and end views.
        TextView view = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (loadMoreStatus == LoadMoreStatus.Fail) {
                invokeLoadMore();
                baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
            }
        });
        return view;
    }

    public void convertLoadMoreView(BaseViewHolder holder) {
        TextView view = (TextView) holder.itemView;
        switch (loadMoreStatus) {
            case Loading:
                view.setText("Loading\u2026");
                break;
            case Fail:
                view.setText("Loading failed, tap to retry");
                break;
            case End:
                view.setText("No more data");
                break;
            default:
                view.setText("");
        }
    }
}
