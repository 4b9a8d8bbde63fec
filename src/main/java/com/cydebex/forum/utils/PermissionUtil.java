package com.cydebex.forum.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. Already granted permissions are reported at once; the others are asked
 * for through a headless fragment, which reports the user's answer on the main thread.
 */
public final class PermissionUtil {

    public interface Callback {
        /** True only when every asked permission is granted. */
        void onResult(boolean granted);
    }

    private static final String FRAGMENT_TAG = "PermissionUtil.Request";

    private PermissionUtil() {
    }

    public static void requestCamera(Activity activity, Callback callback) {
        request(activity, callback, Manifest.permission.CAMERA);
    }

    public static void requestWrite(Activity activity, Callback callback) {
        request(activity, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestAudio(Activity activity, Callback callback) {
        request(activity, callback, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The callback may be null (ask only).
     */
    public static void request(Activity activity, Callback callback, String... permissions) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> request(activity, callback, permissions));
            return;
        }
        if (activity == null) {
            deliver(callback, false);
            return;
        }
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                // Under scoped storage (Android 10+) this permission grants nothing, and from
                // Android 13 on it is always refused; the app's own files need no permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    continue;
                }
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            deliver(callback, true);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.isFinishing()) {
            // Before Android 6 a permission not granted at install cannot be granted at all.
            deliver(callback, false);
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.mPermissions = missing.toArray(new String[0]);
            fragment.mCallback = callback;
            activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    private static void deliver(Callback callback, boolean granted) {
        if (callback != null) {
            callback.onResult(granted);
        }
    }

    /**
     * Asks once and removes itself. It is retained across configuration changes so the answer
     * still reaches the callback after a rotation.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e;
        String[] mPermissions;
        Callback mCallback;

        public RequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (mPermissions == null) {
                // Recreated by the system after the process died: the callback is gone.
                remove();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(mPermissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result means the request was interrupted.
            boolean granted = grantResults != null && grantResults.length > 0;
            if (grantResults != null) {
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
            }
            Callback callback = mCallback;
            mCallback = null;
            remove();
            deliver(callback, granted);
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
