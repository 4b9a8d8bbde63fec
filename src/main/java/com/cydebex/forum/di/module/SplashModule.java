/*
 * Binds the splash contract for one activity: the View passed to the constructor and an injected
 * SplashModel as its Model, each held once per @ActivityScope component.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.contract.SplashContract;
import com.cydebex.forum.mvp.model.SplashModel;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {
    private SplashContract.View view;

    public SplashModule(SplashContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SplashContract.View provideUserView() {
        return view;
    }

    @ActivityScope
    @Provides
    SplashContract.Model provideUserModel(SplashModel model) {
        return model;
    }
}
