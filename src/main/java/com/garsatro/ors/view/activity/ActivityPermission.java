/*
 * A helper activity with no layout of its own that asks for storage permission. On API 23 and
 * above it requests both read and write external storage if either is missing, and finishes once
 * the user answers; otherwise it finishes at once. In onDestroy it picks up the callback stored in
 * PermissionHelper, clears it, and when storage access is granted has the waiting share-code
 * fragment save its image.
 */
package com.garsatro.ors.view.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import app.ui.LoadingBaseActivity;
import app.ui.fragment.ShareCodeFragment;
import app.ui.fragment.ShareCodeHolder;
import app.util.PermissionHelper;

import com.garsatro.ors.Answer;

public class ActivityPermission extends LoadingBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (!PermissionHelper.getInstance().hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        !PermissionHelper.getInstance().hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            // Request code 100 is not checked in onRequestPermissionsResult, which finishes on any
            // result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {

            // Below API 23 storage permission is granted at install, so there is nothing to ask.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        PermissionHelper.PermissionCallback callback = permissionHelper.callback;
        if (null != callback) {

            // Cleared before use, so a pending callback is handled at most once, even if access
            // was denied.
            permissionHelper.callback = null;

            boolean granted = permissionHelper.hasStoragePermissions(Answer.app.getContext());
            // The stored callback must be a ShareCodeHolder; any other type throws
            // ClassCastException here.
            ShareCodeHolder holder = (ShareCodeHolder) callback;
            if (granted) {
                ShareCodeFragment fragment = holder.fragment;
                fragment.saveImage();
            }
        }
    }
}
