/*
 * Builds request parameters for actions on posts and users (ban, like, recommend, pin, delete,
 * shield, image delete) and passes them to the service obtained from the inherited repository
 * manager, returning the service's Observable. Each action map puts an "a" key naming the server
 * action first, then the identifiers. The fetch methods forward their arguments unchanged. No
 * state is kept beyond the repository manager, which is asked for the service on every call.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.WeiboListFragContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.WeiboInfo;
import com.cydebex.forum.mvp.model.entity.WeiboListResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

public class WeiboListFragModel extends BaseModel implements WeiboListFragContract.Model {

    @Inject
    public WeiboListFragModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    @Override
    public Observable<Result> banUserPost(String userId, String time) {

        // A LinkedHashMap keeps insertion order, so "a" comes first whenever the map is iterated,
        // followed by the identifiers in the order they are put.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "BanpostAdd");
        params.put("user_id", userId);
        params.put("banpost_time", time);

        // The ban action is the one request here sent through operUser; every other action map
        // goes to operQuanzi.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operUser(params);
    }

    @Override
    public Observable<Result> likeAdd(String mainId) {

        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "PraiseAdd");
        params.put("main_id", mainId);

        // Liking and unliking share one endpoint; only the "a" value, PraiseAdd or PraiseDelete,
        // tells them apart.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(params);
    }

    @Override
    public Observable<Result> likeDel(String mainId) {

        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "PraiseDelete");
        params.put("main_id", mainId);

        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(params);
    }

    @Override
    public Observable<WeiboInfo> getWeiboById(String mainId) {

        // Unlike the actions, a single post is fetched by passing the id directly rather than
        // building a parameter map.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getWeiboById(mainId);
    }

    @Override
    public Observable<Result> recommendAdd(String mainId) {

        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "RecommendAdd");
        params.put("main_id", mainId);

        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(params);
    }

    @Override
    public Observable<Result> recommendDel(String mainId) {

        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "RecommendDelete");
        params.put("main_id", mainId);

        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(params);
    }

    @Override
    public Observable<Result> weiboTopAdd(String mainId) {

        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "TopAdd");
        params.put("main_id", mainId);
        // These three keys are always sent with empty values, so callers cannot set scope, time or
        // sort through this method.
        params.put("scope_type", "");
        params.put("time", "");
        params.put("sort", "");

        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(params);
    }

    @Override
    public Observable<Result> weiboTopDel(String mainId) {

        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "TopDelete");
        params.put("main_id", mainId);

        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(params);
    }

    @Override
    public Observable<Result> weiboDelete(String mainId) {

        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "MainDelete");
        params.put("main_id", mainId);

        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(params);
    }

    @Override
    public Observable<Result> weiboBlacklistAdd(String userId, String type) {

        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "ShieldUserAdd");
        params.put("user_id", userId);
        // The type string is forwarded unchecked; its allowed values are left to the server.
        params.put("type", type);

        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(params);
    }

    @Override
    public Observable<WeiboListResp> getWeiboList(String type, HashMap<String, String> params) {

        // The caller's map is passed through as is, with the type given separately, so the caller
        // builds all list query parameters.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getWeiboList(type, params);
    }

    @Override
    public Observable<Result> deletePicture(String mainId, String imageId) {

        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "ImageDelete");
        params.put("main_id", mainId);
        // Both ids are required to name an image, because it is addressed within its parent post.
        params.put("image_id", imageId);

        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(params);
    }
}
