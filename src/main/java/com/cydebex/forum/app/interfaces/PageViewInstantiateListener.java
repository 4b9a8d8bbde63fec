package com.cydebex.forum.app.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.cydebex.forum.mvp.model.entity.PageEntity;

/**
 * Builds the view of one pager page from its page entity.
 */
public interface PageViewInstantiateListener<T extends PageEntity> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
