/*
 * Implements IListPresenter with empty bodies, so callers can invoke onStart, onDestroy, load and
 * refresh with no effect.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.IListPresenter;

import javax.inject.Inject;

public class NullPresenter implements IListPresenter {
    @Inject
    public NullPresenter() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void load() {

    }

    @Override
    public void refresh() {

    }
}
