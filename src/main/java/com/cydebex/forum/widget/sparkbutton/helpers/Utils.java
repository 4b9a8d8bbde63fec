package com.cydebex.forum.widget.sparkbutton.helpers;

import android.content.res.Resources;

/**
 * Context-free unit helpers for the spark button and for callers that size views in code.
 */
public class Utils {

    private Utils() {
    }

    /** dp to whole pixels on the system display metrics, rounded to nearest. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
