package com.cydebex.forum.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {

    private PackageUtil() {
    }

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * The version name of the app, or "Null" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = packageInfo(context).versionName;
            return name == null ? "Null" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "Null";
        }
    }

    /**
     * The version code of the app, or 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
