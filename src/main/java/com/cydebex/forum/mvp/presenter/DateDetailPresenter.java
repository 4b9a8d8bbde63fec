/*
 * Loads one date record by id and shows it: the model call runs on an IO thread and the result
 * reaches the view on the main thread. The error handler is set by field injection after the
 * constructor runs, so getDateInfo needs injection to be finished first.
 */
package com.cydebex.forum.mvp.presenter;

import android.text.TextUtils;

import com.cydebex.forum.mvp.BasePresenter;
import com.cydebex.forum.mvp.contract.DateDetailContract;
import com.cydebex.forum.mvp.model.entity.DateInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DateDetailPresenter extends BasePresenter<DateDetailContract.Model, DateDetailContract.View> {

    @Inject
    RxErrorHandler rxErrorHandler;

    @Inject
    public DateDetailPresenter(DateDetailContract.Model model, DateDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取详情
     *
     * @param id
     */
    public void getDateInfo(String id) {
        // Failures go to the injected error handler. A record with an empty id is dropped and the
        // view is left unchanged.
        mModel.getDateInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<DateInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(DateInfo dateInfo) {
                        if (!TextUtils.isEmpty(dateInfo.getId())) {
                            mRootView.updateView(dateInfo);
                        }
                    }
                });
    }
}
