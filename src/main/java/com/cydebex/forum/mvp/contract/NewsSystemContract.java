/*
 * System notice list contract: the view is an IBaseListView that also exposes its adapter, and the
 * model pages notices and can clear system notices.
 */
package com.cydebex.forum.mvp.contract;

import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.mvp.IBaseListView;
import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.SystemNotice;

import io.reactivex.Observable;

public interface NewsSystemContract {

    interface View<Item> extends IBaseListView<Item> {

        BaseQuickAdapter getAdapter();
    }

    interface Model extends IModel{

        /**
         * Paging uses a token plus a page size, both passed as strings.
         */
        Observable<SystemNotice> getSystemNoticeList(  String pageToken,  String pageSize);

        Observable<Result> clearSystemNotice();
    }
}
