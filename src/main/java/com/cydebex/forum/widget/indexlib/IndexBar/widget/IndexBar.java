/*
 * Keeps the index letters and turns touches on them into list positions. setmSourceDatas tags and
 * sorts the shared list, and both it and setNeedRealIndex feed initIndexDatas, which rebuilds
 * mIndexDatas and redraws. onMeasure sizes the bar from the letters. onDraw spaces them evenly and
 * stores the spacing in mGap, and onTouchEvent divides the touch height by that spacing to pick a
 * letter, so touches are ignored until the first draw. onIndexPressed then searches the same list
 * the setters hold, using its indices as the layout manager's positions.
 */
package com.cydebex.forum.widget.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cydebex.forum.mvp.model.entity.CommunicationBookBean;

import java.nio.charset.Charset;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Vertical letter index beside a contact list. setmSourceDatas gives every entry that is not
 * "top" its index tag (the upper-case first letter of its name, the pinyin initial for a Chinese
 * character, "#" otherwise) and sorts the list in place: top entries first in their own order,
 * then by tag with "#" last, then by name. The bar shows the tags present in the data
 * (setNeedRealIndex(true)) or the top tags, A-Z and "#". Touching a letter shows it in the
 * pressed-hint TextView and scrolls the list so the first entry with that tag is at the top.
 */
public class IndexBar extends View {

    /**
     * The letters shown when no real index is wanted, and before any data is set. "#" comes last,
     * which matches the sort putting "#" entries after all letters.
     */
    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final String OTHER = "#";

