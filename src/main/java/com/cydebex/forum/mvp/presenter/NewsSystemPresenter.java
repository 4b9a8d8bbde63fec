/*
 * Loads pages of system notices and clears them, on top of the paging in BaseListPresenter.
 * setParams must run before load, because load reads the isRead flag that setParams stores. The
 * page itself comes from the inherited pageParam, and each page response goes to processData.
 * doCleanSystemNotice asks the model to clear the notices and, when the reply carries a non-empty
 * action, calls refresh to reload the list.
 */
package com.cydebex.forum.mvp.presenter;

import android.text.TextUtils;

import com.cydebex.forum.base.BaseListPresenter;
import com.cydebex.forum.mvp.contract.NewsSystemContract;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.SystemInfo;
import com.cydebex.forum.utils.RxUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewsSystemPresenter extends BaseListPresenter<NewsSystemContract.Model, NewsSystemContract.View<SystemInfo>, SystemInfo> {
    private boolean isRead;

    @Inject
    RxErrorHandler rxErrorHandler;

    @Inject
    public NewsSystemPresenter(NewsSystemContract.Model model, NewsSystemContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void setParams(Object... params) {
        // Expects a Boolean as the first argument; an empty array, a null or a non-Boolean fails
        // at this line.
        this.isRead = (boolean) params[0];
    }

    @Override
    public void load() {
        // The flag is sent as "1" when isRead is true and "0" otherwise, and RxUtils.io_main is
        // composed in before subscribing.
        mModel.getSystemNoticeList(isRead ? "1" : "0", pageParam)
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<SystemInfo>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<SystemInfo> listResponse) {
                        processData(listResponse);
                    }
                });
    }

    public void doCleanSystemNotice() {
        mModel.clearSystemNotice()
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (result != null && !TextUtils.isEmpty(result.action)) {
                            refresh();
                        }
                    }
                });
    }
}
