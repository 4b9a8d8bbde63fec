// Stand-in for the Baidu Mobile Stat SDK: statistics calls do nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setDebugOn(boolean on) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
