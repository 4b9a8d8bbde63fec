/*
 * Pairs a view that renders one DateInfo with a model that fetches it by id as an Observable.
 */
package com.cydebex.forum.mvp.contract;

import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.IView;
import com.cydebex.forum.mvp.model.entity.DateInfo;

import io.reactivex.Observable;

public interface DateDetailContract {
    interface View extends IView {

        void updateView(DateInfo dateInfo);
    }

    interface Model extends IModel {

        Observable<DateInfo> getDateInfo(String dateId);
    }
}
