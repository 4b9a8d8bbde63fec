/*
 * Builds two rows vertically, each a white label followed by a seek bar that takes the rest of the
 * width. Any progress change on either bar sends the current values of both bars to the listener,
 * so the receiver always gets a complete pair.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.utils.DisplayUtil;

/**
 * The recorder's beauty settings (bound as {@code beauty_pannel} by TCVideoRecordActivity): one
 * seek bar for the smoothing level and one for the whitening level, each 0 (off) to 9, as the UGC
 * recorder's setBeautyDepth takes them. Each change is handed to the listener with both levels.
 */
public class BeautySettingPannel extends LinearLayout {
    /**
     * SeekBar starts at 0, so a max of 9 gives ten steps.
     */
    private static final int MAX_LEVEL = 9;

    public interface OnBeautyChangeListener {
        void onBeautyChange(int beautyLevel, int whiteningLevel);
    }

    private SeekBar mSbBeauty;
    private SeekBar mSbWhitening;
    private OnBeautyChangeListener mListener;

    public BeautySettingPannel(Context context) {
        this(context, null);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Both bars are assigned before a listener can be set, and onProgressChanged reads both
        // fields.
        mSbBeauty = addLevel(R.string.screens_beauty_smooth);
        mSbWhitening = addLevel(R.string.screens_beauty_whitening);
    }

    public void setOnBeautyChangeListener(OnBeautyChangeListener listener) {
        mListener = listener;
    }

    private SeekBar addLevel(int labelRes) {
        int pad = DisplayUtil.dip2px(getContext(), 12);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        TextView label = new TextView(getContext());
        label.setText(labelRes);
        label.setTextColor(0xFFFFFFFF);
        row.addView(label);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(MAX_LEVEL);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so calls to setProgress from code report too.
                if (mListener != null)
                    mListener.onBeautyChange(mSbBeauty.getProgress(), mSbWhitening.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A zero width with weight 1 gives the bar all the width the label leaves.
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
        return bar;
    }
}
