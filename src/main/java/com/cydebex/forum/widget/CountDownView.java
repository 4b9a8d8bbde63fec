/*
 * Draws a circular countdown: a white arc that sweeps clockwise from the top over a transparent
 * circle, with a skip label and the seconds left in the centre. setDurationTime sets the length
 * and start begins the run. While started, onDraw invalidates itself every frame and derives both
 * the arc and the seconds from uptime minus any paused time. onPause and onResume bracket a pause,
 * and the listener fires when the seconds left reach zero.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cydebex.forum.R;
import com.cydebex.forum.utils.DisplayUtil;

public class CountDownView extends View {

    private static final String TAG = CountDownView.class.getSimpleName();

    /**
     * Sweep in degrees per second; the default 72 completes the circle in five seconds.
     */
    private float speed = 72;
    private RectF bounds;
    private Paint paint = new Paint();
    /** 开始绘制的时间 */
    private long lastTime = 0;
    private int lastInterval = 0;
    private TickListener tickListener;
    /** 扫过的角度 */
    private float swapAngle = 0f;
    /** 园的半径 */
    private int radius;
    /** 绘制园形背景画笔 */
    private Paint bgPaint = new Paint();
    private Paint textPaint = new TextPaint();

    /**
     * Starts at STATE_NULL (0), which draws a static frame until start is called.
     */
    private int state;
    private static final int STATE_NULL = 0;
    private static final int STATE_START = 1;
    private static final int STATE_END = 2;
    private static final int STATE_PAUSE = 3;

    private float textTop;
    private float textBottom;
    private float textHeight;
    private int duration;
    private long pauseTime = 0;
    /**
     * Total milliseconds spent paused, subtracted from elapsed time so the arc and count carry on
     * from where they stopped.
     */
    private long pauseDuration = 0;
    private float barWidth;

    public interface TickListener {
        void onTickEnd();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = DisplayUtil.dip2px(context, 1f);
        parseAttributes(context.obtainStyledAttributes(attrs,
                R.styleable.CountDownView));
        setupPaint();
    }

    private void parseAttributes(TypedArray a) {
        // Reads the first attribute of the CountDownView styleable as the radius, or 40 px when it
        // is absent, then recycles the array.
        radius = (int) a.getDimension(0, 40f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The preferred size is the diameter plus padding; an EXACTLY spec replaces it and an
        // AT_MOST spec caps it.
        int width = radius * 2 + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.EXACTLY == widthMode) {
            width = widthSize;
        } else if (MeasureSpec.AT_MOST == widthMode) {
            width = Math.min(widthSize, width);
        }
        if (MeasureSpec.EXACTLY == heightMode) {
            height = heightSize;
        } else if (MeasureSpec.AT_MOST == heightMode) {
            height = Math.min(heightSize, height);
        }
        // The radius is then refit to the measured box, padding included: radius 40 under an
        // AT_MOST width of 60 gives width 60 and radius 30.
        radius = Math.min(width, height) / 2;
        setMeasuredDimension(width, height);
    }

    /**
     * 运行中持续重绘，按经过的整秒数更新剩余时间和进度弧
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, bgPaint);
        float x = bounds.centerX();
        // fm.top is negative, so subtracting half of top plus bottom gives the baseline that
        // centres one line; the two lines sit half a text height above and below it.
        float y = bounds.centerY() - textTop / 2 - textBottom / 2;
        // Outside the started state (not yet started, paused or ended), this draws the frozen arc
        // and count and returns without invalidating, so redrawing stops.
        if (state != STATE_START) {
            canvas.drawArc(bounds, -90, swapAngle, false, paint);
            canvas.drawText("跳过", x, y - textHeight / 2, textPaint);
            canvas.drawText(
                    String.valueOf(duration - lastInterval) + "s",
                    x,
                    y + textHeight / 2, textPaint);
            return;
        }
        // The first started frame records the start time and draws only the text.
        if (lastTime == 0) {
            lastTime = SystemClock.uptimeMillis();
            canvas.drawText("跳过", x, y - textHeight / 2, textPaint);
            canvas.drawText(String.valueOf(duration - lastInterval)
                    + "s", x,
                    y + textHeight / 2, textPaint);
        } else {
            long cur = SystemClock.uptimeMillis();
            // Example: duration 5 gives speed 72. At 2500 ms after the start with no pause, second
            // is 2, so the label reads 3s and the sweep is 2500 * 72 / 1000 = 180 degrees.
            int second = (int) ((cur - lastTime - pauseDuration) / 1000);
            if (second != lastInterval) {
                lastInterval = second;
                // Notifies the listener when one is set. stop() leaves the started state, so it
                // fires once.
                if (duration - lastInterval <= 0) {
                    if (tickListener != null) {
                        tickListener.onTickEnd();
                    }
                    stop();
                }
            }
            swapAngle = (cur - lastTime - pauseDuration) * this.speed / 1000;
            swapAngle = (float) Math.min(360.0, swapAngle);
            canvas.drawArc(bounds, -90, swapAngle, false, paint);

            canvas.drawText("跳过", x, y - textHeight / 2, textPaint);
            canvas.drawText(String.valueOf(duration - lastInterval) + "s", x, y + textHeight / 2, textPaint);
        }
        // Keeps the animation going. After stop(), this schedules one more frame, which takes the
        // static branch and ends the loop.
        invalidate();
    }

    /**
     * set圆的边框和views的布局
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupBounds(w, h);
    }

    private void setupBounds(int layout_width, int layout_height) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int minValue = Math.min(layout_width - paddingLeft - paddingRight,
                layout_height - paddingTop - paddingBottom);
        // The circle is the smaller of the stored diameter and the content area. It is centred in
        // that area and inset by half the stroke width so the stroke stays inside. Example: a 100
        // x 100 view with no padding, radius 50 and stroke 2 gives bounds from 1 to 99.
        int circleDiameter = Math.min(radius * 2, minValue);
        int left = (layout_width - circleDiameter - paddingLeft - paddingRight) / 2
                + paddingLeft;
        int top = (layout_height - circleDiameter - paddingTop - paddingBottom) / 2
                + paddingTop;
        bounds = new RectF(left + barWidth / 2, top + barWidth / 2, left
                + circleDiameter - barWidth / 2, top + circleDiameter
                - barWidth / 2);
        Log.d(TAG, "setupBounds: " + (left + barWidth / 2) + "," + (top + barWidth / 2) + "," + (left
                + circleDiameter - barWidth / 2) + "," + (top + circleDiameter
                - barWidth / 2));
    }

    private void setupPaint() {
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barWidth);

        // 设置背景画笔
        bgPaint.setColor(Color.parseColor("#00000000"));
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        // 设置文字画笔
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(DisplayUtil.sp2px(getContext(), 11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 获取尺寸
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textTop = fm.top;
        textBottom = fm.bottom;
        textHeight = textBottom - textTop;
    }

    public void start() {
        state = STATE_START;
        invalidate();
    }

    public void setOnTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    /**
     * durationTime must be nonzero.
     */
    public void setDurationTime(int durationTime) {
        this.duration = durationTime;
        // Degrees per second, so the sweep reaches 360 just as the count reaches zero: 10 seconds
        // gives 36.
        speed = 360f / durationTime;
    }

    public void stop() {
        state = STATE_END;
    }

    public void onResume() {
        if (state == STATE_PAUSE) {
            // Adds the pause length: pausing at 3000 ms and resuming at 7000 ms adds 4000, so
            // elapsed time leaves it out.
            pauseDuration += SystemClock.uptimeMillis() - pauseTime;
            state = STATE_START;
            invalidate();
        }
    }

    public void onPause() {
        Log.d(TAG, "onPause: " + state);
        // Only a running countdown can pause; other states are left unchanged.
        if (state == STATE_START) {
            pauseTime = SystemClock.uptimeMillis();
            state = STATE_PAUSE;
        }
    }
}
