/*
 * Turns touches on a TextView's ClickableSpans into link clicks and long clicks. onTouchEvent
 * finds the span under each event with findSpan and keeps the span pressed on DOWN. It also posts
 * a runnable on the main-thread Handler that performs the view's long click after the long-press
 * timeout. MOVE off that span, UP and CANCEL remove that runnable through removeLongClickCallback.
 * getInstance lazily makes one shared instance, whose fields follow one gesture at a time.
 */
package com.cydebex.forum.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * LinkMovementMethod that also knows long presses: a press held on a link for the long-press
 * timeout performs the TextView's long click instead of the link; a release on the same link
 * before that clicks it. Moving off the link cancels both.
 */
public class LongClickableLinkMovementMethod extends LinkMovementMethod {

    private static LongClickableLinkMovementMethod sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mLongClickRunnable;
    private ClickableSpan mPressedSpan;
    /**
     * Set by the runnable and cleared only on the next DOWN, so an UP after a long press returns
     * true without clicking the link.
     */
    private boolean mLongClicked;

    public static LongClickableLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LongClickableLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        ClickableSpan span = findSpan(widget, buffer, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeLongClickCallback();
                mLongClicked = false;
                mPressedSpan = span;
                if (span == null) {
                    // With no link under the finger, returning false leaves the event to the
                    // TextView's own handling.
                    return false;
                }
                mLongClickRunnable = () -> {
                    mLongClickRunnable = null;
                    mLongClicked = true;
                    widget.performLongClick();
                };
                mHandler.postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Leaving the pressed span, or moving onto another one, drops the press for the
                // rest of the gesture, so later MOVEs and the UP return false.
                if (mPressedSpan != null && span != mPressedSpan) {
                    removeLongClickCallback();
                    mPressedSpan = null;
                }
                return mPressedSpan != null;
            case MotionEvent.ACTION_UP:
                removeLongClickCallback();
                ClickableSpan pressed = mPressedSpan;
                mPressedSpan = null;
                if (pressed != null && pressed == span && !mLongClicked) {
                    pressed.onClick(widget);
                    return true;
                }
                // Consumes the UP whenever the gesture began on a link, even if it ended elsewhere
                // or after a long click.
                return pressed != null;
            case MotionEvent.ACTION_CANCEL:
                removeLongClickCallback();
                mPressedSpan = null;
                return false;
            default:
                return false;
        }
    }

    public void removeLongClickCallback() {
        if (mLongClickRunnable != null) {
            mHandler.removeCallbacks(mLongClickRunnable);
            mLongClickRunnable = null;
        }
    }

    private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Converts view coordinates to layout coordinates; for example, a touch at x=120 with 16
        // px of left padding and scrollX 0 gives x=104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch beside a line's text hits no span, although getOffsetForHorizontal would clamp
        // it to the line's first or last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
