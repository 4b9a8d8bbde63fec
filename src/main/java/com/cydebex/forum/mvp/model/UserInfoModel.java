/*
 * Collects the user home screen's server calls: profile loading, follow, friend, remind and user
 * operations, chat permission checks, cover and album uploads, weibo operations and the
 * getQcloudAssign request. Every method fetches E0575APIService from the repository manager on
 * each call and returns the service's Observable with no mapping. Errors and threading are
 * therefore handled by whoever subscribes. Upload methods take maps of okhttp RequestBody values
 * that the caller has already built.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.UserInfoContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.AlbumAddImagesResponse;
import com.cydebex.forum.mvp.model.entity.AlbumAddVideoResponse;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.CoverBean;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.QCloundBean;
import com.cydebex.forum.mvp.model.entity.Result;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 用户主页
 * </pre>
 */
public class UserInfoModel extends BaseModel implements UserInfoContract.Model {

    @Inject
    public UserInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<PersonData> getUserHomeInfo(String uid, String type, String start, String end) {
        // All four strings are forwarded in uid, type, start, end order. Because start and end are
        // strings, any range format is set by the caller and the service.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getUserHomeInfo(uid, type, start, end);
    }

    @Override
    public Observable<Result> attentionBatchAdd(String uid, String type) {
        // uid and type are sent as received, and nothing here checks whether the user is already
        // followed.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).attentionBatchAdd(uid, type);
    }

    @Override
    public Observable<Result> userOper(HashMap<String, String> map) {
        // The contract name userOper maps to the service's operUser overload that takes a map.
        // WeiboDetailModel instead uses the overload taking act and userId.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operUser(map);
    }

    @Override
    public Observable<ChatCheckBean> checkChatPermission(String uid) {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).checkChatPermission(uid);
    }

    @Override
    public Observable<CoverBean> updateCover(HashMap<String, RequestBody> map) {
        // Each map value is already a RequestBody, so content types and encoding are fixed by the
        // caller before this call.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).updateCover(map);
    }

    @Override
    public Observable<List<AlbumAddImagesResponse>> postUserAlbum(HashMap<String, RequestBody> map) {
        // The reply is a List of AlbumAddImagesResponse, unlike the video upload below, which
        // returns a single AlbumAddVideoResponse.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).postUserAlbum(map);
    }

    @Override
    public Observable<Result> deleteFriend(String userId) {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).deleteFriend(userId);
    }

    @Override
    public Observable<Result> addFriend(String userId, String var) {
        // userId and var are passed by position, and var is not interpreted here.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).addFriend(userId, var);
    }

    @Override
    public Observable<Result> remindOper(String userId, String act) {
        // Arguments go in userId, act order to the shared remindOper service method.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).remindOper(userId, act);
    }

    @Override
    public Observable<Result> weiboOper(HashMap<String, String> map) {
        // This is the map form of weiboOper. WeiboDetailModel calls the form taking act and
        // weiboId instead.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).weiboOper(map);
    }

    @Override
    public Observable<AlbumAddVideoResponse> postUserAlbumVideo(HashMap<String, RequestBody> map) {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).postUserAlbumVideo(map);
    }

    @Override
    public Observable<QCloundBean> getQcloudAssign() {
        // Takes no arguments and returns the QCloundBean from the service without change.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getQcloudAssign();
    }

    @Override
    public void onDestroy() {
    }
}
