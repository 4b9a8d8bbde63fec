/*
 * Fetches and clears notices by forwarding arguments straight to the service from the repository
 * manager. It keeps no state of its own beyond the inherited repository manager, and both methods
 * return the service's Observable without changing it.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.WeiboNoticeContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.WeiboNotice;

import io.reactivex.Observable;

import javax.inject.Inject;

public class WeiboNoticeListModel extends BaseModel implements WeiboNoticeContract.Model {

    @Inject
    public WeiboNoticeListModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    @Override
    public Observable<WeiboNotice> getNoticeList(String lastId, String type, String userId) {

        // lastId, type and userId are passed in this order to the service; lastId serves as a
        // paging cursor for loading further pages.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class)
                .getNoticeList(lastId, type, userId);
    }

    @Override
    public Observable<Result> cleanWeiboNotice(String api) {

        // The caller supplies the api string, so one method covers whatever clearing action that
        // string names.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class)
                .cleanWeiboNotice(api);
    }
}
