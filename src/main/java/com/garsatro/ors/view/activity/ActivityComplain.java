/*
 * Shows the complaint screen, whose list of complaint entries comes from the app config. onCreate
 * Base64-decodes the config content, parses it into a list and passes it to onSuccess, which wraps
 * it in a ComplainListFragment and adds that as the back-stack entry "root". Further pages are
 * pushed with addFragment, and onBackPressed pops them one at a time until only the root remains,
 * then finishes.
 */
package com.garsatro.ors.view.activity;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import app.client.SoundManager;
import app.network.callback.ResultCallback;
import app.ui.LoadingBaseActivity;
import app.ui.fragment.ComplainListFragment;
import app.ui.fragment.ComplainPostFragment;
import app.util.AppUtils;
import app.util.ComplainListTypeToken;
import app.util.StatusBarUtils;

import lib.json.parser.JsonUtils;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉界面
 */
public class ActivityComplain extends LoadingBaseActivity implements ResultCallback {

    /**
     * Filled lazily by obtainFragmentManager so every caller shares one manager.
     */
    public FragmentManager fragmentManager;

    public ComplainPostFragment complainPage;

    public final FragmentManager obtainFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    /**
     * Builds the transaction directly: an add (command 1) into R.id.container with no fragment
     * tag. The given tag becomes the back-stack entry name instead.
     */
    public final void addFragment(String tag, Fragment fragment) {
        FragmentManager manager = obtainFragmentManager();
        BackStackRecord ft = new BackStackRecord(manager);
        ft.doAddOp(R.id.container, fragment, null, 1);
        // add the transaction to the back stack under the given tag, then commit
        if (!ft.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // These fields do the same as addToBackStack(tag) on the transaction.
        ft.mAddToBackStack = true;
        ft.mName = tag;
        ft.commit();
    }

    @Override
    public void onBackPressed() {

        // The click sound plays on every back press, before any branch is chosen.
        SoundManager.getInstance().playEffect(R.raw.click);

        // When complainPage is set, back closes the whole screen instead of popping fragments.
        if (complainPage != null) {
            finish();
            return;
        }
        // When getBackStackEntryCount() reports 2 or more, back is handled inside the activity. With only the root
        // entry, the activity finishes instead.
        if (obtainFragmentManager().getBackStackEntryCount() >= 2) {
            FragmentManager manager = obtainFragmentManager();
            // A pop with no name, id -1 and flags 0 removes only the top back-stack entry, like
            // popBackStack().
            manager.enqueueAction(manager.new PopBackStackState(null, -1, 0), false);
            return;
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_complain);

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("投诉");
        StatusBarUtils.setStatusBarLightMode(this, true);
        titleBar.setTitleStatusBarHeight(StatusBarUtils.getStatusBarHeight(titleBar.getContext()));
        titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        Json config = AppUtils.getConfig();
        String encodedContent = config.getComplainContent();

        // An empty or missing config value leaves this null, and the screen then shows an empty
        // list.
        List dataList = null;
        if (!TextUtils.isEmpty(encodedContent)) {
            // The decoded bytes become text in the platform default charset before being parsed
            // against the list type from ComplainListTypeToken.
            String content = new String(Base64.decode(encodedContent, Base64.DEFAULT));
            dataList = (List) JsonUtils.fromJson(content, new ComplainListTypeToken().getType());
        }
        // The local data is handed over through the same callback a network result would use.
        onSuccess(dataList);
    }

    @Override
    public void onFailed(int code, String message) {

    }

    @Override
    public void onProgress(Object... args) {

    }

    @Override
    public void onSuccess(Object result) {
        List dataList = (List) result;
        // A fresh list is built so the fragment always gets a non-null list, even when no data was
        // parsed.
        ArrayList items = new ArrayList<>();
        if (dataList != null) {
            items.addAll(dataList);
        }
        // The root fragment is itself on the back stack, which is why onBackPressed only pops when
        // there are two or more entries.
        addFragment("root", new ComplainListFragment(items));
    }

}
