// Small replacement for RxPermissions 0.9 on RxJava 2 (the library is not served): it checks each
// permission through the Activity and asks the system for those not yet granted; the answer is read
// back when the Activity resumes, so a permission the system grants comes out granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        // The library answers granted below Android 6 without asking; this always asks the
        // Activity.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return request(permissions).flatMapIterable(list -> list);
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return request(permissions).map(list -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                names.append(names.length() == 0 ? "" : ", ").append(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    private Observable<List<Permission>> request(final String... permissions) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        // With no permissions this emits an empty result, where the library throws
        // IllegalArgumentException.
        if (missing.isEmpty()) {
            return Observable.just(results(permissions));
        }
        final PublishSubject<List<Permission>> subject = PublishSubject.create();
        final Application app = activity.getApplication();
        // The library learns the answer from onRequestPermissionsResult in a headless fragment;
        // here results are read on this Activity's next onActivityResumed, checking every
        // permission again, not just the missing ones.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    subject.onNext(results(permissions));
                    subject.onComplete();
                }
            }

            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return subject;
    }

    private List<Permission> results(String... permissions) {
        List<Permission> list = new ArrayList<>();
        for (String permission : permissions) {
            list.add(new Permission(permission, isGranted(permission),
                    activity.shouldShowRequestPermissionRationale(permission)));
        }
        return list;
    }
}
