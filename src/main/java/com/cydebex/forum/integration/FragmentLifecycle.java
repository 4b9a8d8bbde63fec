/*
 * Bridges the support FragmentManager's callbacks to each fragment it reports: most callbacks
 * first pass the matching FragmentEvent to push, then do the IFragment work for that stage. The
 * view-created and view-destroyed callbacks share state through the fragment's own cache. EventBus
 * registration in onFragmentCreated is undone in onFragmentDestroyed.
 */
package com.cydebex.forum.integration;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.base.delegate.IFragment;
import com.cydebex.forum.integration.lifecycle.FragmentLifecycleable;
import com.cydebex.forum.utils.ArmsUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Does for every IFragment what BaseActivity does for itself: Dagger injection on attach, the
 * EventBus registration, ButterKnife binding of the created view and initData once the activity
 * is created; and pushes the lifecycle events into each FragmentLifecycleable's subject.
 */
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Cache key that holds the Unbinder from view creation until view destruction.
     */
    private static final String UNBINDER = "FRAGMENT_UNBINDER";

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        push(f, FragmentEvent.ATTACH);
        // Runs before the fragment's onCreate, so injected fields are ready there.
        if (f instanceof IFragment)
            ((IFragment) f).setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(context));
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        push(f, FragmentEvent.CREATE);
        if (f instanceof IFragment && ((IFragment) f).useEventBus())
            EventBus.getDefault().register(f);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        push(f, FragmentEvent.CREATE_VIEW);
        // Each new view stores a fresh Unbinder under the same key.
        if (f instanceof IFragment)
            ((IFragment) f).provideCache().put(UNBINDER, ButterKnife.bind(f, v));
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // No event is pushed at this stage; the views bound in onFragmentViewCreated are already
        // in place.
        if (f instanceof IFragment)
            ((IFragment) f).initData(savedInstanceState);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.START);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.RESUME);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.PAUSE);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.STOP);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // Pushed before unbinding, so streams ended by DESTROY_VIEW still see bound views.
        push(f, FragmentEvent.DESTROY_VIEW);
        if (f instanceof IFragment) {
            Unbinder unbinder = (Unbinder) ((IFragment) f).provideCache().remove(UNBINDER);
            // remove clears the key; null and ButterKnife's shared EMPTY unbinder are skipped.
            if (unbinder != null && unbinder != Unbinder.EMPTY)
                unbinder.unbind();
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.DESTROY);
        // useEventBus must answer as it did at creation, or registration and unregistration fall
        // out of step.
        if (f instanceof IFragment && ((IFragment) f).useEventBus())
            EventBus.getDefault().unregister(f);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.DETACH);
    }

    private static void push(Fragment f, FragmentEvent event) {
        // Other fragments are skipped; the event goes into the fragment's own subject.
        if (f instanceof FragmentLifecycleable)
            ((FragmentLifecycleable) f).provideLifecycleSubject().onNext(event);
    }
}
