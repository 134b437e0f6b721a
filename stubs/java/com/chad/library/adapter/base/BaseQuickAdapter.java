package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the list-adapter library's BaseQuickAdapter: a RecyclerView adapter over a data list
 * that inflates one row layout, hands each row to convert, reports row taps, shows the empty layout
 * while the list is empty, and adds the load-more row when the adapter implements LoadMoreModule.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int LOAD_MORE_VIEW = 0x10000222;
    public static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    public List<T> data;
    public boolean isUseEmpty = true;
    public FrameLayout mEmptyLayout;
    public OnItemClickListener mOnItemClickListener;
    public RecyclerView mRecyclerView;
    private BaseLoadMoreModule mLoadMoreModule;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        if (this instanceof LoadMoreModule) {
            mLoadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
    }

    protected abstract void convert(VH holder, T item);

    public Context getContext() {
        return mRecyclerView.getContext();
    }

    public BaseLoadMoreModule getLoadMoreModule() {
        if (mLoadMoreModule == null) {
            throw new IllegalStateException("Please first implements LoadMoreModule");
        }
        return mLoadMoreModule;
    }

    public boolean hasEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && isUseEmpty && data.isEmpty();
    }

    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        if (mLoadMoreModule != null) {
            mLoadMoreModule.reset();
        }
        notifyDataSetChanged();
        if (mLoadMoreModule != null) {
            mLoadMoreModule.checkDisableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        return data.size() + (mLoadMoreModule != null && mLoadMoreModule.hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        // No header or footer rows exist here, so positions map straight to data; the library
        // offsets them by its header count.
        return position < data.size() ? getDefItemViewType(position) : LOAD_MORE_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == LOAD_MORE_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            ViewParent emptyParent = mEmptyLayout.getParent();
            if (emptyParent instanceof ViewGroup) {
                ((ViewGroup) emptyParent).removeView(mEmptyLayout);
            }
            return createBaseViewHolder(mEmptyLayout);
        }
        if (viewType == LOAD_MORE_VIEW) {
            return createBaseViewHolder(mLoadMoreModule.createLoadMoreView(parent));
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        if (mOnItemClickListener != null && !isFixedViewType(viewType)) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(android.view.View view) {
        // Always a plain BaseViewHolder, so an adapter typed with a holder subclass fails with a
        // ClassCastException where that subclass is used; the library builds the declared holder
        // class by reflection.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mLoadMoreModule != null) {
            mLoadMoreModule.autoLoadMore(position);
        }
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                break;
            case LOAD_MORE_VIEW:
                mLoadMoreModule.convertLoadMoreView(holder);
                break;
            default:
                convert(holder, data.get(position));
        }
    }

    /** Rows of the fixed kinds (empty, load-more, section header) take a whole grid row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Only GridLayoutManager gets full-width fixed rows here; the library also makes them
        // full-span in a StaggeredGridLayoutManager.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            GridLayoutManager.SpanSizeLookup defLookup = manager.getSpanSizeLookup();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? manager.getSpanCount() : defLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }
}
