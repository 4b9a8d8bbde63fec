/*
 * Login screen contract. The model exposes Observable calls for password login, login through
 * auth2Login with platform tokens, global settings and posting an IM login error by identifier.
 * The view supplies its Activity and can hide an auth dialog.
 */
package com.cydebex.forum.mvp.contract;

import android.app.Activity;

import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.IView;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UserInfo;

import io.reactivex.Observable;

public interface LoginFragContract {
    interface View extends IView{

        Activity getActivity();

        void hideAuthDialog();
    }

    interface Model extends IModel{

        Observable<UserInfo> doLogin(String account, String pwd);
        Observable<GlobalSetting> getGlobalSetting();
        Observable<UserInfo> auth2Login(String type, String openId, String accessToken, String expireTime, String platToken, String platArray, String lat);
        Observable<Result> imLoginErrorPost(String identifier);
        /**
         * Same return type as getGlobalSetting but a different name, so an implementation has to
         * provide both methods.
         */
        Observable<GlobalSetting> getGlobleSetting();

    }
}
