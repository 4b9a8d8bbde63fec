// Stand-in for the Baidu Map SDK: initialisation does nothing (no native library, no key check).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
