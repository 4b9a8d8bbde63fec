package com.cydebex.forum.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public final class ThirdViewUtil {

    /** 1 when the AutoLayout library is on the class path, else 0. */
    public static int USE_AUTOLAYOUT;

    static {
        try {
            Class.forName("com.zhy.autolayout.AutoLayoutInfo");
            USE_AUTOLAYOUT = 1;
        } catch (ClassNotFoundException e) {
            USE_AUTOLAYOUT = 0;
        }
    }

    private ThirdViewUtil() {
    }

    /**
     * Binds the target's ButterKnife fields and listeners to the views under the given view.
     */
    public static Unbinder bindTarget(Object target, View view) {
        return ButterKnife.bind(target, view);
    }
}
