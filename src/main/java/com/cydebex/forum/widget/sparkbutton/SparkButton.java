/*
 * Shows a checkable icon in a centred ImageView and paints a burst behind it when playAnimation
 * runs. The constructor reads styled attributes and falls back to built-in heart drawables and
 * colours; setChecked swaps between the two images. playAnimation runs a ValueAnimator from 0 to 1
 * that writes mProgress and invalidates, and onDraw reads mProgress to paint a growing circle, a
 * thinning ring and the dots, painting nothing extra while it is negative. The icon's scale pop
 * runs on the ImageView's property animator alongside it, and cancelAnimation stops both, restores
 * full scale and sets mProgress back to -1.
 */
package com.cydebex.forum.widget.sparkbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cydebex.forum.R;

/**
 * A checkable icon: the active image when checked, the inactive one otherwise (a filled or an
 * outlined heart unless images are given). playAnimation plays a burst around the icon (a
 * circle that swells into a ring and fades, then dots flying out) while the icon pops in. The
 * burst is drawn inside the view's own bounds. The button does not take clicks itself, so taps
 * reach the container that handles them.
 */
public class SparkButton extends FrameLayout {

    /**
     * Number of main dots, spaced 360/8 = 45 degrees apart; each also gets a trailing dot, so 16
     * small circles are drawn per frame.
     */
    private static final int DOTS = 8;
    /**
     * Burst length at speed 1; every duration is divided by mAnimationSpeed, so speed 2 gives 350
     * ms and speed 0.5 gives 1400 ms.
     */
    private static final long BASE_DURATION_MS = 700;