    /** GB2312 codes where each initial's block starts among the level-1 characters (pinyin order). */
    private static final int[] GB_BLOCKS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    /** First characters of each initial in pinyin collation, for characters outside GB2312 level 1. */
    private static final String COLLATION_BOUNDS = "阿八嚓哒妸发旮哈讥咔垃痳拏噢妑七呥扨它穵夕丫帀";
    /**
     * Initials in GB_BLOCKS order, also paired by index with COLLATION_BOUNDS. I, U and V are
     * absent, so a Chinese character never gets one of those tags. With 23 initials and 24 block
     * bounds, the lookup's i + 1 stays in range.
     */
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final List<String> mIndexDatas = new ArrayList<>();
    private List<CommunicationBookBean> mSourceDatas;
    private boolean mNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Translucent black (ARGB) laid behind the letters while a finger is down.
     */
    private final int mPressedBackground = 0x39000000;
    private int mTextColor = 0xFF666666;
    /**
     * -1 means no letter is pressed; otherwise it is the index into mIndexDatas that is drawn in
     * bold.
     */
    private int mPressedIndex = -1;
    /**
     * Height of one letter cell, set by onDraw and read by onTouchEvent; it is zero until the
     * first draw.
     */
    private float mGap;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setColor(mTextColor);
        // Filled with the default letters so the bar has content before any data is given.
        mIndexDatas.addAll(Arrays.asList(DEFAULT_INDEX));
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        // Without data, the default letters stay until setmSourceDatas runs.
        if (mSourceDatas != null) initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Tags and sorts the list in place, then rebuilds the letters. */
    public IndexBar setmSourceDatas(List<CommunicationBookBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (CommunicationBookBean bean : sourceDatas) {
                // Top entries that already carry a tag keep it, and every other entry is retagged
                // from its name. So every entry that sortDatas places after the tops has a
                // non-null tag, which its comparator relies on.
                if (!bean.isTop() || TextUtils.isEmpty(bean.getBaseIndexTag())) {
                    bean.setBaseIndexTag(getIndexTag(bean.getName()));
                }
            }
            sortDatas(sourceDatas);
        }
        initIndexDatas();
        return this;
    }

    private void initIndexDatas() {
        // With a real index, each distinct tag is taken in list order, so tags B, B, D, # give B,
        // D, #. Otherwise only the top entries' tags are taken, ahead of the default letters. A
        // null list with a real index leaves the bar empty.
        mIndexDatas.clear();
        if (mSourceDatas != null) {
            for (CommunicationBookBean bean : mSourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (!TextUtils.isEmpty(tag) && !mIndexDatas.contains(tag) && (mNeedRealIndex || bean.isTop())) {
                    mIndexDatas.add(tag);
                }
            }
        }
        if (!mNeedRealIndex) {
            for (String letter : DEFAULT_INDEX) {
                // Default letters already taken from a top entry are not repeated.
                if (!mIndexDatas.contains(letter)) mIndexDatas.add(letter);
            }
        }
        // The old pressed index may point past the new letters, so it is cleared.
        mPressedIndex = -1;
        invalidate();
    }

    private static void sortDatas(List<CommunicationBookBean> datas) {
        // Names within one tag are ordered by a Chinese-locale Collator rather than by char codes.
        final Collator collator = Collator.getInstance(Locale.CHINA);
        List<CommunicationBookBean> tops = new ArrayList<>();
        List<CommunicationBookBean> rest = new ArrayList<>();
        // Top entries are split off and re-added first, in their original order.
        for (CommunicationBookBean bean : datas) (bean.isTop() ? tops : rest).add(bean);
        Collections.sort(rest, (a, b) -> {
            String ta = a.getBaseIndexTag(), tb = b.getBaseIndexTag();
            // For different tags, "#" sorts after any letter and letters compare as strings, so
            // tags #, B, A order as A, B, #.
            if (!ta.equals(tb)) {
                if (OTHER.equals(ta)) return 1;
                if (OTHER.equals(tb)) return -1;
                return ta.compareTo(tb);
            }
            // For the same tag, names are compared, with a null name counting as empty.
            return collator.compare(a.getName() == null ? "" : a.getName(), b.getName() == null ? "" : b.getName());
        });
        // Clearing and refilling keeps the caller's list object, so whoever holds it sees the new
        // order.
        datas.clear();
        datas.addAll(tops);
        datas.addAll(rest);
    }

    /** "A".."Z" from the first character of name (pinyin initial for Chinese), "#" otherwise. */
    public static String getIndexTag(String name) {
        if (TextUtils.isEmpty(name)) return OTHER;
        // A name of only spaces trims to nothing and becomes ' ', which falls through to "#".
        char c = name.trim().isEmpty() ? ' ' : name.trim().charAt(0);
        // Latin letters map to upper case, so " bob" trims to 'b' and gives "B".
        if (c >= 'a' && c <= 'z') return String.valueOf((char) (c - 'a' + 'A'));
        if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        // Anything outside the CJK Unified Ideographs block, such as a digit, gives "#"; "123"
        // returns "#".
        if (c < 0x4E00 || c > 0x9FFF) return OTHER;
        try {
            byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (gb.length == 2) {
                // The two bytes combine big-endian: high byte h and low byte l give 256·h + l.
                int code = ((gb[0] & 0xFF) << 8) | (gb[1] & 0xFF);
                // The code falls in block i when GB_BLOCKS[i] <= code < GB_BLOCKS[i + 1]. Codes
                // outside every block, and characters that do not encode to two bytes, go on to
                // the collation check.
                for (int i = 0; i < INITIALS.length(); i++) {
                    if (code >= GB_BLOCKS[i] && code < GB_BLOCKS[i + 1]) return String.valueOf(INITIALS.charAt(i));
                }
            }
        } catch (RuntimeException ignored) {
            // no GB2312 on this runtime: collation only
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        int found = -1;
        // found ends as the last bound that c collates at or after, which assumes the bounds are
        // in ascending collation order. A c before every bound gives "#".
        for (int i = 0; i < COLLATION_BOUNDS.length(); i++) {
            if (collator.compare(String.valueOf(c), String.valueOf(COLLATION_BOUNDS.charAt(i))) >= 0) found = i;
        }
        return found < 0 ? OTHER : String.valueOf(INITIALS.charAt(found));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0, maxHeight = 0;
        for (String index : mIndexDatas) {
            mPaint.getTextBounds(index, 0, index.length(), mTextBounds);
            maxWidth = Math.max(maxWidth, mTextBounds.width());
            maxHeight = Math.max(maxHeight, mTextBounds.height());
        }
        // Each cell is the tallest letter plus 6 dp. At density 2 with 16 px letters, 27 letters
        // ask for 27 × 28 = 756 px plus padding.
        int cell = maxHeight + Math.round(6 * getResources().getDisplayMetrics().density);
        int width = maxWidth + getPaddingLeft() + getPaddingRight() + Math.round(8 * getResources().getDisplayMetrics().density);
        int height = cell * mIndexDatas.size() + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or smaller parent size override this wish; onDraw absorbs that
        // by recomputing the cell height.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) return;
        int top = getPaddingTop();
        // Cells share the actual height evenly, which may differ from the measured wish.
        mGap = (float) (getHeight() - top - getPaddingBottom()) / mIndexDatas.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            // Because ascent is negative, subtracting half of ascent plus descent centres the
            // glyphs vertically in cell i.
            float baseline = top + mGap * i + mGap / 2f - (fm.ascent + fm.descent) / 2f;
            // The paint is shared, so bold is switched off again for every letter other than the
            // pressed one.
            mPaint.setFakeBoldText(i == mPressedIndex);
            canvas.drawText(index, centerX - mPaint.measureText(index) / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first draw mGap is 0 and the division would be meaningless, so touches get
        // the default handling.
        if (mIndexDatas.isEmpty() || mGap <= 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            // DOWN falls through to MOVE so the letter under the first touch is pressed at once.
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBackground);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // With padding 0, mGap 20 and y 95, the cell is 4, which is "E" in the default
                // list. Touches above or below the bar clamp to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / mGap);
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                // Repeated moves within one cell neither rescroll the list nor redraw.
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    onIndexPressed(mIndexDatas.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both clear the press and hide the hint; only UP counts as a click.
                setBackgroundResource(android.R.color.transparent);
                mPressedIndex = -1;
                if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(View.GONE);
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        // Positions in mSourceDatas are used directly as layout positions, so the manager must
        // show this same sorted list.
        if (mLayoutManager == null || mSourceDatas == null) return;
        // Scrolls to the first entry with the tag, with offset 0 placing it at the top. A letter
        // that no entry has only shows the hint.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (text.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
