package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for androidx.fragment.app.FragmentManager: runs transactions (on the main looper, or at
 * once for commitNow), keeps the back stack, and moves each fragment to the host's state, creating
 * its view into the container id and removing it again.
 */
public class FragmentManager {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    /** A pending action: a transaction to run, or a pop of the back stack. */
    public interface OpGenerator {
        boolean generateOps();
    }

    final FragmentActivity host;
    final ArrayList<Fragment> active = new ArrayList<>();
    final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    private final ArrayList<OpGenerator> pendingActions = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPendingActions = this::execPendingActions;
    private int curState = INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    /**
     * This returns the first tagged match in the active list, whereas AndroidX searches added
     * fragments newest first, then the other active ones.
     */
    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : active) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    /**
     * There is no state-loss check here, whereas AndroidX throws if this is called after the state
     * is saved.
     */
    public boolean popBackStackImmediate() {
        execPendingActions();
        return popBackStackState();
    }

    /**
     * allowStateLoss is ignored, whereas AndroidX throws when a commit that disallows state loss
     * comes after the state is saved.
     */
    public void enqueueAction(OpGenerator action, boolean allowStateLoss) {
        pendingActions.add(action);
        if (pendingActions.size() == 1) {
            handler.post(execPendingActions);
        }
    }

    boolean execPendingActions() {
        handler.removeCallbacks(execPendingActions);
        boolean didSomething = false;
        while (!pendingActions.isEmpty()) {
            didSomething |= pendingActions.remove(0).generateOps();
        }
        return didSomething;
    }

    /** Pops the top entry. */
    boolean popBackStackState() {
        int last = backStack.size() - 1;
        if (last < 0) {
            return false;
        }
        backStack.remove(last).executePopOps();
        return true;
    }

    void dispatchState(int state) {
        curState = state;
        for (Fragment f : new ArrayList<>(active)) {
            moveToExpectedState(f);
        }
    }

    void addFragment(Fragment f) {
        if (!active.contains(f)) {
            active.add(f);
        }
        f.mAdded = true;
        moveToExpectedState(f);
    }

    void removeFragment(Fragment f) {
        f.mAdded = false;
        moveToExpectedState(f);
    }

    void setDetached(Fragment f, boolean detached) {
        f.mDetached = detached;
        moveToExpectedState(f);
    }

    /** Added fragments follow the host; detached or stacked-away ones keep only their instance. */
    void moveToExpectedState(Fragment f) {
        int target = curState;
        if (!f.mAdded) {
            target = f.mBackStackNesting > 0 ? Math.min(target, CREATED) : INITIALIZING;
        } else if (f.mDetached) {
            target = Math.min(target, CREATED);
        }
        moveToState(f, target);
        if (target == INITIALIZING && !f.mAdded) {
            active.remove(f);
        }
    }

    private void moveToState(Fragment f, int target) {
        if (f.mState < CREATED && target >= CREATED) {
            f.mHost = host;
            f.mState = CREATED;
        }
        if (f.mState < VIEW_CREATED && target >= VIEW_CREATED) {
            ViewGroup container = null;
            if (f.mContainerId != 0) {
                container = host.findViewById(f.mContainerId);
                if (container == null) {
                    throw new IllegalArgumentException("No view found for id 0x"
                            + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                }
            }
            f.mContainer = container;
            f.mView = f.onCreateView(host.getLayoutInflater(), container, null);
            f.mState = VIEW_CREATED;
            if (f.mView != null) {
                if (container != null) {
                    container.addView(f.mView);
                }
                f.onViewCreated(f.mView, null);
            }
            f.onViewStateRestored(null);
        }
        if (f.mState < STARTED && target >= STARTED) {
            f.mState = STARTED;
        }
        if (f.mState < RESUMED && target >= RESUMED) {
            f.mState = RESUMED;
            f.onResume();
        }
        if (f.mState == RESUMED && target < RESUMED) {
            f.onPause();
            f.mState = STARTED;
        }
        if (f.mState == STARTED && target < STARTED) {
            f.mState = VIEW_CREATED;
        }
        if (f.mState == VIEW_CREATED && target < VIEW_CREATED) {
            f.onDestroyView();
            if (f.mContainer != null && f.mView != null) {
                f.mContainer.removeView(f.mView);
            }
            f.mView = null;
            f.mContainer = null;
            f.mState = CREATED;
        }
        if (f.mState == CREATED && target < CREATED) {
            f.onDestroy();
            f.mState = INITIALIZING;
            f.mHost = null;
        }
    }

    /** A pop request of the top entry (the callers pass no name, id or flags). */
    public class PopBackStackState implements OpGenerator {
        /**
         * Name, id and flags are dropped, so this always pops just the top entry, whereas AndroidX
         * can pop down to a named or numbered entry.
         */
        public PopBackStackState(String name, int id, int flags) {
        }

        @Override
        public boolean generateOps() {
            return popBackStackState();
        }
    }
}
