package com.cydebex.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container for the video editor's tools (bound as {@code edit_pannel} by TCVideoEditerActivity),
 * below the player: a plain vertical container. The editor only writes a compressed copy, with no
 * tools to offer, so the panel stays empty.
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
