/*
 * User home page contract. The model loads a user's PersonData by user id, viewer id and page
 * token, runs user and weibo actions from string parameter maps, adds and deletes friends, sets
 * reminders, checks chat permission and uploads cover, album images and album video.
 * getQcloudAssign returns a QCloundBean. The view takes the results back through updateViews,
 * follow and friend state, the cover file, album items and the displayed name.
 */
package com.cydebex.forum.mvp.contract;

import android.content.Context;

import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.IView;
import com.cydebex.forum.mvp.model.entity.AlbumAddImagesResponse;
import com.cydebex.forum.mvp.model.entity.AlbumAddVideoResponse;
import com.cydebex.forum.mvp.model.entity.AlbumInfo;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.CoverBean;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.QCloundBean;
import com.cydebex.forum.mvp.model.entity.Result;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public interface UserInfoContract {

    interface View extends IView{

        void updateViews(PersonData personData);

        void updateFollowView(boolean followed);

        void setHomeCover(File file);

        Context getContext();

        void addAlburmData(List<AlbumInfo.AlbumBean> data);

        void updateFriendView(boolean isFriend);

        void requestAddFriend();

        void setName(String name);
    }

    interface Model extends IModel{

        Observable<PersonData> getUserHomeInfo(  String userId,  String viewerId,  String pageToken,  String pageSize);

        Observable<Result> userOper(HashMap<String, String> params);

        Observable<Result> weiboOper(HashMap<String, String> params);

        Observable<Result> attentionBatchAdd( String userIds,  String type);

        /**
         * Cover and album uploads take RequestBody maps for multipart parts, whereas userOper and
         * weiboOper take plain string maps.
         */
        Observable<CoverBean> updateCover(HashMap<String, RequestBody> params);

        /**
         * One image upload yields a list of AlbumAddImagesResponse, unlike the video upload, which
         * yields a single AlbumAddVideoResponse.
         */
        Observable<List<AlbumAddImagesResponse>> postUserAlbum(HashMap<String, RequestBody> params);

        Observable<QCloundBean> getQcloudAssign();

        Observable<AlbumAddVideoResponse> postUserAlbumVideo(HashMap<String, RequestBody> params);

        Observable<Result> addFriend( String operId,  String remark);

        Observable<Result> deleteFriend(String targetId);

        Observable<Result> remindOper( String userId,  String opetaion);

        Observable<ChatCheckBean> checkChatPermission(String userId);
    }
}
