/*
 * Main screen contract. The view receives push messages with a foreground flag and shows update
 * and gift dialogs. The model fetches global settings and unread notice counts and posts the
 * location.
 */
package com.cydebex.forum.mvp.contract;

import android.app.Activity;

import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.IView;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.PushMessage;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UnreadMsgNum;

import io.reactivex.Observable;

public interface MainContract {

    interface View extends IView{

        Activity getActivity();

        void onReceived(PushMessage pushMessage, boolean isforegound);

        void showUpdateDialog();

        void showGiftDialog(PushMessage pushMessage);
    }

    interface Model extends IModel{

        Observable<GlobalSetting> getGlobalSetting();

        /**
         * Latitude and longitude travel as strings, not numeric types.
         */
        Observable<Result> updateLocation( String latitude,  String longitude);

        Observable<UnreadMsgNum> getNotice();
    }
}
