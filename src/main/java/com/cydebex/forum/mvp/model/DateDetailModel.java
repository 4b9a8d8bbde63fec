/*
 * Fetches one DateInfo record by activity id, passing the id unchanged to the E0575APIService
 * endpoint and returning that call's Observable.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.DateDetailContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.DateInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : 同城约会详情
 * </pre>
 */
public class DateDetailModel extends BaseModel implements DateDetailContract.Model {

    @Inject
    public DateDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<DateInfo> getDateInfo(String activityId) {
        // The service is looked up from the repository manager on every call. Nothing subscribes
        // here, so whoever subscribes to the returned Observable drives the request.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getDateInfo(activityId);
    }
}
