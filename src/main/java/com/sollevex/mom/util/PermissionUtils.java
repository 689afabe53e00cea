/*
 * Each apply call first collects the permissions still missing; if none are, success fires at once
 * with no UI. Otherwise a RequestFragment is found by tag or added synchronously, the callback is
 * stored on it, and the request goes out through that fragment, so the answer arrives in its
 * onRequestPermissionsResult.
 */
package com.sollevex.mom.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a group of runtime permissions; the callback hears success when all are granted and
 * fail otherwise. The answer comes back to a small fragment without a view, added to the activity.
 */
public class PermissionUtils {
    private static final String FRAGMENT_TAG = "PermissionUtils";
    private final FragmentActivity activity;

    public PermissionUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    public void applyVideoPermission(PermissionCallBack callBack) {
        apply(callBack, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public void applyLocatePermission(PermissionCallBack callBack) {
        apply(callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void applyAudioPermission(PermissionCallBack callBack) {
        apply(callBack, Manifest.permission.RECORD_AUDIO);
    }

    public void applyStoragePermission(PermissionCallBack callBack) {
        apply(callBack, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void apply(PermissionCallBack callBack, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Already granted permissions are left out of the request.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.success();
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment before requestPermissions runs on it; a fragment
            // that is not attached cannot request.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        // The fragment is reused, so a new request replaces the earlier callback and only the
        // latest caller hears the answer.
        fragment.callBack = callBack;
        // Request code 1 is not checked when the result comes back.
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class RequestFragment extends Fragment {
        /**
         * Set by apply just before each request.
         */
        PermissionCallBack callBack;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result counts as denied; e.g. results {GRANTED, DENIED} give fail.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // A fragment that the system recreated has no callback, so its result is dropped.
            if (callBack != null) {
                if (granted) {
                    callBack.success();
                } else {
                    callBack.fail();
                }
            }
        }
    }

    public interface PermissionCallBack {
        void success();

        void fail();
    }
}
