// Stand-in for the FlycoRoundView library (com.flyco.roundview), written for this app: paints a
// view's background as a rounded GradientDrawable (colour, corner radius, stroke). Layout XML may
// set app:rv_backgroundColor, rv_cornerRadius, rv_strokeWidth, rv_strokeColor and
// rv_isRadiusHalfHeight when the app declares those attrs; they are looked up by name.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private int backgroundColor = Color.TRANSPARENT;
    private int cornerRadius, strokeWidth, strokeColor = Color.TRANSPARENT;
    private boolean radiusHalfHeight, used;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) return;
        String[] names = {"rv_backgroundColor", "rv_cornerRadius", "rv_strokeWidth", "rv_strokeColor", "rv_isRadiusHalfHeight"};
        for (int i = 0; i < names.length; i++) {
            int id = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (id == 0) continue;
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            if (a.hasValue(0)) {
                used = true;
                switch (i) {
                    case 0: backgroundColor = a.getColor(0, backgroundColor); break;
                    case 1: cornerRadius = a.getDimensionPixelSize(0, 0); break;
                    case 2: strokeWidth = a.getDimensionPixelSize(0, 0); break;
                    case 3: strokeColor = a.getColor(0, strokeColor); break;
                    default: radiusHalfHeight = a.getBoolean(0, false); break;
                }
            }
            a.recycle();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        apply();
    }

    /** Repaints the background once it is configured; again on size changes for half-height corners. */
    public void update() {
        if (used) apply();
    }

    private void apply() {
        used = true;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        bg.setCornerRadius(radiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        if (strokeWidth > 0) bg.setStroke(strokeWidth, strokeColor);
        view.setBackground(bg);
    }
}
