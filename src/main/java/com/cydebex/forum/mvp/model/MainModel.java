/*
 * Serves the main screen's three requests: unread message counts, global settings, and a location
 * update carrying province and city. Each call fetches the service from the repository manager and
 * returns its Observable without transforming it. The activity scope lets a matching component
 * keep one shared instance.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.MainContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UnreadMsgNum;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : 主页
 * </pre>
 */
@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UnreadMsgNum> getNotice() {
        // Takes no arguments and returns the UnreadMsgNum stream as the service delivers it.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getNotice();
    }

    @Override
    public Observable<GlobalSetting> getGlobalSetting() {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getGlobalSetting();
    }

    @Override
    public Observable<Result> updateLocation(String province, String city) {
        // Province and city are passed in that order with no validation, and the Result is handed
        // back unread.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).updateLocation(province, city);
    }

}
