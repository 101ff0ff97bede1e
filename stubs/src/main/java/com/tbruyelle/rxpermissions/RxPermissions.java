/*
 * Replacement for RxPermissions (RxJava 1 flavour). requestEach emits one Permission per name:
 * at once for a permission that is already granted, and for the others when the system answers
 * the request made through a headless fragment added to the activity.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                List<Permission> granted = new ArrayList<>();
                List<String> ask = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(new Permission(name, true));
                    } else {
                        ask.add(name);
                    }
                }
                if (ask.isEmpty()) {
                    return Observable.from(granted);
                }
                PublishSubject<Permission> results = PublishSubject.create();
                getFragment().request(ask.toArray(new String[ask.size()]), results);
                // Already granted permissions are emitted first, and the asked ones follow in the
                // order the fragment reports them. The library keeps the order of the arguments
                // instead, so the emission order here can differ from it.
                return Observable.from(granted).concatWith(results);
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }
}
