// Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions), not served here: only what the app calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions through a headless {@link RxPermissionsFragment} and emits whether all were granted.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.context = fragment.getActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * On subscribe: emits true at once if every permission is already granted, otherwise asks for them and emits
     * whether all were granted once the user answered.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            return fragment().request(permissions);
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment fragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
