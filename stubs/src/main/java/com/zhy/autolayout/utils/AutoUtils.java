// Stand-in for the AutoLayout library (com.zhy.autolayout), written for this app: scales a view
// tree's pixel sizes, margins, paddings and text sizes by screen width / design width, the design
// width coming from the manifest meta-data "design_width" (no meta-data: nothing changes).
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {
    private static final Set<View> DONE = Collections.newSetFromMap(new WeakHashMap<>());
    private static int designWidth = -1;

    public static void autoSize(View view) {
        float f = factor(view.getContext());
        if (f > 0) scale(view, f);
    }

    private static float factor(Context context) {
        if (designWidth < 0) {
            designWidth = 0;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) designWidth = info.metaData.getInt("design_width", 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Only design_width is read and one factor serves both axes here, whereas AutoLayout also
        // reads design_height and scales vertical sizes by screen height over it.
        return designWidth <= 0 ? 0 : (float) context.getResources().getDisplayMetrics().widthPixels / designWidth;
    }

    private static int s(int px, float f) {
        return px > 0 ? Math.max(1, Math.round(px * f)) : px;
    }

    private static void scale(View v, float f) {
        if (!DONE.add(v)) return;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            lp.width = s(lp.width, f);
            lp.height = s(lp.height, f);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(s(m.leftMargin, f), s(m.topMargin, f), s(m.rightMargin, f), s(m.bottomMargin, f));
            }
            v.setLayoutParams(lp);
        }
        v.setPadding(s(v.getPaddingLeft(), f), s(v.getPaddingTop(), f), s(v.getPaddingRight(), f), s(v.getPaddingBottom(), f));
        if (v instanceof TextView) ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) v).getTextSize() * f);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scale(((ViewGroup) v).getChildAt(i), f);
    }
}
