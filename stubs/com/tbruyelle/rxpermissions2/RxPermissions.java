// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2, not served by the registry),
// written from this app's callers. A small replacement: request() emits true at once when every
// permission is already granted (ContextCompat.checkSelfPermission); otherwise it asks the user
// through a headless RxPermissionsFragment and emits whether all of them were granted. Subscribe on
// the main thread.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            Context context = mActivity != null ? mActivity : mFragment.requireContext();
            if (allGranted(context, permissions)) {
                return Observable.just(true);
            }
            return getPermissionsFragment().request(permissions);
        });
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment getPermissionsFragment() {
        FragmentManager manager = mActivity != null
                ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
        Fragment existing = manager.findFragmentByTag(TAG);
        if (existing instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) existing;
        }
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        manager.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }
}
