// Stand-in for the ViewAnimator library (com.github.florent37.viewanimator), written for this app:
// callback types of the animation builder.
package com.github.florent37.viewanimator;

import android.view.View;

public interface AnimationListener {
    /** Called on every frame of a custom() animation with the current value. */
    interface Update {
        void update(View view, float value);
    }
}
