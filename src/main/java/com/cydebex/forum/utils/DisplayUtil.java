/*
 * Converts between density units and pixels, and derives layout sizes from the screen width.
 * Screen width and height are read once from the context's DisplayMetrics and cached in static
 * fields. getScreenSplitSize and getSpecificWidth subtract a side margin from that cached width,
 * and getDisplayWH builds on getSpecificWidth to size images according to a type string. Colors
 * and drawables are fetched through SkinCompatResources.
 */
package com.cydebex.forum.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import skin.support.content.res.SkinCompatResources;

public class DisplayUtil {
    private static final String TAG = "DisplayUtil";
    /**
     * Zero means not yet measured, and the synchronized getters fill these fields on their first
     * call.
     */
    private static int SCREEN_WIDTH = 0;
    private static int SCREEN_HEIGHT = 0;

    /**
     * Resolved through SkinCompatResources rather than directly through the context's Resources,
     * so callers get the value the skin library supplies for this id.
     */
    public static int getColor(Context context, int colorId) {
        return SkinCompatResources.getColor(context, colorId);
    }

    public static Drawable getBackgroundDrawable(Context context, int drawableId) {
        return SkinCompatResources.getDrawable(context, drawableId);
    }

    /**
     * Returns -1 when the platform dimension "status_bar_height" cannot be found, otherwise its
     * size in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        int resourcesId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourcesId > 0) {
            result = context.getResources().getDimensionPixelSize(resourcesId);
        }

        return result;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm;
    }

    public static DisplayMetrics printDisplayInfo(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm;
    }

    /**
     * Adding 0.5 before the cast rounds positive results to the nearest pixel, e.g. 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getScreenInfo(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + "x" + height;
    }

    /**
     * Synchronized so that the lazy fill and the read happen together. Once set, later calls
     * return the first measured width even if the display metrics change afterwards.
     */
    public static synchronized int getScreenWidth(Context context) {
        if (0 == SCREEN_WIDTH) {
            SCREEN_WIDTH = getDisplayMetrics(context).widthPixels;
        }
        return SCREEN_WIDTH;
    }

    public static synchronized int getScreenHeight(Context context) {
        if (0 == SCREEN_HEIGHT) {
            SCREEN_HEIGHT = getDisplayMetrics(context).heightPixels;
        }
        return SCREEN_HEIGHT;
    }

    /**
     * sp转px
     *
     * @param context
     * @param sp
     * @return
     */
    public static int sp2px(Context context, float sp) {
        // Uses scaledDensity, which includes the user's font scale, so sizes follow that setting.
        // Rounding works as in dip2px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 获取除去间隔之后屏幕被N等分的宽度
     *
     * @param context
     * @param num         等分的数目
     * @return
     */
    public static int getScreenSplitSize(Context context, int num) {
        // 24 is an int literal, so this calls the int overload of sp2px. At scaledDensity 3 the
        // margin is 72 px.
        int marginPxSum = sp2px(context, 24);
        return getScreenSplitSize(context, num, marginPxSum);
    }

    /**
     * Chosen over the float version whenever the argument is an int, and it gives the same result.
     */
    public static int sp2px(Context context, int sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Integer division drops the remainder, e.g. width 1080, margin 72 and num 3 give (1080 - 72)
     * / 3 = 336.
     */
    public static int getScreenSplitSize(Context context, int num, int marginPxSum) {
        return (getScreenWidth(context) - marginPxSum) / num;
    }

    public static int getSpecificWidth(Context context, float widthPrecent) {
        int marginPxSum = sp2px(context, 24);
        return getSpecificWidth(context, widthPrecent, marginPxSum);
    }

    public static int getSpecificWidth(Context context, float widthPrecent, int marginPxSum) {
        // The fraction applies to the width left after the margin, and the cast truncates, e.g.
        // (1080 - 72) * 0.8 = 806.4 becomes 806.
        return (int) ((getScreenWidth(context) - marginPxSum) * widthPrecent);
    }

    /**
     * Returns {width, height} in pixels. Only the width_percent types use the ratio arguments, and
     * only the fallback branch uses the image size.
     */
    public static int[] getDisplayWH(Context context, String type, int widthRatio, int heightRatio, int imageWidth, int imageHeight) {
        int displayWidth = 0;
        int displayHeight = 0;
        // Two thirds of the available width with a 4:3 wider-than-tall shape, e.g. 1008 available
        // gives 672 x 504.
        if ("heng_long".equals(type)) {
            displayWidth = DisplayUtil.getSpecificWidth(context, 0.6666667f);
            displayHeight = displayWidth * 3 / 4;
        } else if ("shu_long".equals(type)) {
            displayWidth = DisplayUtil.getSpecificWidth(context, 0.5f);
            displayHeight = displayWidth * 4 / 3;
        } else if ("width_percent_100".equals(type)) {
            displayWidth = DisplayUtil.getSpecificWidth(context, 1);
            // Multiplying before dividing keeps integer precision, e.g. 1008 at a 16:9 ratio gives
            // 1008 * 9 / 16 = 567.
            displayHeight = displayWidth * heightRatio / widthRatio;
        } else if ("width_percent_80".equals(type)) {
            displayWidth = DisplayUtil.getSpecificWidth(context, 0.8f);
            displayHeight = displayWidth * heightRatio / widthRatio;
        } else if ("width_percent_50".equals(type)) {
            displayWidth = DisplayUtil.getSpecificWidth(context, 0.5f);
            displayHeight = displayWidth * heightRatio / widthRatio;
        } else {
            // 图片比可用宽度窄时按比例放大，否则保持原尺寸
            displayWidth = DisplayUtil.getSpecificWidth(context, 1);
            // e.g. a 500 x 300 image with 1008 available becomes 1008 x 604, since 1008 * 300 /
            // 500 = 604.8 is truncated.
            if (displayWidth > imageWidth) {
                displayHeight = displayWidth * imageHeight / imageWidth;
            } else {
                displayWidth = imageWidth;
                displayHeight = imageHeight;
            }
        }

        return new int[]{displayWidth, displayHeight};
    }

    /**
     * Inverse of dip2px with the same rounding, e.g. 100 px at density 2.75 gives 36.36 + 0.5,
     * which truncates to 36.
     */
    public static int px2dp(Context context, int px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
