/*
 * Makes the status bar transparent and lets the activity's content lay out beneath it, chosen by
 * API level. From Lollipop it uses a transparent bar colour plus the layout-fullscreen flags, on
 * KitKat the translucent-status flag, and below KitKat it does nothing.
 */
package com.cydebex.forum.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Lets the content (e.g. a header image) draw behind a fully transparent status bar.
     */
    public static void setImgTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because it draws its own scrim over the colour set
            // below. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
