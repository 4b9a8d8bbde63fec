/*
 * Declares the news system bindings, both marked FragmentScope: the View passed to the
 * constructor, and NewsSystemModel exposed under the contract type.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.contract.NewsSystemContract;
import com.cydebex.forum.mvp.model.NewsSystemModel;

import dagger.Module;
import dagger.Provides;

@Module
public class NewsSystemModule {
    private NewsSystemContract.View view;

    /**
     * 构建NewsSystemModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public NewsSystemModule(NewsSystemContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    public NewsSystemContract.View provideView(){
        return view;
    }
    @FragmentScope
    @Provides
    public NewsSystemContract.Model provideModel(NewsSystemModel model){
        return model;
    }
}
