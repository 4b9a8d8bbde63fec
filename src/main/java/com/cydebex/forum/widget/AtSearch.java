/*
 * Builds a search field and a clear button in code, layered in a FrameLayout. The search action or
 * a hardware Enter delivers the trimmed text and hides the keyboard. A text watcher shows or hides
 * the clear button and delivers an empty keyword when the text turns blank. Every delivery passes
 * through deliver(), which holds the last keyword so that repeated empty results are dropped.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.utils.DisplayUtil;

/**
 * Search box for user lists: a rounded field with a magnifier and a clear button. The keyword
 * (trimmed) goes to {@link CallBack#back(String)} when the keyboard's search key is pressed, and
 * an empty keyword when the field is cleared, so the list can go back to its unfiltered state.
 */
public class AtSearch extends FrameLayout {

    public interface CallBack {
        void back(String keyword);
    }

    private EditText mEditText;
    private TextView mClear;
    private CallBack mCallBack;
    /**
     * The last keyword handed out. It starts empty, so blanking a field that was never searched
     * reports nothing.
     */
    private String mLastKeyword = "";

    public AtSearch(Context context) {
        this(context, null);
    }

    public AtSearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int h = dp(8);
        // Default padding is applied only when left and top padding are both zero, so padding set
        // from XML or a style is kept.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) {
            setPadding(dp(12), h, dp(12), h);
        }
        mEditText = new EditText(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF0F0F0);
        bg.setCornerRadius(dp(16));
        mEditText.setBackground(bg);
        mEditText.setSingleLine(true);
        mEditText.setTextSize(14);
        mEditText.setTextColor(getResources().getColor(R.color.colorTextBlack));
        mEditText.setHintTextColor(getResources().getColor(R.color.colorTextGary));
        mEditText.setHint(R.string.widget_search_hint);
        mEditText.setGravity(Gravity.CENTER_VERTICAL);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setCompoundDrawablePadding(dp(6));
        // setCompoundDrawables uses the drawable's existing bounds; MagnifierDrawable sets them to
        // its size in its constructor.
        mEditText.setCompoundDrawables(new MagnifierDrawable(getResources().getColor(R.color.colorTextGary), dp(14)), null, null, null);
        // The 32dp right padding keeps text out from under the clear button, which is 32dp wide
        // and pinned to the right edge.
        mEditText.setPadding(dp(12), 0, dp(32), 0);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mClear = new TextView(context);
        mClear.setText("\u00D7");
        mClear.setTextSize(18);
        mClear.setTextColor(getResources().getColor(R.color.colorTextGary));
        mClear.setGravity(Gravity.CENTER);
        mClear.setVisibility(GONE);
        // Clearing the text runs afterTextChanged, which hides the button and may deliver an empty
        // keyword.
        mClear.setOnClickListener(v -> mEditText.setText(""));
        addView(mClear, new LayoutParams(dp(32), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter is accepted only on key down, so the matching key up does not
            // search again.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                deliver(mEditText.getText().toString().trim());
                // Searching also drops focus and hides the keyboard.
                clearFous();
                return true;
            }
            return false;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button shows for any text, spaces included, but a text of only spaces is
                // treated as empty for delivery.
                mClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (s.toString().trim().isEmpty()) {
                    deliver("");
                }
            }
        });
    }

    /**
     * Only empty keywords are deduplicated: searching "ab" twice calls back twice, while deleting
     * "ab" down to "" delivers "" once and later blank edits deliver nothing until a non-empty
     * search happens.
     */
    private void deliver(String keyword) {
        // An emptied field reports "" once, not on every deleted space.
        if (keyword.isEmpty() && mLastKeyword.isEmpty()) {
            return;
        }
        mLastKeyword = keyword;
        if (mCallBack != null) {
            mCallBack.back(keyword);
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /** Drops the focus and hides the keyboard. */
    public void clearFous() {
        mEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * Converts dp to pixels for this view's context.
     */
    private int dp(float value) {
        return DisplayUtil.dip2px(getContext(), value);
    }

    /** A small magnifier: a ring with a handle. */
    private static class MagnifierDrawable extends android.graphics.drawable.Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;

        MagnifierDrawable(int color, int size) {
            mSize = size;
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke is an eighth of the size, but never thinner than 2px.
            mPaint.setStrokeWidth(Math.max(2f, size / 8f));
            setBounds(0, 0, size, size);
        }

        @Override
        public void draw(Canvas canvas) {
            // Example with a 42px box: stroke is 5.25, radius 14.28 and ring center 16.9. The
            // handle starts at 16.9 + 14.28 × 0.707 ≈ 27, which is the ring's lower-right point at
            // 45°, and runs to 42 − 2.6. The ring's outer edge reaches about 33.8, inside the box.
            float s = getBounds().width();
            float stroke = mPaint.getStrokeWidth();
            float r = s * 0.34f;
            float c = stroke / 2 + r;
            canvas.drawCircle(getBounds().left + c, getBounds().top + c, r, mPaint);
            float d = c + r * 0.707f;
            canvas.drawLine(getBounds().left + d, getBounds().top + d, getBounds().right - stroke / 2,
                    getBounds().bottom - stroke / 2, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only strokes are drawn, so the rest of the bounds is transparent.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
