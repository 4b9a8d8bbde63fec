/*
 * The constructor-supplied view is returned as is, while Dagger supplies the MainModel. All three
 * bindings are @ActivityScope, so each is made once per activity component and shared within it.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.contract.MainContract;
import com.cydebex.forum.mvp.model.MainModel;
import com.cydebex.forum.widget.PublishWindow;

import dagger.Module;
import dagger.Provides;

/**
 * Activity-scoped bindings for the home screen: its View, its Model and the publish pop-up.
 */
@Module
public class MainModule {
    private MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public MainContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    public MainContract.Model provideModel(MainModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    PublishWindow providePublishWindow() {
        return new PublishWindow();
    }
}
