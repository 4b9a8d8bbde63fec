/*
 * Supplies the user list screen with its server calls: loading a filtered page of people, follow
 * and remind changes, blacklist changes for a user or within a weibo, removing a friend, clearing
 * the attention notice and checking chat permission. Every method obtains E0575APIService from the
 * repository manager at call time and returns that Observable directly. Threading, errors and
 * subscription are left to the caller.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.PersonListContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.Result;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : 用户列表
 * </pre>
 */
public class PersonListModel extends BaseModel implements PersonListContract.Model {

    @Inject
    public PersonListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Result> clearAttentionNotice() {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).clearAttentionNotice();
    }

    @Override
    public Observable<Result> remindOper(String uid, String type) {
        // uid and type are passed in that order with no mapping. What type means is decided by the
        // service, not here.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).remindOper(uid, type);
    }

    @Override
    public Observable<Result> followOper(String uid, String type) {
        // Same argument order as remindOper, uid first and then type, both forwarded unchanged.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).followOper(uid, type);
    }

    @Override
    public Observable<ChatCheckBean> checkChatPermission(String userId) {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).checkChatPermission(userId);
    }

    @Override
    public Observable<Result> operUserBlacklist(String uid, String type) {
        // Sends only the user id and type, while operWeiboBlacklist below also sends a weibo id.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operUserBlacklist(uid, type);
    }

    @Override
    public Observable<Result> operWeiboBlacklist(String weiboId, String uid, String type) {
        // Three identifiers go to the service in weiboId, uid, type order. The caller must keep
        // that order because all three are strings.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).operWeiboBlacklist(weiboId, uid, type);
    }

    @Override
    public Observable<BaseListResponse<PersonData>> getPersonList(HashMap<String, String> map) {
        // The caller's map is passed as is. Which keys it must contain is not checked here, so a
        // missing filter reaches the service unnoticed.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getPersonList(map);
    }

    @Override
    public Observable<Result> deleteFriend(String userId) {
        // Calls the same service method as UserInfoModel.deleteFriend, so both screens remove a
        // friend through one request.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).deleteFriend(userId);
    }

}
