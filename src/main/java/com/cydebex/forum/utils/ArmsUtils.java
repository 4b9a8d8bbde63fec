package com.cydebex.forum.utils;

import android.content.Context;

import com.cydebex.forum.base.App;
import com.cydebex.forum.di.component.AppComponent;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    /**
     * The application object implements {@link App}, so any context of the app reaches the graph.
     */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context, "%s cannot be null", Context.class.getName());
        Preconditions.checkState(context.getApplicationContext() instanceof App,
                "%s must implement %s", context.getApplicationContext().getClass().getName(), App.class.getName());
        return ((App) context.getApplicationContext()).getAppComponent();
    }
}