    private final ImageView mImageView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mActiveImage;
    private Drawable mInactiveImage;
    private int mPrimaryColor;
    private int mSecondaryColor;
    /**
     * Kept above zero by the constructor because every animation duration divides by it.
     */
    private float mAnimationSpeed;
    /**
     * Zero means unset, and onMeasure then sizes the icon to 70% of the smaller side instead.
     */
    private int mIconSize;
    private boolean mChecked;
    private ValueAnimator mAnimator;
    /**
     * Burst progress from 0 to 1 while it plays; -1 means idle, and onDraw then paints only the
     * child image.
     */
    private float mProgress = -1f;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SparkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SparkButton);
        mActiveImage = a.getDrawable(R.styleable.SparkButton_sparkbutton_activeImage);
        mInactiveImage = a.getDrawable(R.styleable.SparkButton_sparkbutton_inActiveImage);
        mPrimaryColor = a.getColor(R.styleable.SparkButton_sparkbutton_primaryColor, 0xFFFF5A8C);
        mSecondaryColor = a.getColor(R.styleable.SparkButton_sparkbutton_secondaryColor, 0xFFFFB300);
        mAnimationSpeed = a.getFloat(R.styleable.SparkButton_sparkbutton_animationSpeed, 1f);
        mIconSize = a.getDimensionPixelSize(R.styleable.SparkButton_sparkbutton_iconSize, 0);
        a.recycle();
        // Without attributes the active image is a filled heart in the primary colour and the
        // inactive one a grey outline.
        if (mActiveImage == null) mActiveImage = new HeartDrawable(mPrimaryColor, true);
        if (mInactiveImage == null) mInactiveImage = new HeartDrawable(0xFFBBBBBB, false);
        if (mAnimationSpeed <= 0) mAnimationSpeed = 1f;

        // A FrameLayout, like other ViewGroups, skips its own onDraw by default, and the burst is
        // painted there.
        setWillNotDraw(false);
        setClickable(false);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image takes its drawable state (such as pressed) from this view, so state-aware
        // drawables react with it.
        mImageView.setDuplicateParentStateEnabled(true);
        // The MATCH_PARENT size is only a starting point; onMeasure replaces it with the square
        // icon size.
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        updateImage();
    }

    public void setChecked(boolean checked) {
        // Unchecking stops a running burst so the inactive image is not left at a partial scale.
        if (!checked) cancelAnimation();
        mChecked = checked;
        updateImage();
    }

    public boolean isChecked() {
        return mChecked;
    }

    private void updateImage() {
        mImageView.setImageDrawable(mChecked ? mActiveImage : mInactiveImage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the icon takes the middle, leaving a margin for the burst
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Example: measured 100x80 gives side 80 and an icon of round(56.0) = 56 px; an iconSize
        // of 120 would be clamped to 80.
        int icon = mIconSize > 0 ? Math.min(mIconSize, side) : Math.round(side * 0.7f);
        LayoutParams lp = (LayoutParams) mImageView.getLayoutParams();
        // The second measure pass only runs when the size changed, so the child is measured with
        // its new params; later passes find them equal and skip it.
        if (lp.width != icon || lp.height != icon) {
            lp.width = icon;
            lp.height = icon;
            lp.gravity = Gravity.CENTER;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Plays the burst and pops the icon in. */
    public void playAnimation() {
        // Restarting first resets a burst in progress, so taps in quick succession start from
        // scale 0 and progress 0 each time.
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration((long) (BASE_DURATION_MS / mAnimationSpeed));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        // ValueAnimator also calls onAnimationEnd after cancel, which just repeats the idle state
        // cancelAnimation sets.
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgress = -1f;
                invalidate();
            }
        });
        // At speed 1 the icon stays hidden for 175 ms, then grows over 350 ms with overshoot,
        // reaching scale 1 at 525 ms, before the 700 ms burst ends.
        mImageView.setScaleX(0f);
        mImageView.setScaleY(0f);
        mImageView.animate().scaleX(1f).scaleY(1f)
                .setStartDelay((long) (BASE_DURATION_MS * 0.25f / mAnimationSpeed))
                .setDuration((long) (BASE_DURATION_MS * 0.5f / mAnimationSpeed))
                .setInterpolator(new OvershootInterpolator(3f))
                .start();
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Stops a pending or running pop; the scale reset after it would otherwise be overwritten
        // by the property animator.
        mImageView.animate().cancel();
        mImageView.setScaleX(1f);
        mImageView.setScaleY(1f);
        mProgress = -1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animators so they do not keep invalidating a view that is no longer on screen.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress < 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Half the smaller side, which keeps every part of the burst inside the view's bounds.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float p = mProgress;

        // circle: grows over [0, 0.35], then hollows into a thinning ring until 0.6
        if (p < 0.6f) {
            // Example: at p = 0.175 the disc has reached half its final size, 0.425 of the radius,
            // and its colour is halfway from secondary to primary.
            float outer = radius * 0.85f * Math.min(1f, p / 0.35f);
            mPaint.setColor(blend(mSecondaryColor, mPrimaryColor, Math.min(1f, p / 0.35f)));
            if (p <= 0.35f) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, outer, mPaint);
            } else {
                // Stroke width shrinks from the full radius at p = 0.35 to zero at 0.6; at p =
                // 0.475 it is half of outer.
                float ring = outer * (1f - (p - 0.35f) / 0.25f);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(ring);
                // Centring the stroke at outer - ring/2 keeps its outer edge at outer; with ring =
                // 0.5 outer the ring spans 0.5 to 1.0 of outer.
                canvas.drawCircle(cx, cy, outer - ring / 2f, mPaint);
            }
        }

        // dots: fly out from the ring over [0.35, 1], shrinking as they go
        if (p >= 0.35f) {
            // Maps p from 0.35 to 1 onto t from 0 to 1.
            float t = (p - 0.35f) / 0.65f;
            float dotMax = radius * 0.12f;
            float dot = dotMax * (1f - t);
            // Dots travel from 0.55 of the radius to radius - dotMax; with radius 50 that is 27.5
            // to 44 px, and the largest dot (6 px at t = 0) reaches only 33.5.
            float distance = radius * 0.55f + (radius - dotMax - radius * 0.55f) * t;
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < DOTS; i++) {
                // Subtracting a quarter turn puts dot 0 at the top, and the rest follow clockwise
                // in screen coordinates.
                double angle = Math.PI * 2 * i / DOTS - Math.PI / 2;
                mPaint.setColor(i % 2 == 0 ? mPrimaryColor : mSecondaryColor);
                canvas.drawCircle(cx + (float) Math.cos(angle) * distance, cy + (float) Math.sin(angle) * distance, dot, mPaint);
                // a smaller trailing dot, a little behind and turned
                double trail = angle + Math.PI / DOTS / 2;
                float d2 = distance * 0.8f;
                canvas.drawCircle(cx + (float) Math.cos(trail) * d2, cy + (float) Math.sin(trail) * d2, dot * 0.6f, mPaint);
            }
        }
    }

    /**
     * Linear blend of each 8-bit channel, alpha included; t = 0 gives from, t = 1 gives to, and
     * fractions truncate, so halfway from 0xFF to 0x00 gives 127.
     */
    private static int blend(int from, int to, float t) {
        int a = (int) (((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * t));
        int r = (int) (((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * t));
        int g = (int) (((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * t));
        int b = (int) ((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * t));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** The default icon: a heart, filled or outlined, fitted to its bounds. */
    private static class HeartDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final boolean mFilled;

        HeartDrawable(int color, boolean filled) {
            mFilled = filled;
            mPaint.setColor(color);
            mPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            float w = bounds.width(), h = bounds.height();
            // Stroke width is 8% of the smaller side with a 1 px floor; a 50 px drawable gets a 4
            // px outline.
            float stroke = Math.max(1f, Math.min(w, h) * 0.08f);
            mPaint.setStrokeWidth(stroke);
            // The outline is inset by half the stroke so the stroke stays inside the bounds; the
            // filled heart uses all of them.
            float inset = mFilled ? 0 : stroke / 2f;
            float l = bounds.left + inset, t = bounds.top + inset;
            // Fits the heart into the largest centred square; filled in 60x40 bounds that is s =
            // 40 with l moved right by 10.
            float s = Math.min(w, h) - 2 * inset;
            l += (w - 2 * inset - s) / 2f;
            t += (h - 2 * inset - s) / 2f;
            mPath.reset();
            // Starts at the bottom tip, then four cubics trace the left lobe, the dip at the top
            // centre, the right lobe and the return to the tip.
            mPath.moveTo(l + s * 0.5f, t + s * 0.95f);
            mPath.cubicTo(l - s * 0.05f, t + s * 0.6f, l + s * 0.0f, t + s * 0.1f, l + s * 0.27f, t + s * 0.1f);
            mPath.cubicTo(l + s * 0.4f, t + s * 0.1f, l + s * 0.47f, t + s * 0.18f, l + s * 0.5f, t + s * 0.27f);
            mPath.cubicTo(l + s * 0.53f, t + s * 0.18f, l + s * 0.6f, t + s * 0.1f, l + s * 0.73f, t + s * 0.1f);
            mPath.cubicTo(l + s * 1.0f, t + s * 0.1f, l + s * 1.05f, t + s * 0.6f, l + s * 0.5f, t + s * 0.95f);
            mPath.close();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Pixels around the heart are transparent, so the drawable can never be opaque.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            // With no intrinsic size, the ImageView gives the drawable its whole bounds, so the
            // heart scales with the icon size.
            return -1;
        }

        @Override
        public int getIntrinsicHeight() {
            return -1;
        }
    }
}
