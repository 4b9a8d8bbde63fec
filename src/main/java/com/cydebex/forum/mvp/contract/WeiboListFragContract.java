/*
 * Weibo list fragment contract. The model fetches a WeiboListResp by list type plus a parameter
 * map and offers per-weibo actions: like, recommend, top add and remove, delete, picture delete,
 * ban, single fetch and subject blacklist. The view receives refreshed entities with header tags
 * and a message, loaded pages and single-item updates by position.
 */
package com.cydebex.forum.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.IView;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.WeiboEntity;
import com.cydebex.forum.mvp.model.entity.WeiboInfo;
import com.cydebex.forum.mvp.model.entity.WeiboListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface WeiboListFragContract {
    interface View extends IView {

        Activity getActivity();

        /**
         * Like actions take the row position and an Android view; the full class name is needed
         * because this interface is itself named View.
         */
        void likeAdd(int position, android.view.View view);

        void likeDel(int position, android.view.View view);

        /**
         * Unlike IBaseListView, refresh also passes HeaderView tags and a message string, so this
         * View declares its own list callbacks.
         */
        void refreshComplete(List<WeiboEntity> data, List<WeiboListResp.HeaderView> tags, String message);

        void refreshEnd();

        void loadComplete(List<WeiboEntity> data);

        void loadEnd();

        /**
         * getFragmentHashCode and getHashCode are separate methods, so an implementation may
         * return different values from each.
         */
        int getFragmentHashCode();

        int getHashCode();

        /**
         * Replaces one entry by position, letting a single weibo change without a full refresh.
         */
        void updateWeibo(int position, WeiboEntity weibo);

        Context getContext();

        void refreshData();

        void weiboBlacklistAdd(String userId);

    }

    interface Model extends IModel {

        Observable<WeiboListResp> getWeiboList(String type, HashMap<String, String> params);

        Observable<Result> likeAdd(String id);

        Observable<Result> likeDel(String id);

        Observable<Result> recommendAdd(String id);

        Observable<Result> recommendDel(String id);

        Observable<Result> weiboTopAdd(String id);

        Observable<Result> weiboTopDel(String id);

        Observable<Result> weiboDelete(String id);

        //封禁
        Observable<Result> banUserPost(String userId, String reason);

        Observable<Result> deletePicture(String weiboId, String pictureId);

        Observable<WeiboInfo> getWeiboById(String id);

        /**
         * Takes a subject id together with the user id, unlike the single-id actions above.
         */
        Observable<Result> weiboBlacklistAdd(String subjectId, String userId);


    }
}
