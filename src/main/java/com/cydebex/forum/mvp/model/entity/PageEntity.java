/*
 * A page that supplies its own view to a pager through instantiateItem. If a listener is
 * installed, it delegates to that listener and passes itself as the entity. Otherwise it returns
 * the stored root view.
 */
package com.cydebex.forum.mvp.model.entity;

import android.view.View;
import android.view.ViewGroup;

import com.cydebex.forum.app.interfaces.PageViewInstantiateListener;

/**
 * The self-bounded type parameter lets subclasses receive callbacks typed as their own class.
 */
public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {
    protected PageViewInstantiateListener mPageViewInstantiateListener;
    protected View mRootView;

    public void setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener){
        mPageViewInstantiateListener = pageViewInstantiateListener;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public PageEntity(){}

    public PageEntity(View view){
        mRootView = view;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T pageEntity) {
        // An installed listener takes priority over mRootView. The pageEntity argument is ignored
        // and this is passed instead. With neither a listener nor a root view set, the result is
        // null.
        if (mPageViewInstantiateListener != null)
            return mPageViewInstantiateListener.instantiateItem(container,position,this);

        return getRootView();
    }
}
