// Stand-in for the ViewAnimator library, written for this app: animate(views) opens a builder;
// start() plays its groups one after another as an AnimatorSet and returns a handle to cancel it.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    static final long DEFAULT_DURATION = 300;
    private final List<AnimationBuilder> builders = new ArrayList<>();
    private AnimatorSet running;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().thenAnimate(views);
    }

    AnimationBuilder thenAnimate(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    public ViewAnimator start() {
        cancel();
        List<Animator> steps = new ArrayList<>();
        for (AnimationBuilder builder : builders) steps.add(builder.createAnimatorSet());
        running = new AnimatorSet();
        running.playSequentially(steps);
        running.start();
        return this;
    }

    public void cancel() {
        if (running != null) running.cancel();
        running = null;
    }
}
