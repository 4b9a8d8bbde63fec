/*
 * Presenter for the list of mention and reply notifications on posts, built on BaseListPresenter's
 * paging. setParams stores the notice type and the read filter, load() requests one page with them
 * and passes each response to the inherited processData, and cleanWeiboNotice clears the notices
 * of that type and then refreshes the list.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.base.BaseListPresenter;
import com.cydebex.forum.mvp.contract.WeiboNoticeContract;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.WeiboNotice;
import com.cydebex.forum.mvp.model.entity.WeiboNoticeInfo;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 贴子@信息和回复信息 通知 Presenter
 */
public class WeiboNoticeListPresenter extends BaseListPresenter<WeiboNoticeContract.Model,WeiboNoticeContract.View<WeiboNoticeInfo>, WeiboNoticeInfo>{
    @Inject
    RxErrorHandler rxErrorHandler;
    private String operType;
    public boolean isRead = false;

    @Inject
    public WeiboNoticeListPresenter(WeiboNoticeContract.Model model, WeiboNoticeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void setParams(Object... params) {
        operType = (String) params[0];
        isRead = (boolean) params[1];
    }

    @Override
    public void load() {
        // The superclass load runs before the request is built, and then the inherited pageParam
        // is read.
        super.load();
        // The read flag is sent as "1" or "0".
        mModel.getNoticeList(isRead?"1":"0",pageParam,operType)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeiboNotice>(rxErrorHandler) {
                    @Override
                    public void onNext(WeiboNotice weiboNotice) {
                        processData(weiboNotice);
                    }
                });
    }

    /**
     * “全部已读” 删除所有通知
     */
    public void cleanWeiboNotice(){
        // Any Result that arrives triggers refresh() without being checked, so the list reloads
        // even if the server rejects the clear.
        mModel.cleanWeiboNotice(operType)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        refresh();
                    }
                });
    }
}
