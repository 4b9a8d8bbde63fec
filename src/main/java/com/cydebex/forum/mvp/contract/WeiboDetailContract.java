/*
 * Detail screen contract for one weibo. Its View repeats the IBaseListView callbacks with a
 * WeiboInfo in place of a list and adds header, bottom bar, follow animation, like list and
 * comment count updates. The Model fetches the detail by id and subject id and runs actions as
 * Observables: user and weibo operations, deleting the weibo or a comment, recommend and top
 * toggles, blacklist, remind, ban and chat permission checks.
 */
package com.cydebex.forum.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.IView;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.WeiboBean;
import com.cydebex.forum.mvp.model.entity.WeiboInfo;

import io.reactivex.Observable;

import java.util.List;

public interface WeiboDetailContract {

    /**
     * Extends IView rather than IBaseListView, so code typed against IBaseListView cannot accept
     * this view even though the callback names match.
     */
    interface View extends IView {

        void refreshComplete(WeiboInfo data);

        void loadComplete(WeiboInfo data);

        void loadEnd();

        void refreshEnd();

        BaseQuickAdapter getAdapter();

        void updateWeiboHeaderView(WeiboBean currentWeibo);

        void updateActivityHeaderView(WeiboInfo.ActivityBean currentActivity);

        /**
         * Like and follow state arrive together, so the bottom bar is updated in one call.
         */
        void updateBottomView(boolean isLike, boolean isFollow);

        void addFollowAnim();

        void deleteFollowAnim();

        Context getContext();

        Activity getActivity();

        void updateLikeView(String weiboId, List<WeiboBean.PraiseBean> data);

        void addLikeUser(String userId, WeiboBean.PraiseBean praiseBean);

        void deleteLikeUser(String weiboId, String userId);

        /**
         * Takes the comment total as an int.
         */
        void updateCommentNum(int total);
    }

    interface Model extends IModel{

        Observable<WeiboInfo> getWeiboDetailInfo( String id,  String subjectId);

        Observable<Result> operUser( String userId,  String operation);

        Observable<Result> weiboOper( String id,  String operation);

        Observable<Result> deleteWeibo( String id);

        Observable<Result> deleteComment( String id,  String commentId);

        /**
         * chatCheckPermission and checkChatPermission have the same parameter and return types; an
         * implementation must supply both.
         */
        Observable<ChatCheckBean> chatCheckPermission( String id);

        Observable<Result> recommendAdd(String id);

        Observable<Result> recommendDel(String id);

        Observable<Result> weiboTopAdd( String id);

        Observable<Result> weiboTopDel( String id);

        Observable<Result> addUser2Blacklist( String userId,  String operation);

        Observable<Result> remindAdd(String id);

        Observable<ChatCheckBean> checkChatPermission(String id);

        //封禁
        Observable<Result> banUserPost( String userId,  String weiboId,  String reason);
    }
}
