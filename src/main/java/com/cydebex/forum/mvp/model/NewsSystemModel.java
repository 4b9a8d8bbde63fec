/*
 * Backs the system notice list by loading a page of notices and clearing them. Each call fetches
 * E0575APIService from the repository manager and returns its Observable as is. The class carries
 * no scope annotation, so each injection may build a new instance.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.NewsSystemContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.SystemNotice;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : 系统消息
 * </pre>
 */
public class NewsSystemModel extends BaseModel implements NewsSystemContract.Model {

    @Inject
    public NewsSystemModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Result> clearSystemNotice() {
        // Takes no arguments, so the clear request is not limited to a page or an id from this
        // side.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).clearSystemNotice();
    }

    @Override
    public Observable<SystemNotice> getSystemNoticeList(String page, String s) {
        // Both arguments are strings passed through untouched. The page value is not parsed or
        // checked here, so the caller must format it.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getSystemNoticeList(page, s);
    }

}
