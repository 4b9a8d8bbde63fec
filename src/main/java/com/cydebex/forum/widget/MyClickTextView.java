package com.cydebex.forum.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * TextView whose {@link MyURLSpan} links are tappable (and long-pressable) while the rest of the
 * text still gets the view's own click and long-click listeners. Touches on a link are taken by a
 * {@link ClickableTextViewMentionLinkOnTouchListener}, which sets {@link #linkHit}; a click that
 * follows a link hit is swallowed so a link tap never also counts as a tap on the whole text.
 */
public class MyClickTextView extends AppCompatTextView {

    /** True while the current gesture started on a link. */
    public boolean linkHit;

    public MyClickTextView(Context context) {
        super(context);
        init();
    }

    public MyClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnTouchListener(new ClickableTextViewMentionLinkOnTouchListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch listener consumes a DOWN on a link, so a DOWN that reaches here missed them.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            linkHit = false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (linkHit) {
            linkHit = false;
            return true;
        }
        return super.performClick();
    }

    public float getMyLineSpacingExtra() {
        return getLineSpacingExtra();
    }
}
