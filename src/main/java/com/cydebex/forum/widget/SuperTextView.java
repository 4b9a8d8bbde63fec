/*
 * Builds a one-line settings row from six children created in code and fills them from the
 * SuperTextView XML attributes. The children are, in order, the left icon, left text, second left
 * text, right text, right-end icon and switch. The right text's weight takes up the free width, so
 * the right-end views sit at the far edge. Setters change single children and return the row for
 * chaining. Setters that touch the right end go through updateRightEnd, which uses the current
 * drawable, the switch's visibility and mShowArrow to decide whether the right icon shows.
 * Separator lines are painted over the children in dispatchDraw.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.utils.DisplayUtil;

/**
 * A settings row: [left icon] left text [left text 1] ...... right text [right icon | switch].
 * The right end shows a chevron unless a right icon or the switch replaces it. The switch only
 * displays state: the whole row takes the touches, so callers decide in the row's click listener
 * and then call {@link #setSwitchButtonChecked(boolean)}. Optional separator lines are drawn at
 * the top and/or bottom ({@link #setLineShow(int)}: 0 none, 1 top, 2 bottom, 3 both).
 */
public class SuperTextView extends LinearLayout {

    /**
     * These are bit flags: LINE_BOTH equals LINE_TOP | LINE_BOTTOM, and dispatchDraw tests each
     * bit on its own, so the value 3 draws both lines.
     */
    public static final int LINE_NONE = 0;
    public static final int LINE_TOP = 1;
    public static final int LINE_BOTTOM = 2;
    public static final int LINE_BOTH = 3;

    private ImageView mLeftIcon;
    private TextView mLeftTv;
    private TextView mLeftTv1;
    private TextView mRightTv;
    private ImageView mRightIcon;
    private SwitchCompat mSwitch;
    /**
     * This is the shared default for the right icon; updateRightEnd recognises it by identity, so
     * it must stay this one instance.
     */
    private Drawable mArrow;
    /**
     * This flag only hides the chevron; a custom right icon shows whatever its value.
     */
    private boolean mShowArrow = true;
    private int mLineShow = LINE_NONE;
    private final Paint mLinePaint = new Paint();
    private int mLineHeight;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        int side = dp(15);
        // The 15dp side padding applies only when neither side padding was set, so padding given
        // in XML or by a style is kept; top and bottom padding are left as they are.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        // The line is kept at least one pixel thick, whatever dp(0.5f) gives on a low-density
        // screen.
        mLineHeight = Math.max(1, dp(0.5f));
        mLinePaint.setColor(getResources().getColor(R.color.colorDiv));

        mLeftIcon = new ImageView(context);
        mLeftIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mLeftIcon.setVisibility(GONE);
        // The left icon is a fixed 22dp square, and FIT_CENTER scales any icon or loaded image
        // into it.
        LayoutParams iconLp = new LayoutParams(dp(22), dp(22));
        iconLp.rightMargin = dp(10);
        addView(mLeftIcon, iconLp);

