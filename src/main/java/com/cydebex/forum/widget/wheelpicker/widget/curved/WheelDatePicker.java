/*
 * Builds five wheel columns in a horizontal row, each followed by a label, and keeps the chosen
 * year, month, day, hour and minute in int fields that every wheel position is derived from. A
 * user's pick travels from a column's listener into onColumnSelected, which updates the field,
 * rebuilds the day list when the year or month moved, then reports the date string. Moves made by
 * code (applyDate, updateDays, the initial setData calls) run with mUpdating raised, so the
 * wheels' own selection callbacks are not fed back into the fields. Each column's scroll state is
 * kept in mStates and merged into one reported state.
 */
package com.cydebex.forum.widget.wheelpicker.widget.curved;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.wheelpicker.core.AbstractWheelDecor;
import com.cydebex.forum.widget.wheelpicker.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date wheel: year, month and day columns, plus hour and minute in "TIME_MODE", each with its
 * label. The day column follows the chosen year and month. The listener hears
 * onWheelSelected(index of the changed column, date) with the date as "year-month-day" or, in
 * time mode, "year-month-day-hour-minute", numbers without leading zeros (e.g. "2018-3-7-9-5");
 * it is called when set, after setInitDate / setMode, and whenever a column settles on a new
 * value. Its scroll state is that of the busiest column, reported when it changes.
 */
public class WheelDatePicker extends LinearLayout {

    /**
     * Only an exact match with MODE_TIME turns the time columns on; setMode treats every other
     * value, null included, as date mode.
     */
    public static final String MODE_DATE = "DATE_MODE";
    public static final String MODE_TIME = "TIME_MODE";

    /**
     * All five wheels exist in both modes; applyMode only hides the hour and minute wheels and
     * their labels.
     */
    private final WheelCurvedPicker mYearWheel, mMonthWheel, mDayWheel, mHourWheel, mMinuteWheel;
    private final List<TextView> mLabels = new ArrayList<>();
    private final TextView mHourLabel, mMinuteLabel;
    /**
     * Indexed by column number 0 to 4, the same numbering addColumn and onColumnSelected use.
     */
    private final int[] mStates = new int[5];
    /**
     * The last merged state sent to the listener, so updateState reports only real changes.
     */
    private int mState = AbstractWheelPicker.SCROLL_STATE_IDLE;

    /**
     * The year wheel holds mMinYear..mMaxYear, so a year sits at index year - mMinYear; in 2024
     * the range is 1924..2044 and 2000 is index 76. applyDate can widen the range but nothing
     * narrows it.
     */
    private int mMinYear, mMaxYear;
    private int mYear, mMonth, mDay, mHour, mMinute;
    private boolean mTimeMode;
    /**
     * True while code moves the wheels; column listeners then ignore selection events.
     */
    private boolean mUpdating;
    private AbstractWheelPicker.OnWheelChangeListener mListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while the fields and the month wheel use 1..12.
        mMonth = now.get(Calendar.MONTH) + 1;
        mDay = now.get(Calendar.DAY_OF_MONTH);
        mHour = now.get(Calendar.HOUR_OF_DAY);
        mMinute = now.get(Calendar.MINUTE);
        mMinYear = mYear - 100;
        mMaxYear = mYear + 20;

        // Call order matters: the column number passed here is also the position of the label in
        // mLabels, which is why labels 3 and 4 are taken as the hour and minute labels.
        mYearWheel = addColumn(0, R.string.wheel_label_year);
        mMonthWheel = addColumn(1, R.string.wheel_label_month);
        mDayWheel = addColumn(2, R.string.wheel_label_day);
        mHourWheel = addColumn(3, R.string.wheel_label_hour);
        mHourLabel = mLabels.get(3);
        mMinuteWheel = addColumn(4, R.string.wheel_label_minute);
        mMinuteLabel = mLabels.get(4);

