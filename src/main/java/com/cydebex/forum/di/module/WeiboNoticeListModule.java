/*
 * Dagger module that exposes the View given at construction as WeiboNoticeContract.View and a
 * WeiboNoticeListModel as WeiboNoticeContract.Model, both under @FragmentScope.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.contract.WeiboNoticeContract;
import com.cydebex.forum.mvp.model.WeiboNoticeListModel;

import dagger.Provides;

@dagger.Module
public class WeiboNoticeListModule {
    private WeiboNoticeContract.View view;

    /**
     * 构建WeiboNoticeListModule时将View的实现类传进来,这样就可以提供View的实现类给{@link Presenter}
     *
     * @param view
     */
    public WeiboNoticeListModule(WeiboNoticeContract.View view) {
        // Stored without a null check and returned as the same reference by every provideView
        // call.
        this.view = view;
    }

    @FragmentScope
    @Provides
    public WeiboNoticeContract.View provideView() {
        return view;
    }


    @FragmentScope
    @Provides
    public WeiboNoticeContract.Model provideModel(WeiboNoticeListModel model) {
        return model;
    }


}
