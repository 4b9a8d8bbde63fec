package com.cydebex.forum.widget.wheelpicker.widget.curved;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.cydebex.forum.widget.wheelpicker.core.AbstractWheelPicker;

/**
 * A wheel drawn as a turning drum: items are placed by the sine of their angle from the middle,
 * squeezed by its cosine and faded towards the edges, the middle one in the current text colour.
 */
public class WheelCurvedPicker extends AbstractWheelPicker {

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mMaxTextWidth + getPaddingLeft() + getPaddingRight();
        // the drum shows about mItemCount items over half a turn
        int height = (int) (getUnitHeight() * mItemCount * 2 / Math.PI) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void drawItems(Canvas canvas) {
        float radius = mRectWheel.height() / 2f;
        if (radius <= 0) return;
        float cx = mRectWheel.centerX(), cy = mRectWheel.centerY();
        int unit = getUnitHeight();
        float textOffset = -(mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        // items whose arc distance from the middle is within a quarter turn
        int first = (int) Math.floor((mScrollY - radius * Math.PI / 2) / unit);
        int last = (int) Math.ceil((mScrollY + radius * Math.PI / 2) / unit);
        for (int i = Math.max(0, first); i <= Math.min(mData.size() - 1, last); i++) {
            float distance = i * unit - mScrollY;
            double angle = distance / radius;
            if (Math.abs(angle) >= Math.PI / 2) continue;
            float y = cy + (float) (radius * Math.sin(angle));
            float scale = (float) Math.cos(angle);
            float closeness = Math.max(0f, 1f - Math.abs(distance) / unit);
            mTextPaint.setColor(blend(mTextColor, mCurrentTextColor, closeness));
            mTextPaint.setAlpha((int) (255 * (0.25f + 0.75f * scale)));
            canvas.save();
            canvas.scale(1f, scale, cx, y);
            canvas.drawText(mData.get(i), cx, y + textOffset, mTextPaint);
            canvas.restore();
        }
    }

    private static int blend(int from, int to, float t) {
        int r = (int) (((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * t));
        int g = (int) (((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * t));
        int b = (int) ((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * t));
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
