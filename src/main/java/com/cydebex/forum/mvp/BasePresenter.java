/*
 * Generic base that subclasses extend with concrete model and view types.
 */
package com.cydebex.forum.mvp;

/**
 * Holds the presenter's model and view; both are dropped in onDestroy.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected final String TAG = getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // The model releases its own references first; the null check makes a repeated onDestroy a
        // no-op.
        if (mModel != null)
            mModel.onDestroy();
        this.mModel = null;
        this.mRootView = null;
    }
}
