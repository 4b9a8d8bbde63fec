/*
 * Splash screen contract: the model fetches the logged-in user's info and global settings, and the
 * view can show either an ad fragment or a login fragment and receives push messages with a
 * foreground flag.
 */
package com.cydebex.forum.mvp.contract;

import android.content.Context;

import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.IView;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.PushMessage;
import com.cydebex.forum.mvp.model.entity.UserInfo;

import io.reactivex.Observable;

public interface SplashContract {

    interface View extends IView{

        Context getContext();

        void showAdFragment();

        void showLoginFragment();

        void onReceived(PushMessage pushMessage, boolean isforegound);

    }

    interface Model extends IModel{

        Observable<UserInfo> getLonginUserInfo();

        Observable<GlobalSetting> getGlobleSetting();
    }
}
