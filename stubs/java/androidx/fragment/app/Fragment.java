/*
 * Only these callbacks exist, so onAttach, onCreate, onStart and onStop, which AndroidX also
 * calls, never run here.
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.fragment.app.Fragment: the callbacks its FragmentManager drives (view
 * creation into the container, resume, pause, view and fragment destruction) and the host lookups.
 */
public class Fragment {

    int mState = FragmentManager.INITIALIZING;
    FragmentActivity mHost;
    int mContainerId;
    ViewGroup mContainer;
    View mView;
    String mTag;
    boolean mAdded;
    boolean mDetached;
    int mBackStackNesting;
    boolean mUserVisibleHint = true;

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public View getView() {
        return mView;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }
}
