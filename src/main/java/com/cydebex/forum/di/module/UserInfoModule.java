/*
 * Binds the user-info contract for one activity: the View given to the constructor and an injected
 * UserInfoModel as its Model, each made once per @ActivityScope component.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.contract.UserInfoContract;
import com.cydebex.forum.mvp.model.UserInfoModel;

import dagger.Module;
import dagger.Provides;

@Module
public class UserInfoModule {
    private UserInfoContract.View view;

    public UserInfoModule(UserInfoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserInfoContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    UserInfoContract.Model provideModel(UserInfoModel model) {
        return model;
    }
}
