/*
 * Base presenter for paged lists that keeps its own pageParam cursor. refresh clears the cursor
 * and calls load. load only checks connectivity and shows a toast when offline, so subclasses
 * extend it to request the page and pass the response to processData. processData follows the same
 * replace-or-append rules as the fragment's version but reports results to mRootView, skipping
 * those calls while no view is attached, and still advances the cursor.
 */
package com.cydebex.forum.base;

import android.text.TextUtils;

import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.BasePresenter;
import com.cydebex.forum.mvp.IBaseListView;
import com.cydebex.forum.mvp.IListPresenter;
import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.utils.Network;

public class BaseListPresenter<M extends IModel, V extends IBaseListView<Item>  , Item> extends BasePresenter<M,V> implements IListPresenter {
    protected String pageParam = "";
    public BaseListPresenter(M model, V rootView) {
        super(model, rootView);
    }

    /**
     * Empty hook that subclasses override to receive their query arguments.
     */
    public void setParams(Object... params) {

    }


    @Override
    public void refresh() {
        pageParam = "";
        load();
    }

    @Override
    public void load() {
        if (!Network.isConnected(BaseApplication.getInstance())) {
            AppManager.postToast("网络异常");
            return;
        }

    }

    protected void processData(BaseListResponse<Item> response) {
        if (response != null && response.getInfos() != null){
            if (!TextUtils.isEmpty(pageParam)) {
                if (mRootView != null) {
                    mRootView.loadComplete(response.getInfos());
                    if (TextUtils.isEmpty(response.getNext_page_params())) {
                        mRootView.loadEnd();
                    }
                }
            } else {
                if (mRootView != null) {
                    mRootView.refreshComplete(response.getInfos());
                }
            }
            // A null next token is stored as "", so the next response replaces the list rather
            // than being appended.
            pageParam = response.getNext_page_params() == null? "" : response.getNext_page_params();
        } else {
            if (!TextUtils.isEmpty(pageParam)) {
                if (mRootView != null) {
                    mRootView.loadEnd();
                }
            } else {
                if (mRootView != null) {
                    mRootView.refreshEnd();
                }
            }
        }
    }
}
