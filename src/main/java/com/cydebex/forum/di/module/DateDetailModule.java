/*
 * Declares the date detail bindings, each marked ActivityScope: the View given to the constructor,
 * a NetMP3Player made from the Application, and DateDetailModel exposed as
 * DateDetailContract.Model.
 */
package com.cydebex.forum.di.module;

import android.app.Application;

import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.contract.DateDetailContract;
import com.cydebex.forum.mvp.model.DateDetailModel;
import com.cydebex.forum.widget.NetMP3Player;

import dagger.Module;
import dagger.Provides;

@Module
public class DateDetailModule {
    private DateDetailContract.View view;

    /**
     * 构建DateDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public DateDetailModule(DateDetailContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    public DateDetailContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    NetMP3Player provideNetMp3Player(Application application){
        // Each call builds a new player and passes it the Application rather than an Activity.
        return new NetMP3Player(application);
    }

    @ActivityScope
    @Provides
    public DateDetailContract.Model provideModel(DateDetailModel model) {
        return model;
    }
}
