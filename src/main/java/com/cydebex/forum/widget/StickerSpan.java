/*
 * An ImageSpan that centres its drawable vertically on the text's midline. When asked its size, it
 * enlarges the line's font metrics to the drawable's height so the image fits. draw fetches the
 * drawable through a weak reference so it can be reused between draws.
 */
package com.cydebex.forum.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class StickerSpan extends ImageSpan {
    private WeakReference<Drawable> mDrawableRef;
    private int lineSpacingExtra = 0;


    public StickerSpan(Bitmap b, int verticalAlignment, int lineSpacingExtra) {
        super(b, verticalAlignment);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.lineSpacingExtra = lineSpacingExtra;
        }
    }

    public StickerSpan(Drawable d, int verticalAlignment, int lineSpacingExtra) {
        super(d, verticalAlignment);
        this.lineSpacingExtra = lineSpacingExtra;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // For ascent -40 and descent 10, fontHeight is 50 and centerY is -15. A 42px drawable
            // then sets ascent and top to -36 and descent and bottom to 6, so the line reserves
            // exactly the drawable's height around the text centre.
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The span's width is the drawable's right bound, which for bounds starting at 0 is its
        // width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // y is the baseline, so centerY is the same text midline that getSize used (baseline - 15
        // in that example). transY places the drawable's top half its height above it.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int transY = centerY - (b.getBounds().bottom - b.getBounds().top) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the remembered drawable while it is still reachable; once it has been collected, the
     * drawable is fetched again and remembered anew.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }
}
