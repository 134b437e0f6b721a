/*
 * Base for fragments that inflate their own layout into a shared frame and track whether they are
 * on screen. Subclasses supply a layout id and a setupViews step, which runs once the view exists.
 * Visibility changes from the pager hint and from pause and resume arrive as onVisible and
 * onInvisible. The created, visible and state flags are saved and restored with the instance
 * state.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.division.identify.R;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    public boolean visible = false;
    public boolean created = false;
    /**
     * Zero makes the fragment count as visible as soon as its view is created; any other value
     * waits for a visible hint.
     */
    public int state;

    public abstract int getLayoutId();

    public abstract void setupViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, null);
        int layoutId = getLayoutId();
        // A zero layout id leaves the base frame empty.
        if (layoutId != 0) {
            View child = getActivity().getLayoutInflater().inflate(layoutId, null);
            child.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ((FrameLayout) view.findViewById(R.id.root_container)).addView(child);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // visible is not cleared here, so the next resume calls onVisible(true) again.
        if (visible) {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (created && visible) {
            onVisible(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("vs", visible);
            outState.putBoolean("cv", created);
            outState.putInt("cr", state);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before onViewStateRestored, so any restored flags replace the ones set here.
        created = true;
        if (state == 0) {
            visible = true;
        }
        setupViews();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            visible = savedInstanceState.getBoolean("vs", false);
            created = savedInstanceState.getBoolean("cv", false);
            state = savedInstanceState.getInt("cr", 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 通告是否可见
        if (created) {
            if (isVisibleToUser) {
                visible = true;
                onVisible(false);
            } else {
                visible = false;
                onInvisible();
            }
        }
    }

    public void onVisible(boolean paused) {
    }

    public void onInvisible() {
    }

    /**
     * Returns null instead of throwing when the fragment has no view yet or the lookup fails.
     */
    public View findViewSafe(int viewId) {
        try {
            return getView().findViewById(viewId);
        } catch (Throwable e) {
            return null;
        }
    }
}