        mLeftTv = newText(15, R.color.colorTextBlack);
        addView(mLeftTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLeftTv1 = newText(15, R.color.colorTextGray4);
        mLeftTv1.setVisibility(GONE);
        LayoutParams left1Lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left1Lp.leftMargin = dp(10);
        addView(mLeftTv1, left1Lp);

        mRightTv = newText(14, R.color.colorTextGary);
        mRightTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // With zero width and weight 1, the right text takes all the width left by the
        // wrap-content views, pushing the right icon and switch to the end. Its right gravity
        // makes the text sit against them, and a long text is cut with an ellipsis rather than
        // pushing them off.
        LayoutParams rightLp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        rightLp.leftMargin = dp(10);
        addView(mRightTv, rightLp);

        // The chevron is sized 8dp by 14dp with a 1.5dp stroke; the wrap-content right icon
        // measures to these intrinsic sizes.
        mArrow = new ChevronDrawable(0xFFBBBBBB, dp(1.5f), dp(8), dp(14));
        mRightIcon = new ImageView(context);
        mRightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams rightIconLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightIconLp.leftMargin = dp(8);
        addView(mRightIcon, rightIconLp);

        mSwitch = new SwitchCompat(context);
        // The switch must not react on its own; onInterceptTouchEvent already keeps touches away
        // from it, and these calls also keep it out of clicks and focus.
        mSwitch.setClickable(false);
        mSwitch.setFocusable(false);
        mSwitch.setVisibility(GONE);
        LayoutParams switchLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchLp.leftMargin = dp(8);
        addView(mSwitch, switchLp);

        // These values are read from the attributes but applied only after the typed array is
        // recycled, because updateRightEnd needs the final switch visibility and mShowArrow.
        boolean showSwitch = false;
        Drawable rightIcon = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            setLeftString(a.getString(R.styleable.SuperTextView_stvLeftText));
            setLeftString1(a.getString(R.styleable.SuperTextView_stvLeftText1));
            setRightString(a.getString(R.styleable.SuperTextView_stvRightText));
            Drawable leftIcon = a.getDrawable(R.styleable.SuperTextView_stvLeftIcon);
            if (leftIcon != null) {
                setLeftIcon(leftIcon);
            }
            rightIcon = a.getDrawable(R.styleable.SuperTextView_stvRightIcon);
            mShowArrow = a.getBoolean(R.styleable.SuperTextView_stvShowArrow, true);
            showSwitch = a.getBoolean(R.styleable.SuperTextView_stvShowSwitch, false);
            mSwitch.setChecked(a.getBoolean(R.styleable.SuperTextView_stvSwitchChecked, false));
            // The value is expected to be one of the LINE_ values; without the attribute, no line
            // is drawn.
            mLineShow = a.getInt(R.styleable.SuperTextView_stvLineShow, LINE_NONE);
            a.recycle();
        }
        mSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
        // Both branches end in updateRightEnd; the else branch sets the chevron directly, as
        // setRightIcon(null) would.
        if (rightIcon != null) {
            setRightIcon(rightIcon);
        } else {
            mRightIcon.setImageDrawable(mArrow);
            updateRightEnd();
        }
    }

    /**
     * Every text child is single-line and ellipsized at the end, and its size is in sp, as
     * setTextSize takes it by default.
     */
    private TextView newText(int sp, int colorRes) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(getResources().getColor(colorRes));
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /** The children only display; the row itself is the touch target. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event, including the first down, sends the whole gesture to the
        // row's own onTouchEvent. The row's click listener therefore fires wherever the row is
        // tapped, and no child ever receives a touch.
        return true;
    }

    /**
     * Unlike setLeftString1, an empty text here keeps the view visible.
     */
    public SuperTextView setLeftString(String text) {
        mLeftTv.setText(text);
        return this;
    }

    public SuperTextView setLeftString1(String text) {
        mLeftTv1.setText(text);
        // A null or empty text hides the second left text, so its 10dp left margin leaves no gap.
        mLeftTv1.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightTv.setText(text);
        return this;
    }

    public CharSequence getRightTextString() {
        return mRightTv.getText();
    }

    public SuperTextView setRightTVColor(int color) {
        mRightTv.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftIcon(Drawable drawable) {
        mLeftIcon.setImageDrawable(drawable);
        mLeftIcon.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    /** Loads the left icon from a URL; an empty URL hides it. */
    public SuperTextView setLeftIcon(String url) {
        // Clearing cancels a pending or earlier load, so an image that arrives late cannot show in
        // a hidden or reused row.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mLeftIcon).clear(mLeftIcon);
            mLeftIcon.setVisibility(GONE);
        } else {
            mLeftIcon.setVisibility(VISIBLE);
            Glide.with(mLeftIcon).load(url).into(mLeftIcon);
        }
        return this;
    }

    /** Replaces the chevron with the given icon; null brings the chevron back. */
    public SuperTextView setRightIcon(Drawable drawable) {
        // The new drawable is shown only while the switch is not visible.
        mRightIcon.setImageDrawable(drawable == null ? mArrow : drawable);
        updateRightEnd();
        return this;
    }

    /** Shows a selected / unselected check mark at the right end. */
    public SuperTextView setRightIconSelectState(boolean selected) {
        // This goes through setRightIcon, so the check mark stays hidden while the switch is
        // visible.
        return setRightIcon(getResources().getDrawable(selected ? R.drawable.icn_choice_select : R.drawable.icn_choice_unselect));
    }

    /** Shows the switch (replacing the right icon) in the given state. */
    public SuperTextView setSwitchButtonChecked(boolean checked) {
        // Showing the switch makes updateRightEnd hide the right icon, whatever drawable it holds.
        mSwitch.setVisibility(VISIBLE);
        mSwitch.setChecked(checked);
        updateRightEnd();
        return this;
    }

    public boolean isSwitchButtonChecked() {
        return mSwitch.isChecked();
    }

    public SuperTextView setLineShow(int lineShow) {
        mLineShow = lineShow;
        invalidate();
        return this;
    }

    private void updateRightEnd() {
        // Worked cases: a visible switch hides the icon. Otherwise a custom icon always shows, and
        // the chevron shows only while mShowArrow is true, so stvShowArrow=false with no right
        // icon leaves the end empty.
        boolean isArrow = mRightIcon.getDrawable() == mArrow;
        boolean show = mSwitch.getVisibility() != VISIBLE && (!isArrow || mShowArrow);
        mRightIcon.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the separators lie on top of them.
        super.dispatchDraw(canvas);
        if ((mLineShow & LINE_TOP) != 0) {
            // The top line spans the full width.
            canvas.drawRect(0, 0, getWidth(), mLineHeight, mLinePaint);
        }
        if ((mLineShow & LINE_BOTTOM) != 0) {
            // The bottom line starts at the left padding, a 15dp inset by default, and runs to the
            // right edge.
            canvas.drawRect(getPaddingLeft(), getHeight() - mLineHeight, getWidth(), getHeight(), mLinePaint);
        }
    }

    private int dp(float value) {
        return DisplayUtil.dip2px(getContext(), value);
    }

    /** A "&gt;" drawn with a stroke, centred in its bounds. */
    private static class ChevronDrawable extends Drawable {
        /**
         * The paint draws a stroke only, with round caps and joins; the path is reused and rebuilt
         * on every draw.
         */
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mWidth, mHeight;

        ChevronDrawable(int color, float stroke, int width, int height) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mWidth = width;
            mHeight = height;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float inset = mPaint.getStrokeWidth();
            // The chevron fits in the smaller of its bounds and its intrinsic size, shrunk by one
            // stroke width on each side so the round caps stay inside. Example with 8 by 14 px
            // bounds and a 2 px stroke: w = 8 - 4 = 4 and h = 14 - 4 = 10. The path runs from the
            // top-left to a point 4 px right and 5 px down, then back to the bottom-left.
            float w = Math.min(b.width(), mWidth) - 2 * inset, h = Math.min(b.height(), mHeight) - 2 * inset;
            float left = b.exactCenterX() - w / 2, top = b.exactCenterY() - h / 2;
            mPath.reset();
            mPath.moveTo(left, top);
            mPath.lineTo(left + w, top + h / 2);
            mPath.lineTo(left, top + h);
            canvas.drawPath(mPath, mPaint);
        }

        /**
         * The intrinsic size is the requested width and height, which a wrap-content ImageView
         * sizes itself to.
         */
        @Override
        public int getIntrinsicWidth() {
            return mWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return mHeight;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the stroke pixels are painted, so the rest of the bounds stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
