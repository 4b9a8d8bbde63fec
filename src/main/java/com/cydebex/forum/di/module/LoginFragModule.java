/*
 * Declares the login fragment bindings, each marked FragmentScope: the View passed in,
 * RxPermissions built on that View's Activity, a new empty String list, and LoginFragModel exposed
 * as LoginFragContract.Model.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.contract.LoginFragContract;
import com.cydebex.forum.mvp.model.LoginFragModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class LoginFragModule {
    private LoginFragContract.View view;

    /**
     * 必须安装View对象
     */
    public LoginFragModule(LoginFragContract.View view) {
        this.view = view;
    }

    /**
     * 基于View所在的Activity提供RxPermissions
     */
    @FragmentScope
    @Provides
    RxPermissions provideRxPermissions(){
        // view.getActivity() is read when this binding is provided, not when the module is built,
        // so the View must already have its Activity at that point.
        return new RxPermissions(view.getActivity());
    }

    @FragmentScope
    @Provides
    LoginFragContract.View provideView() {
        return view;
    }

    @FragmentScope
    @Provides
    List<String> provideList() {
        return new ArrayList<String>();
    }

    @FragmentScope
    @Provides
    LoginFragContract.Model provideModel(LoginFragModel model) {
        return model;
    }
}
