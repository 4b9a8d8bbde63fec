/*
 * Person list contract built on IBaseListView. The model loads a page of PersonData from a
 * parameter map and offers per-user actions as Observables: follow, remind, user and weibo
 * blacklists, friend deletion and a chat permission check. The view exposes its adapter and
 * Context and can remove a row by position.
 */
package com.cydebex.forum.mvp.contract;

import android.content.Context;

import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.mvp.IBaseListView;
import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.Result;

import io.reactivex.Observable;

import java.util.HashMap;

public interface PersonListContract {

    interface View<Item> extends IBaseListView<Item> {

        BaseQuickAdapter getAdapter();

        void remove(int position);

        Context getContext();
    }

    interface Model extends IModel{

        /**
         * The map's keys are not fixed by this contract, so each caller chooses which query
         * parameters to send.
         */
        Observable<BaseListResponse<PersonData>> getPersonList(HashMap<String, String> params);

        Observable<Result> followOper( String userId,  String opetaion);

        Observable<Result> remindOper( String userId,  String opetaion);

        Observable<Result> clearAttentionNotice();

        Observable<Result> operUserBlacklist(String userId, String type);

        Observable<Result> operWeiboBlacklist(String weiboId, String userId, String type);

        Observable<Result> deleteFriend(String userId);

        Observable<ChatCheckBean> checkChatPermission(String userId);
    }
}
