/*
 * Weibo notice list contract on IBaseListView: the model pages notices by token, size and type and
 * cleans them by resource type, and the view exposes its Context.
 */
package com.cydebex.forum.mvp.contract;

import android.content.Context;

import com.cydebex.forum.mvp.IBaseListView;
import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.WeiboNotice;

import io.reactivex.Observable;

public interface WeiboNoticeContract {

    interface View<Item> extends IBaseListView<Item> {

        Context getContext();
    }

    interface Model extends IModel{

        Observable<WeiboNotice> getNoticeList(String pageToken, String pageSize, String type);

        Observable<Result> cleanWeiboNotice(String resType);
    }
}
