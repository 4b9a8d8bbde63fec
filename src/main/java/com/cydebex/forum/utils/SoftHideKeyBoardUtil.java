/*
 * Shrinks the activity's first content child so that its bottom meets the top of the keyboard
 * while the keyboard is shown, and puts its height back when the keyboard hides. assistActivity
 * attaches one instance to that child. After that, every global layout runs
 * possiblyResizeChildOfContent, which compares the visible window frame with the root view's
 * height.
 */
package com.cydebex.forum.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * In full-screen or translucent-status windows adjustResize does not work; this makes the content
 * end at the top of the keyboard while the keyboard is shown.
 */
public final class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final int mOriginalHeight;
    private int mVisibleBottomPrevious;

    private SoftHideKeyBoardUtil(View childOfContent) {
        mChildOfContent = childOfContent;
        mLayoutParams = childOfContent.getLayoutParams();
        mOriginalHeight = mLayoutParams.height;
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    public static void assistActivity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The child must already have layout params, because the constructor reads and later
        // writes their height; without them nothing is attached.
        if (content != null && content.getChildCount() > 0 && content.getChildAt(0).getLayoutParams() != null) {
            new SoftHideKeyBoardUtil(content.getChildAt(0));
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Returning on an unchanged bottom keeps the requestLayout below from being issued again
        // on each global layout, including the layout that requestLayout itself causes.
        if (r.bottom == mVisibleBottomPrevious) {
            return;
        }
        mVisibleBottomPrevious = r.bottom;
        int rootHeight = mChildOfContent.getRootView().getHeight();
        // More than a quarter of the root being hidden counts as a keyboard. For example, with a
        // 2000 px root and a visible bottom of 1200, 800 px is hidden, which is more than 500, so
        // the child is made to end at 1200 minus its top on screen.
        if (rootHeight - r.bottom > rootHeight / 4) {
            int[] location = new int[2];
            mChildOfContent.getLocationOnScreen(location);
            mLayoutParams.height = r.bottom - location[1];
        } else {
            mLayoutParams.height = mOriginalHeight;
        }
        mChildOfContent.requestLayout();
    }
}
