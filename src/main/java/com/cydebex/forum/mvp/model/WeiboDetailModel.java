/*
 * Gathers the weibo detail screen's actions: loading a post for a given page, deleting posts and
 * comments, blacklisting and posting bans, user and weibo operations, chat permission checks, and
 * recommend and top toggles. Most methods pass their arguments straight to one E0575APIService
 * method. The four recommend and top methods instead build a parameter map whose "a" entry names
 * the action and send it to the shared operQuanzi endpoint. All of them return the service's
 * Observable unchanged.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.WeiboDetailContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.WeiboInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : 动态详情
 * </pre>
 */
public class WeiboDetailModel extends BaseModel implements WeiboDetailContract.Model {

    @Inject
    public WeiboDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<WeiboInfo> getWeiboDetailInfo(String weiboId, String page) {
        // weiboId and page are both strings forwarded in that order. The page value is not parsed
        // here.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getWeiboDetailInfo(weiboId, page);
    }

    @Override
    public Observable<Result> deleteWeibo(String weiboId) {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).deleteWeibo(weiboId);
    }

    @Override
    public Observable<Result> addUser2Blacklist(String weiboId, String userId) {
        // Sends the weibo id together with the user id, matching the pair used by the ban request
        // below.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).addUser2Blacklist(weiboId, userId);
    }

    @Override
    public Observable<Result> banUserPost(String weiboId, String userId, String date) {
        // date is a string passed as given, so its format must match what the service expects. No
        // parsing happens here.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).banUserPost(weiboId, userId, date);
    }

    @Override
    public Observable<Result> operUser(String act, String userId) {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operUser(act, userId);
    }

    @Override
    public Observable<Result> remindAdd(String uid) {
        // Fixes the remind action to the literal "add" and passes uid after it, so the caller
        // supplies only the user.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).remindOper("add", uid);
    }

    @Override
    public Observable<ChatCheckBean> checkChatPermission(String userId) {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).checkChatPermission(userId);
    }

    @Override
    public Observable<Result> weiboOper(String act, String weiboId) {
        // This is the two-argument weiboOper overload, with act first and weiboId second.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).weiboOper(act, weiboId);
    }

    @Override
    public Observable<Result> deleteComment(String weiboId, String commentId) {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).deleteComment(commentId);
    }

    @Override
    public Observable<ChatCheckBean> chatCheckPermission(String uid) {
        // Calls the service's chatCheckPermission, a different service method from
        // checkChatPermission above, though both return ChatCheckBean.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).chatCheckPermission(uid);
    }

    @Override
    public Observable<Result> recommendAdd(String weiboId) {
        // A LinkedHashMap keeps insertion order, so its entries are iterated with "a" first.
        // Declaring it as HashMap works because LinkedHashMap extends HashMap.
        HashMap<String, String> map = new LinkedHashMap<>();
        // The "a" value is the only thing that distinguishes the four operQuanzi requests.
        // recommendDel differs from this method only by sending "RecommendDelete" here.
        map.put("a", "RecommendAdd");
        // main_id carries the weibo id unchanged.
        map.put("main_id", weiboId);
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(map);
    }

    @Override
    public Observable<Result> recommendDel(String weiboId) {
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("a", "RecommendDelete");
        map.put("main_id", weiboId);
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(map);
    }

    @Override
    public Observable<Result> weiboTopAdd(String weiboId) {
        HashMap<String, String> map = new LinkedHashMap<>();
        // Same map layout as the recommend calls, with "TopAdd" as the action.
        map.put("a", "TopAdd");
        map.put("main_id", weiboId);
        // scope_type, time and sort are always sent with empty values, so these keys are present
        // even though the method takes no arguments for them.
        map.put("scope_type", "");
        map.put("time", "");
        map.put("sort", "");
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(map);
    }

    @Override
    public Observable<Result> weiboTopDel(String weiboId) {
        HashMap<String, String> map = new LinkedHashMap<>();
        // Unlike weiboTopAdd, removal sends only the action and main_id, with no scope_type, time
        // or sort keys.
        map.put("a", "TopDelete");
        map.put("main_id", weiboId);
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operQuanzi(map);
    }

}
