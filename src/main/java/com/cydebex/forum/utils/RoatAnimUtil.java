/*
 * Rotates a view to 45 degrees or back to 0 with short view-property animations.
 */
package com.cydebex.forum.utils;

import android.view.View;

/**
 * Turns a "+" button into an "x" and back.
 */
public final class RoatAnimUtil {

    private static final long DURATION = 200L;

    private RoatAnimUtil() {
    }

    public static void startAnimationIn(View view) {
        // Cancelling first lets a reversal start from the current angle mid-animation.
        view.animate().cancel();
        view.animate().rotation(45f).setDuration(DURATION).start();
    }

    public static void startAnimationOut(View view) {
        view.animate().cancel();
        view.animate().rotation(0f).setDuration(DURATION).start();
    }
}
