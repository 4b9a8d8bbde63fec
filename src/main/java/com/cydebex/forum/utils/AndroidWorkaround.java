/*
 * Resizes the first child of an activity's content view on each global layout, giving it the
 * height of the window's visible frame. This keeps content above a software navigation bar on
 * screens drawn behind the system bars.
 */
package com.cydebex.forum.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * For screens drawn behind the system bars: keeps the content above a software navigation bar by
 * sizing it to the visible part of the window.
 */
public final class AndroidWorkaround {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    private AndroidWorkaround(View childOfContent) {
        mChildOfContent = childOfContent;
        mLayoutParams = childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChildOfContent);
    }

    /**
     * @param content the activity's {@code android.R.id.content}; its first child gets resized
     */
    public static void assistActivity(View content) {
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            new AndroidWorkaround(((ViewGroup) content).getChildAt(0));
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Prefers the system's own config flag; a device without it counts as having a bar when it
        // has neither a menu key nor a hardware back key.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    private void resizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // r.bottom is used as the height: for a visible frame ending at 1794 px, the child becomes
        // 1794 px tall.
        int usableHeightNow = r.bottom;
        // Repeated layouts with an unchanged frame request no new layout.
        if (usableHeightNow != mUsableHeightPrevious && mLayoutParams != null) {
            mLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
