/*
 * Headless fragment of the RxPermissions replacement: asks the system for permissions and passes
 * each answer to the subject waiting for it.
 */
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rx.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private final Map<String, PublishSubject<Permission>> waiting = new HashMap<>();

    void request(String[] permissions, PublishSubject<Permission> results) {
        for (String name : permissions) {
            waiting.put(name, results);
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty answer, which comes when the request is interrupted, fails every waiting
        // permission here. The library's loop over an empty array would leave those permissions
        // waiting.
        if (permissions.length == 0) {
            // 请求被打断：按未授予处理
            permissions = waiting.keySet().toArray(new String[0]);
            grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> results = waiting.remove(permissions[i]);
            if (results == null) {
                continue;
            }
            results.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            if (!waiting.containsValue(results)) {
                results.onCompleted();
            }
        }
    }
}
