package com.cydebex.forum.widget.cbdialog;

import android.content.Context;

/**
 * Keeps the bar colour and the spinning state of a ProgressWheel, so they can be set before the
 * wheel is known and are applied to it once it is.
 */
public class ProgressHelper {

    private ProgressWheel mProgressWheel;
    private boolean mSpinning = true;
    private int mBarColor;

    public ProgressHelper(Context context) {
        mBarColor = 0xFFFF5A8C;
    }

    public void setProgressWheel(ProgressWheel progressWheel) {
        mProgressWheel = progressWheel;
        apply();
    }

    private void apply() {
        if (mProgressWheel == null) return;
        mProgressWheel.setBarColor(mBarColor);
        if (mSpinning) mProgressWheel.spin();
        else mProgressWheel.stopSpinning();
    }

    public void spin() {
        mSpinning = true;
        if (mProgressWheel != null) mProgressWheel.spin();
    }

    public void stopSpinning() {
        mSpinning = false;
        if (mProgressWheel != null) mProgressWheel.stopSpinning();
    }

    public void setBarColor(int color) {
        mBarColor = color;
        apply();
    }
}
