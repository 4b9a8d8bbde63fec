package com.cydebex.forum.utils;

import android.support.annotation.NonNull;

import com.cydebex.forum.integration.lifecycle.ActivityLifecycleable;
import com.cydebex.forum.integration.lifecycle.FragmentLifecycleable;
import com.cydebex.forum.integration.lifecycle.Lifecycleable;
import com.cydebex.forum.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    /**
     * The view must also be a {@link Lifecycleable} (activities and fragments of the app are).
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull IView view) {
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof Lifecycleable) {
            return bindToLifecycle((Lifecycleable<?>) view);
        }
        throw new IllegalArgumentException(view.getClass().getName() + " is not a Lifecycleable");
    }

    /**
     * Activities end the stream at the event matching the one they subscribed in (e.g. CREATE to
     * DESTROY), fragments likewise; any other lifecycleable ends it at its next event.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull Lifecycleable<?> lifecycleable) {
        Preconditions.checkNotNull(lifecycleable, "lifecycleable == null");
        if (lifecycleable instanceof ActivityLifecycleable) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleable) lifecycleable).provideLifecycleSubject());
        } else if (lifecycleable instanceof FragmentLifecycleable) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleable) lifecycleable).provideLifecycleSubject());
        }
        return RxLifecycle.bind(lifecycleable.provideLifecycleSubject());
    }
}