        // The day wheel is not filled here; updateDays inside applyDate loads it once year and
        // month are known.
        mUpdating = true;
        mYearWheel.setData(range(mMinYear, mMaxYear, false));
        mMonthWheel.setData(range(1, 12, true));
        mHourWheel.setData(range(0, 23, true));
        mMinuteWheel.setData(range(0, 59, true));
        mUpdating = false;
        // No listener is set yet, so nothing is reported during construction.
        applyDate();
        applyMode();
    }

    /**
     * The listener captures the column number; the wheel gets zero width with weight 1 so visible
     * wheels share the row equally, while the label only takes its text width.
     */
    private WheelCurvedPicker addColumn(final int column, int labelRes) {
        WheelCurvedPicker wheel = new WheelCurvedPicker(getContext());
        wheel.setWheelDecor(true, new LineDecor(getResources().getColor(R.color.colorDiv)));
        wheel.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelSelected(int index, String data) {
                if (!mUpdating) onColumnSelected(column, index);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                // Every column's state is recorded before merging, so a state change in any
                // column, hidden or not, can change the merged value.
                mStates[column] = state;
                updateState();
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        TextView label = new TextView(getContext());
        label.setText(labelRes);
        label.setTextColor(0xFF333333);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLabels.add(label);
        return wheel;
    }

    /**
     * Both ends are inclusive; with twoDigits, 0..9 get a leading zero, so range(1, 3, true) gives
     * "01", "02", "03", while years stay unpadded.
     */
    private static List<String> range(int from, int to, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(twoDigits && i < 10 ? "0" + i : String.valueOf(i));
        return list;
    }

    /**
     * clear() drops the current time fields so only the year and month set next count; month - 1
     * converts to Calendar's zero-based month. For example daysIn(2024, 2) is 29 and daysIn(2023,
     * 2) is 28.
     */
    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Puts the wheels on the current fields, without calling the listener. */
    private void applyDate() {
        mUpdating = true;
        // A year outside the range widens it instead of being rejected: with 1924..2044, setting
        // 1900 makes the range 1900..2044 and puts 1900 at index 0.
        if (mYear < mMinYear || mYear > mMaxYear) {
            mMinYear = Math.min(mMinYear, mYear);
            mMaxYear = Math.max(mMaxYear, mYear);
            mYearWheel.setData(range(mMinYear, mMaxYear, false));
        }
        mYearWheel.setItemIndex(mYear - mMinYear);
        mMonthWheel.setItemIndex(mMonth - 1);
        // updateDays also clamps mDay, so the day wheel is set after the year and month are final.
        updateDays();
        mHourWheel.setItemIndex(mHour);
        mMinuteWheel.setItemIndex(mMinute);
        mUpdating = false;
    }

    /**
     * Clamps the day to the month's length and reloads the day wheel only when the count of days
     * changed; e.g. day 31 with February 2023 becomes 28. mUpdating is saved and restored because
     * this runs both inside applyDate, where it is already true, and from onColumnSelected, where
     * it is false.
     */
    private void updateDays() {
        int days = daysIn(mYear, mMonth);
        mDay = Math.min(mDay, days);
        boolean was = mUpdating;
        mUpdating = true;
        if (mDayWheel.getData().size() != days) mDayWheel.setData(range(1, days, true));
        mDayWheel.setItemIndex(mDay - 1);
        mUpdating = was;
    }

    /**
     * Converts a wheel index back to a field: years are offset by mMinYear, months and days are
     * index + 1, hours and minutes equal the index; the default branch is the minute column.
     */
    private void onColumnSelected(int column, int index) {
        switch (column) {
            case 0:
                mYear = mMinYear + index;
                updateDays();
                break;
            case 1:
                mMonth = index + 1;
                updateDays();
                break;
            case 2:
                mDay = index + 1;
                break;
            case 3:
                mHour = index;
                break;
            default:
                mMinute = index;
                break;
        }
        // The listener gets the wheel index of the changed column, not the column number.
        notifySelected(index);
    }

    private void updateState() {
        int state = AbstractWheelPicker.SCROLL_STATE_IDLE;
        // The merged state is the largest value among the five columns, starting from
        // SCROLL_STATE_IDLE.
        for (int s : mStates) state = Math.max(state, s);
        if (state == mState) return;
        mState = state;
        if (mListener != null) mListener.onWheelScrollStateChanged(state);
    }

    private void notifySelected(int index) {
        if (mListener != null) mListener.onWheelSelected(index, getDate());
    }

    /** The chosen date as the listener gets it. */
    public String getDate() {
        // Numbers are written without padding, unlike the two-digit wheel labels.
        String date = mYear + "-" + mMonth + "-" + mDay;
        return mTimeMode ? date + "-" + mHour + "-" + mMinute : date;
    }

    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        mListener = listener;
        // Setting a listener reports the current date at once, with the year wheel index as the
        // index.
        notifySelected(mYear - mMinYear);
    }

    /** "TIME_MODE" adds the hour and minute columns; any other mode shows the date only. */
    public void setMode(String mode) {
        mTimeMode = MODE_TIME.equals(mode);
        applyMode();
        notifySelected(mYear - mMinYear);
    }

    private void applyMode() {
        int visibility = mTimeMode ? VISIBLE : GONE;
        mHourWheel.setVisibility(visibility);
        mHourLabel.setVisibility(visibility);
        mMinuteWheel.setVisibility(visibility);
        mMinuteLabel.setVisibility(visibility);
    }

    /**
     * Starts on this date: its numbers in the order year, month, day, hour, minute, separated by
     * anything not a digit (e.g. "1990", "1990-05-01", "2018-3-7-9-5"). Missing or unusable parts
     * keep their current value.
     */
    public void setInitDate(String date) {
        if (date == null) return;
        // Runs of non-digits split the text, so "1990-05-01" gives "1990", "05", "01"; a leading
        // non-digit gives an empty first part, which is skipped without using up a field. A part
        // that fails to parse, such as a number too large for int, still uses up its field and
        // leaves the current value.
        String[] parts = date.trim().split("\\D+");
        int[] values = {mYear, mMonth, mDay, mHour, mMinute};
        int n = 0;
        for (String part : parts) {
            if (part.isEmpty() || n >= values.length) continue;
            try {
                values[n] = Integer.parseInt(part);
            } catch (NumberFormatException e) {
                // keeps the current value
            }
            n++;
        }
        // Each field is taken only inside its range; an out-of-range number keeps the current
        // value. The day accepts up to 31 here and is clamped to the month below.
        if (values[0] > 0 && values[0] < 10000) mYear = values[0];
        if (values[1] >= 1 && values[1] <= 12) mMonth = values[1];
        if (values[2] >= 1 && values[2] <= 31) mDay = values[2];
        if (values[3] >= 0 && values[3] <= 23) mHour = values[3];
        if (values[4] >= 0 && values[4] <= 59) mMinute = values[4];
        // For example "2023-2-30" ends with day 28.
        mDay = Math.min(mDay, daysIn(mYear, mMonth));
        applyDate();
        notifySelected(mYear - mMinYear);
    }

    public void setTextSize(int size) {
        for (WheelCurvedPicker wheel : wheels()) wheel.setTextSize(size);
    }

    public void setItemSpace(int space) {
        for (WheelCurvedPicker wheel : wheels()) wheel.setItemSpace(space);
    }

    public void setTextColor(int color) {
        for (WheelCurvedPicker wheel : wheels()) wheel.setTextColor(color);
    }

    public void setCurrentTextColor(int color) {
        for (WheelCurvedPicker wheel : wheels()) wheel.setCurrentTextColor(color);
    }

    /** Label text size in px. */
    public void setLabelTextSize(int size) {
        // COMPLEX_UNIT_PX makes the size pixels rather than the TextView default of scaled pixels.
        for (TextView label : mLabels) label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Includes the hidden hour and minute wheels, so styling set in date mode still holds after
     * switching to time mode.
     */
    private WheelCurvedPicker[] wheels() {
        return new WheelCurvedPicker[]{mYearWheel, mMonthWheel, mDayWheel, mHourWheel, mMinuteWheel};
    }

    /** Two thin lines above and below the middle item. */
    private static class LineDecor extends AbstractWheelDecor {
        private final int mColor;

        LineDecor(int color) {
            mColor = color;
        }

        @Override
        public void drawDecor(Canvas canvas, Rect rectWheel, Rect rectCurrentItem, Paint paint) {
            // The paint's colour and style are restored at the end, so the paint handed in leaves
            // as it came.
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();
            paint.setColor(mColor);
            paint.setStyle(Paint.Style.FILL);
            // Two one-pixel lines along the top and bottom edges of the middle item's rectangle,
            // spanning the wheel's full width.
            canvas.drawRect(rectWheel.left, rectCurrentItem.top, rectWheel.right, rectCurrentItem.top + 1, paint);
            canvas.drawRect(rectWheel.left, rectCurrentItem.bottom - 1, rectWheel.right, rectCurrentItem.bottom, paint);
            paint.setColor(color);
            paint.setStyle(style);
        }
    }
}
