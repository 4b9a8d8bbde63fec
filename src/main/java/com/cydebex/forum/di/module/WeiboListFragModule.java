/*
 * Dagger module for a fragment-scoped component that supplies the View passed to its constructor
 * and a WeiboListFragModel as WeiboListFragContract.Model.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.contract.WeiboListFragContract;
import com.cydebex.forum.mvp.model.WeiboListFragModel;

import dagger.Provides;

@dagger.Module
public class WeiboListFragModule {
    private WeiboListFragContract.View view;

    /**
     * 构建WeiboListFragModule时将View的实现类传进来,这样就可以提供View的实现类给{@link Presenter}
     *
     * @param view
     */
    public WeiboListFragModule(WeiboListFragContract.View view) {
        // The view is kept as given, null included, and returned unchanged by provideView.
        this.view = view;
    }

    @FragmentScope
    @Provides
    public WeiboListFragContract.View provideView() {
        return view;
    }


    @FragmentScope
    @Provides
    public WeiboListFragContract.Model provideModel(WeiboListFragModel model) {
        return model;
    }


}
