/*
 * Animates a stroked arc over a full-circle rim, one frame per onDraw. While spinning, each draw
 * measures the time since the previous frame, passes it to advance to update the rotation and the
 * arc's length and start, draws the arc and requests the next frame; stopping clears a flag, so
 * the next draw paints only the rim and requests nothing more. spin and stopSpinning only set that
 * flag and invalidate, so the whole animation loop runs inside onDraw on the UI thread. Without an
 * exact size the view asks for a 40dp ring plus the bar width and its padding.
 */
package com.cydebex.forum.widget.cbdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc: while spinning, an arc on a faint rim turns and its length grows and shrinks.
 * Not spinning, only the rim is drawn. The wheel fits the view's smaller side (minus padding).
 */
public class ProgressWheel extends View {

    /**
     * The arc's length in degrees moves back and forth between these two bounds, taking
     * GROW_TIME_MS each way.
     */
    private static final float MIN_SWEEP = 16f;
    private static final float MAX_SWEEP = 270f;
    /** Time for the arc to grow from its minimum to its maximum length, or back. */
    private static final long GROW_TIME_MS = 700;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();

    private int mBarColor = 0xFFFF5A8C;
    private final int mRimColor = 0x22000000;
    /**
     * Set once to 3dp rounded to pixels; it is the stroke width of both rim and arc and also
     * insets the ring so the stroke is not clipped.
     */
    private final int mBarWidth;
    /** Degrees per second. */
    private final float mSpinSpeed = 230f;

    private boolean mSpinning;
    /**
     * Zero means no previous frame, so the next onDraw advances by nothing instead of by the whole
     * time since the clock started or since the last stop.
     */
    private long mLastTime;
    private float mRotation;
    /**
     * Angle the tail has gained from completed shrink phases; it keeps the arc's start continuous
     * when one phase hands over to the next.
     */
    private float mTailBase;
    private float mStartAngle;
    private float mSweep = MIN_SWEEP;
    private long mGrowTime;
    private boolean mGrowing = true;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBarWidth = Math.round(3 * density);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mRimPaint.setStyle(Paint.Style.STROKE);
        // A wheel placed in a layout spins from the start, as a loading indicator.
        mSpinning = true;
    }

    public void spin() {
        // A second spin while already spinning changes nothing, so a running animation keeps its
        // timing.
        if (mSpinning) return;
        mSpinning = true;
        // Time spent stopped is not counted, so the arc resumes from where it stopped.
        mLastTime = 0;
        invalidate();
    }

    public void stopSpinning() {
        mSpinning = false;
        invalidate();
    }

    public void setBarColor(int color) {
        mBarColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 2 * 40 + 6 = 86px plus padding; resolveSize keeps an EXACTLY size
        // and caps at an AT_MOST size.
        int size = 2 * Math.round(20 * getResources().getDisplayMetrics().density) + mBarWidth;
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    private void updateBounds() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the stroke is taken off so the stroke stays inside the content box: for 86 x 86
        // content at density 2 the radius is 43 - 3 = 40.
        float radius = Math.min(w, h) / 2f - mBarWidth / 2f;
        float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
        mBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every frame, so a padding change that leaves the size unchanged still
        // takes effect.
        updateBounds();
        // The radius is zero or negative when the content is no wider than the bar, and nothing is
        // drawn then.
        if (mBounds.width() <= 0) return;
        mRimPaint.setColor(mRimColor);
        mRimPaint.setStrokeWidth(mBarWidth);
        canvas.drawArc(mBounds, 0, 360, false, mRimPaint);
        if (!mSpinning) return;

        long now = SystemClock.uptimeMillis();
        // The step is capped at 100ms so a stalled frame moves the arc only a little; the first
        // frame after a start or reset moves it by 0.
        long delta = mLastTime == 0 ? 0 : Math.min(now - mLastTime, 100);
        mLastTime = now;
        advance(delta);
        mBarPaint.setColor(mBarColor);
        mBarPaint.setStrokeWidth(mBarWidth);
        // Canvas angles start at three o'clock and run clockwise, so the -90 puts angle 0 at
        // twelve o'clock.
        canvas.drawArc(mBounds, mStartAngle - 90, mSweep, false, mBarPaint);
        // The loop ends on its own after stopSpinning, since the draw then returns before reaching
        // this line.
        postInvalidateOnAnimation();
    }

    /** Turns the wheel; the arc's head runs ahead while it grows and its tail catches up while it shrinks. */
    private void advance(long deltaMs) {
        // A 16ms frame turns the wheel by 230 * 16 / 1000 = 3.68 degrees.
        mRotation = (mRotation + mSpinSpeed * deltaMs / 1000f) % 360f;
        mGrowTime += deltaMs;
        if (mGrowTime >= GROW_TIME_MS) {
            // Leftover time is carried into the next phase rather than dropped, so phase lengths
            // stay at 700ms on average.
            mGrowTime -= GROW_TIME_MS;
            // At the end of a shrink the tail sits len = 254 degrees past tailBase; folding that
            // into tailBase lets the next growth start from where the arc stood, without a jump.
            if (!mGrowing) mTailBase = (mTailBase + MAX_SWEEP - MIN_SWEEP) % 360f;
            mGrowing = !mGrowing;
        }
        float t = (float) mGrowTime / GROW_TIME_MS;
        // Ease-in-out from 0 to 1: t = 0 gives cos(pi) / 2 + 0.5 = 0, t = 0.5 gives 0.5 and t = 1
        // gives 1.
        float eased = (float) (Math.cos((t + 1) * Math.PI) / 2f + 0.5f);
        float len = (MAX_SWEEP - MIN_SWEEP) * eased;
        mSweep = mGrowing ? MIN_SWEEP + len : MAX_SWEEP - len;
        // While growing the tail stays at the base and the head moves out; while shrinking the
        // start moves forward by len, so the tail chases the head.
        mStartAngle = mRotation + mTailBase + (mGrowing ? 0 : len);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A view made visible again starts from a fresh frame, so the time it was hidden is not
        // applied.
        if (visibility == VISIBLE) mLastTime = 0;
    }
}
