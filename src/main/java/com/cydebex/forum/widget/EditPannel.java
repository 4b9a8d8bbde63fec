package com.cydebex.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container for the video editor's tools (bound as {@code edit_pannel} by TCVideoEditerActivity).
 * The Tencent UGC stand-in offers no edit effects, so the panel is a plain vertical container that
 * the screen shows or hides and may fill itself.
 */
public class EditPannel extends LinearLayout {

    public EditPannel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EditPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EditPannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
