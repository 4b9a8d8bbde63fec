package com.cydebex.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container for the recorder's beauty settings (bound as {@code beauty_pannel} by
 * TCVideoRecordActivity). The Tencent UGC stand-in offers no beauty filters, so the panel is a
 * plain vertical container that the screen shows or hides and may fill itself.
 */
public class BeautySettingPannel extends LinearLayout {

    public BeautySettingPannel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
