/*
 * Highlights and routes touches on mention links in a MyClickTextView. On a press it looks for the
 * MyURLSpan under the finger. If it finds one, it forwards the event to the shared
 * LongClickableLinkMovementMethod, tints that span and flags the view. Later moves and the release
 * are forwarded only while the find field shows the press began on a link. Release or cancel
 * strips background spans and resets the field, so this state lasts for one gesture.
 */
package com.cydebex.forum.widget;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

public class ClickableTextViewMentionLinkOnTouchListener implements
        View.OnTouchListener {

    private int color = Color.parseColor("#33969696");

    public ClickableTextViewMentionLinkOnTouchListener() {
    }

    public ClickableTextViewMentionLinkOnTouchListener(int color) {
        this.color = color;
    }

    /**
     * Kept between calls so that move, up and cancel events know whether the current gesture
     * started on a link.
     */
    private boolean find = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast requires this listener to be attached only to a MyClickTextView.
        MyClickTextView view = (MyClickTextView) v;
        Layout layout = view.getLayout();
        if (layout == null) {
            return false;
        }
        int action = event.getActionMasked();
        // Converts the touch point to a character offset, which is compared with span bounds
        // below.
        int line = layout.getLineForVertical((int) event.getY());
        int offset = layout.getOffsetForHorizontal(line, (int) event.getX());
        SpannableString spannable = SpannableString.valueOf(view.getText());
        int spanStart = 0, spanEnd = 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                MyURLSpan[] mentionLinks = spannable.getSpans(0, spannable.length(), MyURLSpan.class);
                for (MyURLSpan mentionLink : mentionLinks) {
                    int start = spannable.getSpanStart(mentionLink);
                    int end = spannable.getSpanEnd(mentionLink);
                    // Both ends are inclusive: for a span over 3..7, offsets 3 through 7 all hit
                    // it.
                    if (start <= offset && offset <= end) {
                        spanStart = start;
                        spanEnd = end;
                        find = true;
                        break;
                    }
                }
                // ignore touches to the right of the text on this line
                find &= layout.getLineWidth(line) >= (int) event.getX();
                // Both bounds start at 0, so spanEnd > spanStart also skips empty spans.
                if (find && spanStart >= 0 && spanEnd > spanStart) {
                    LongClickableLinkMovementMethod.getInstance().onTouchEvent(view, spannable, event);
                    spannable.setSpan(new BackgroundColorSpan(color), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    view.setText(spannable);
                    view.linkHit = true;
                }
                // Returns true only when the press lands on a link, consuming it; otherwise the
                // view's own touch handling runs.
                return find;
            case MotionEvent.ACTION_MOVE:
                if (find) {
                    LongClickableLinkMovementMethod.getInstance().onTouchEvent(view, spannable, event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (find) {
                    LongClickableLinkMovementMethod.getInstance().onTouchEvent(view, spannable, event);
                    // Clears the movement method's pending long-click callback once the finger
                    // lifts or the gesture is cancelled.
                    LongClickableLinkMovementMethod.getInstance().removeLongClickCallback();
                    view.linkHit = true;
                }
                // Removes every BackgroundColorSpan in the text, not only the one added on press,
                // before the text is set back on the view.
                BackgroundColorSpan[] backgroundSpans = spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan backgroundSpan : backgroundSpans) {
                    spannable.removeSpan(backgroundSpan);
                }
                view.setText(spannable);
                find = false;
                break;
        }
        return false;
    }

}
