// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written for this app:
// checks with ContextCompat.checkSelfPermission and asks with ActivityCompat.requestPermissions;
// the answer is read again when the activity comes back to the front after the system dialog.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every permission is granted (asking for the missing ones first). */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            if (missing.isEmpty()) return Observable.just(true);
            if (activity.isFinishing()) return Observable.just(false);
            AsyncSubject<Boolean> result = AsyncSubject.create();
            Application app = activity.getApplication();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                boolean paused;

                private void answer(boolean granted) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    result.onNext(granted);
                    result.onComplete();
                }

                @Override
                public void onActivityPaused(Activity a) {
                    if (a == activity) paused = true;
                }

                @Override
                public void onActivityResumed(Activity a) {
                    if (a != activity || !paused) return;
                    boolean all = true;
                    for (String p : missing) all &= isGranted(p);
                    answer(all);
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == activity) answer(false);
                }

                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }
            });
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            return result;
        });
    }
}
