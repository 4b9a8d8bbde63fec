// Stand-in for the SmartRefreshLayout header library: a round spinner (the support library's
// CircularProgressDrawable on a disc) that grows with the pull and spins while refreshing,
// written for this app.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
    private final CircularProgressDrawable progress;
    private final Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 20 * getResources().getDisplayMetrics().density;
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setCallback(this);
        disc.setColor(Color.WHITE);
        rim.setColor(0x22000000);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        progress.setColorSchemeColors(colors);
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 1) disc.setColor(colors[1]);
        invalidate();
    }

    @Override
    public void onMoving(float percent, int offset, int headerHeight) {
        if (progress.isRunning()) return;
        float p = Math.min(1f, percent);
        progress.setArrowEnabled(true);
        progress.setArrowScale(p);
        progress.setStartEndTrim(0f, 0.8f * p);
        progress.setProgressRotation(0.5f * percent);
        invalidate();
    }

    @Override
    public void onStartRefresh() {
        progress.setArrowEnabled(false);
        progress.start();
    }

    /**
     * Takes no arguments and returns nothing, while the library's onFinish(RefreshLayout, boolean)
     * also gets the success flag and returns how many milliseconds to wait before the header
     * closes.
     */
    @Override
    public void onFinish() {
        progress.stop();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == progress || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy + 1, radius + 1, rim);
        canvas.drawCircle(cx, cy, radius, disc);
        progress.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
        progress.draw(canvas);
    }
}
