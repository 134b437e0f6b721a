package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment.app.BackStackRecord: a committed transaction. It runs its
 * operations on the manager, joins the back stack if asked, and runs them in reverse when popped.
 */
public class BackStackRecord extends FragmentTransaction implements FragmentManager.OpGenerator {

    final FragmentManager mManager;
    boolean mCommitted;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    /**
     * Unlike AndroidX, commit never throws after the state is saved, and it behaves exactly as
     * commitAllowingStateLoss.
     */
    @Override
    public int commit() {
        return commitAllowingStateLoss();
    }

    @Override
    public int commitAllowingStateLoss() {
        markCommitted();
        mManager.enqueueAction(this, true);
        return mAddToBackStack ? mManager.backStack.size() : -1;
    }

    @Override
    public void commitNowAllowingStateLoss() {
        markCommitted();
        generateOps();
    }

    private void markCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    @Override
    public boolean generateOps() {
        if (mAddToBackStack) {
            mManager.backStack.add(this);
        }
        for (Op op : mOps) {
            if (mAddToBackStack) {
                op.fragment.mBackStackNesting++;
            }
            // Only add, detach and attach take effect, and any other command is skipped, whereas
            // AndroidX also runs remove, replace, hide and show.
            switch (op.cmd) {
                case OP_ADD:
                    mManager.addFragment(op.fragment);
                    break;
                case OP_DETACH:
                    mManager.setDetached(op.fragment, true);
                    break;
                case OP_ATTACH:
                    mManager.setDetached(op.fragment, false);
                    break;
            }
        }
        return true;
    }

    void executePopOps() {
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            op.fragment.mBackStackNesting--;
            switch (op.cmd) {
                case OP_ADD:
                    mManager.removeFragment(op.fragment);
                    break;
                case OP_DETACH:
                    mManager.setDetached(op.fragment, false);
                    break;
                case OP_ATTACH:
                    mManager.setDetached(op.fragment, true);
                    break;
            }
        }
    }
}
