/*
 * Runs as the application's activity lifecycle callback. On most events it first updates
 * AppManager, then emits the matching event into the activity's lifecycle subject, then calls the
 * activity's delegate. The delegate is stored at creation in the activity's own cache and looked
 * up there on later events. Activities that are not IActivity therefore get only the AppManager
 * and subject steps. On destroy the cache is cleared after the delegate runs, which removes the
 * stored delegate.
 */
package com.cydebex.forum.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.cydebex.forum.base.delegate.ActivityDelegate;
import com.cydebex.forum.base.delegate.ActivityDelegateImpl;
import com.cydebex.forum.base.delegate.IActivity;
import com.cydebex.forum.integration.lifecycle.ActivityLifecycleable;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * Tells AppManager which activities live and which is in front, gives every IActivity an
 * ActivityDelegateImpl and forwards its lifecycle to it, pushes the lifecycle events into each
 * ActivityLifecycleable's subject, and registers the fragment callbacks where useFragment() is true.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final AppManager mAppManager;
    /**
     * The same callback objects are registered on every FragmentActivity whose useFragment()
     * returns true.
     */
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles;

    public ActivityLifecycle(AppManager appManager, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.mAppManager = appManager;
        this.mFragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
        push(activity, ActivityEvent.CREATE);
        if (activity instanceof IActivity) {
            ActivityDelegate delegate = new ActivityDelegateImpl(activity);
            ((IActivity) activity).provideCache().put(ActivityDelegate.ACTIVITY_DELEGATE, delegate);
            delegate.onCreate(savedInstanceState);
            if (((IActivity) activity).useFragment() && activity instanceof FragmentActivity) {
                // Passing true registers the callbacks for nested child fragments at any depth,
                // not only for top-level ones.
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles)
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mAppManager.onActivityStarted(activity);
        push(activity, ActivityEvent.START);
        ActivityDelegate delegate = delegateOf(activity);
        if (delegate != null)
            delegate.onStart();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume, not start, sets the current activity that AppManager uses as the host for
        // dialogs and startActivity.
        mAppManager.setCurrentActivity(activity);
        push(activity, ActivityEvent.RESUME);
        ActivityDelegate delegate = delegateOf(activity);
        if (delegate != null)
            delegate.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing leaves AppManager's current activity as it is; it changes on the next resume or
        // is cleared when this activity is destroyed.
        push(activity, ActivityEvent.PAUSE);
        ActivityDelegate delegate = delegateOf(activity);
        if (delegate != null)
            delegate.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pairs with onActivityStarted to keep the started count that isAppOnForeground reads. For
        // example, A starts (1), B starts (2) and A stops (1), so the app is still in front.
        mAppManager.onActivityStopped(activity);
        push(activity, ActivityEvent.STOP);
        ActivityDelegate delegate = delegateOf(activity);
        if (delegate != null)
            delegate.onStop();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityDelegate delegate = delegateOf(activity);
        if (delegate != null)
            delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mAppManager.removeActivity(activity);
        push(activity, ActivityEvent.DESTROY);
        ActivityDelegate delegate = delegateOf(activity);
        if (delegate != null) {
            delegate.onDestroy();
            ((IActivity) activity).provideCache().clear();
        }
    }

    private static ActivityDelegate delegateOf(Activity activity) {
        // Activities that are not IActivity give null, and every caller then skips the delegate
        // step.
        if (activity instanceof IActivity)
            return (ActivityDelegate) ((IActivity) activity).provideCache().get(ActivityDelegate.ACTIVITY_DELEGATE);
        return null;
    }

    private static void push(Activity activity, ActivityEvent event) {
        if (activity instanceof ActivityLifecycleable)
            ((ActivityLifecycleable) activity).provideLifecycleSubject().onNext(event);
    }
}
