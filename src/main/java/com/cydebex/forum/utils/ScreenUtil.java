package com.cydebex.forum.utils;

import android.content.res.Resources;

public final class ScreenUtil {

    /** Width of the screen in pixels (in the orientation current when the class was loaded). */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    private ScreenUtil() {
    }
}
