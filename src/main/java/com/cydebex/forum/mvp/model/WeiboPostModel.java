/*
 * Forwards post submission requests to the service from the repository manager: one call fetches
 * the assignment data, and two upload calls send a post either as plain string parts or as
 * RequestBody parts. Each method returns the service's Observable without changes and keeps no
 * state.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.WeiboPostContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.QCloundBean;
import com.cydebex.forum.mvp.model.entity.ResponseWeiboPost;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class WeiboPostModel extends BaseModel implements WeiboPostContract.Model {

    @Inject
    public WeiboPostModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    @Override
    public Observable<QCloundBean> getQcloudAssign() {

        // Takes no arguments; the result comes entirely from the server.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getQcloudAssign();
    }

    @Override
    public Observable<ResponseWeiboPost> postVideoTextContent(HashMap<String, String> parts) {

        // Parts are plain strings here, so only text fields can be sent.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).postVideoTextContent(parts);
    }

    @Override
    public Observable<ResponseWeiboPost> postImageWeibo(HashMap<String, RequestBody> parts) {

        // Values are okhttp RequestBody objects, so each part can carry binary content with its
        // own media type.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).postImageWeibo(parts);
    }
}
