// Stand-in for RxPermissions: asks for runtime permissions through the activity's (or fragment's)
// permission request and answers with what was granted. The owning XActivity/XFragment forwards
// onRequestPermissionsResult here.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final Activity activity;
    private final Fragment fragment;
    private final Map<String, ReplaySubject<Permission>> pending = new HashMap<>();

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits true once when every permission is granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** Emits one Permission per name, in order; asks only for those not yet granted. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            for (String name : permissions) {
                // Unlike the library, a permission revoked by device policy is not reported as
                // denied up front; it is requested like any other.
                if (ContextCompat.checkSelfPermission(host(), name) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                ReplaySubject<Permission> answer = pending.get(name);
                if (answer == null) {
                    answer = ReplaySubject.create();
                    pending.put(name, answer);
                    ask.add(name);
                }
                answers.add(answer);
            }
            if (!ask.isEmpty()) {
                String[] names = ask.toArray(new String[0]);
                if (fragment != null) {
                    fragment.requestPermissions(names, REQUEST_CODE);
                } else {
                    ActivityCompat.requestPermissions(activity, names, REQUEST_CODE);
                }
            }
            return Observable.concat(answers);
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            ReplaySubject<Permission> answer = pending.remove(permissions[i]);
            if (answer == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            answer.onNext(new Permission(permissions[i], granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(host(), permissions[i])));
            answer.onComplete();
        }
    }

    private Activity host() {
        return fragment != null ? fragment.getActivity() : activity;
    }
}
