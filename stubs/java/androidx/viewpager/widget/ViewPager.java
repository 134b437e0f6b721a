/*
 * Unlike the library, pages jump without animation because smoothScroll is ignored, and no page
 * follows the finger or flings. A page changes only on release after a horizontal move of more
 * than a quarter of the width, and onPageScrollStateChanged is never called.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.viewpager.widget.ViewPager: keeps the pages within the offscreen limit of
 * the current one, lays each page out one pager width from its neighbour so that only the current
 * page shows, and turns a horizontal swipe into the next or previous page.
 */
public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<Object> items = new SparseArray<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private int curItem;
    private int offscreenPageLimit = 1;
    private float downX;
    private float downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.startUpdate(this);
            for (int i = 0; i < items.size(); i++) {
                this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            this.adapter.finishUpdate(this);
            items.clear();
        }
        this.adapter = adapter;
        curItem = 0;
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        curItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
                listener.onPageScrolled(item, 0f, 0);
            }
        }
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        adapter.startUpdate(this);
        for (int pos = 0; pos < adapter.getCount(); pos++) {
            boolean keep = Math.abs(pos - curItem) <= offscreenPageLimit;
            Object object = items.get(pos);
            if (keep && object == null) {
                items.put(pos, adapter.instantiateItem(this, pos));
            } else if (!keep && object != null) {
                adapter.destroyItem(this, pos, object);
                items.remove(pos);
            }
        }
        Object current = items.get(curItem);
        if (current != null) {
            adapter.setPrimaryItem(this, curItem, current);
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = adapter == null ? -1 : positionOf(child);
            // A view that belongs to no kept page is put past the last page.
            int left = getPaddingLeft() + (pos < 0 ? width * (items.size() + 1) : (pos - curItem) * width);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        // A swipe is taken here once horizontal travel exceeds vertical travel, while the library
        // requires it to be more than twice the vertical travel.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                setCurrentItem(curItem + (dx < 0 ? 1 : -1));
            }
        }
        return adapter != null;
    }
}
