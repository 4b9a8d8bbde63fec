// Stand-in for MobSDK (MobTech): initialisation does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
