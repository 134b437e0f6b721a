/*
 * Unlike the library, every adapter position gets its own view holder and view, and nothing is
 * recycled or cached. Item notices other than notifyItemChanged rebind the whole list without
 * animation, and scrolling moves the view's own scroll offset with no fling.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical list that creates and binds a
 * view holder for every adapter position (rebinding on each change notice), lays them out as a
 * list or, with a GridLayoutManager, as rows of spans, and scrolls by dragging.
 */
public class RecyclerView extends ViewGroup {

    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private boolean binding;
    private int contentHeight;
    private float lastY;
    private float downY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        rebind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.mRecyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Ignored here, whereas the library uses the flag to skip relayout of the RecyclerView itself
     * when adapter contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        // This returns a holder for any adapter position, even one scrolled out of sight, while
        // the library gives null for positions that are not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** Brings the children in line with the adapter: one holder per position, each bound again. */
    @SuppressWarnings("unchecked")
    void rebind() {
        // A notice that arrives during binding is retried on a later frame here, while the library
        // throws IllegalStateException when notified while it is computing a layout.
        if (binding) {
            post(this::rebind);
            return;
        }
        binding = true;
        try {
            int count = adapter == null ? 0 : adapter.getItemCount();
            for (int pos = 0; pos < count; pos++) {
                int type = adapter.getItemViewType(pos);
                ViewHolder holder = pos < holders.size() ? holders.get(pos) : null;
                if (holder == null || holder.mItemViewType != type) {
                    if (holder != null) {
                        removeView(holder.itemView);
                    }
                    holder = adapter.onCreateViewHolder(this, type);
                    holder.mItemViewType = type;
                    // An item view that already has a parent is detached here, while the library
                    // throws IllegalStateException when a created holder's view is already
                    // attached.
                    if (holder.itemView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                    }
                    addView(holder.itemView, Math.min(pos, getChildCount()));
                    if (pos < holders.size()) {
                        holders.set(pos, holder);
                    } else {
                        holders.add(holder);
                    }
                }
                holder.mPosition = pos;
                adapter.onBindViewHolder(holder, pos);
            }
            while (holders.size() > count) {
                ViewHolder gone = holders.remove(holders.size() - 1);
                gone.mPosition = NO_POSITION;
                removeView(gone.itemView);
            }
        } finally {
            binding = false;
        }
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    void rebind(int position) {
        if (binding || position < 0 || position >= holders.size()
                || holders.get(position).mItemViewType != adapter.getItemViewType(position)) {
            rebind();
            return;
        }
        binding = true;
        try {
            adapter.onBindViewHolder(holders.get(position), position);
        } finally {
            binding = false;
        }
    }

    /**
     * With no layout manager set, this still lays items out as a one-column list, whereas the
     * library skips layout and shows no items.
     */
    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private int spanSize(int position) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            // Span sizes are clamped to between 1 and spanCount here, while the library throws
            // IllegalArgumentException when an item asks for more spans than the grid has.
            return Math.max(1, Math.min(spanCount(), lookup.getSpanSize(position)));
        }
        return 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int spans = spanCount();
        int cell = Math.max(0, width - getPaddingLeft() - getPaddingRight()) / spans;
        boolean exactHeight = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
        int innerHeight = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int maxWidth = 0;
        int total = 0;
        int rowHeight = 0;
        int used = spans;
        for (int pos = 0; pos < holders.size(); pos++) {
            View child = holders.get(pos).itemView;
            int size = spanSize(pos);
            if (used + size > spans) {
                total += rowHeight;
                rowHeight = 0;
                used = 0;
            }
            used += size;
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                    ? getChildMeasureSpec(widthSpec, lp.leftMargin + lp.rightMargin, lp.width)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell * size, MeasureSpec.EXACTLY), lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT && exactHeight
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        total += rowHeight;
        contentHeight = total + getPaddingTop() + getPaddingBottom();
        int measuredWidth = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? maxWidth * spans + getPaddingLeft() + getPaddingRight() : width;
        setMeasuredDimension(measuredWidth, resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spanCount();
        int cell = Math.max(0, r - l - getPaddingLeft() - getPaddingRight()) / spans;
        int top = getPaddingTop();
        int rowHeight = 0;
        int used = spans;
        for (int pos = 0; pos < holders.size(); pos++) {
            View child = holders.get(pos).itemView;
            int size = spanSize(pos);
            if (used + size > spans) {
                top += rowHeight;
                rowHeight = 0;
                used = 0;
            }
            int left = getPaddingLeft() + used * cell;
            used += size;
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        scrollTo(0, Math.max(0, Math.min(getScrollY(), maxScroll())));
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                dragging = Math.abs(dy) > touchSlop && canScrollVertically(dy > 0 ? -1 : 1);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return maxScroll() > 0;
            case MotionEvent.ACTION_MOVE:
                int target = (int) (getScrollY() + lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(target, maxScroll())));
                lastY = ev.getY();
                break;
        }
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Places the adapter's rows; GridLayoutManager adds spans. Only the vertical layout is kept. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAbsoluteAdapterPosition() {
            return mPosition;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(recyclerViews)) {
                rv.rebind();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView rv : new ArrayList<>(recyclerViews)) {
                rv.rebind(position);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }
}
