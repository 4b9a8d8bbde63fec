// Stand-in for the FlycoRoundView library, written for this app: a LinearLayout whose background
// is drawn by a RoundViewDelegate (rounded, coloured, optionally stroked).
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    private final RoundViewDelegate delegate;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
        delegate.update();
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) delegate.update();
    }
}
