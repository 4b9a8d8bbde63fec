/*
 * Dagger module for an activity-scoped component: it returns the View given to its constructor and
 * exposes an injected WeiboDetailModel as WeiboDetailContract.Model.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.contract.WeiboDetailContract;
import com.cydebex.forum.mvp.model.WeiboDetailModel;

import dagger.Provides;

@dagger.Module
public class WeiboDetailModule {
    private WeiboDetailContract.View view;

    /**
     * 构建WeiboDetailModule时将View的实现类传进来,这样就可以提供View的实现类给{@link Presenter}
     *
     * @param view
     */
    public WeiboDetailModule(WeiboDetailContract.View view) {
        // Held unchecked; each provideView call returns this same reference.
        this.view = view;
    }

    @ActivityScope
    @Provides
    public WeiboDetailContract.View provideView() {
        return view;
    }


    @ActivityScope
    @Provides
    public WeiboDetailContract.Model provideModel(WeiboDetailModel model) {
        return model;
    }


}
