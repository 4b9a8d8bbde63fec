/*
 * Builds a reusable pull-to-refresh list screen: initData wires a SmartRefreshLayout and a
 * RecyclerView whose single-layout adapter fills each row through the subclass's bindListView. It
 * then starts the first refresh either at once or, in lazy mode, only once the fragment is visible
 * and its view exists. Refresh and load-more requests go to the fragment's own
 * refreshData/loadData when the presenter is a NullPresenter, and to the presenter's refresh/load
 * otherwise. Results come back through processData or the public
 * refreshComplete/loadComplete/loadEnd/refreshEnd methods, where an empty pageParam means the
 * response replaces the list and a non-empty one means it is appended.
 */
package com.cydebex.forum.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cydebex.forum.R;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.IListPresenter;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.Network;

import java.util.List;

public abstract class BaseListFragment<P extends IListPresenter, Item> extends BaseFragment<P> implements
        BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {


    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.pullRefreshLayout)
    public SmartRefreshLayout mPrlRefresh;

    //懒加载模式
    private boolean isLazyMode;

    //懒加载初始化标识
    private boolean isLazyInitialized;

    /**
     * Set in onViewCreated and cleared in onDestroyView, so setUserVisibleHint starts the lazy
     * first refresh only while the bound views exist.
     */
    private boolean isViewCreated;
    public BaseQuickAdapter mAdapter;

    /**
     * The header currently attached, kept so addHeader can remove it before adding a replacement,
     * leaving at most one header added by that method.
     */
    protected View mHeaderView = null;

    /**
     * Paging cursor for the fragment's own loading path: "" means the next response is a first
     * page that replaces the list, and any other value is the token from the previous response,
     * meaning append.
     */
    protected String pageParam = "";

    /**
     * Read only in initAdapter, so setEnableLoadMore must be called before initData to have any
     * effect.
     */
    private boolean enableLoadMore = true;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the XML root are not resolved
        // against the container.
        return inflater.inflate(R.layout.frag_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPrlRefresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvList.setLayoutManager(layoutManager);
        // The layout manager is set first, and initAdapter must run before addHeader because
        // addHeader uses mAdapter.
        initAdapter(layoutManager);
        addHeader(initHeaderView());
        // In lazy mode the first load waits until the fragment is visible, so setLazyMode must
        // precede initData.
        if (!isLazyMode) {
            onRefresh();
        } else if (getUserVisibleHint() && !isLazyInitialized) {
            isLazyInitialized = true;
            onRefresh();
        }

        // The loading layout stays as the placeholder until a result arrives; refreshEnd swaps it
        // for the empty layout.
        mAdapter.setEmptyView(R.layout.base_loading);
    }

    /**
     * Clearing the cursor makes processData treat the next response as a first page that replaces
     * the list.
     */
    protected void refreshData() {
        pageParam = "";
        loadData();
    }

    /**
     * Empty hook: a subclass using NullPresenter overrides it to fetch the page named by pageParam
     * and pass the response to processData.
     */
    protected void loadData() {

    }


    /**
     * The default null is ignored by addHeader, so no header is added.
     */
    protected View initHeaderView() {
        return null;
    }

    protected void addHeader(View headerView) {
        if (headerView == null) {
            return;
        }
        if (mHeaderView != null) {
            mAdapter.removeHeaderView(mHeaderView);
        }
        mAdapter.addHeaderView(headerView);
        mHeaderView = headerView;
    }

    protected void initAdapter(LinearLayoutManager layoutManager) {
        // An adapter already assigned by a subclass is kept; otherwise a BaseListAdapter is built
        // from getItemResId. Registering the load-more listener passes the RecyclerView, and the
        // else branch binds the adapter to it directly.
        if (mAdapter == null)
            mAdapter = new BaseListAdapter();
        if (enableLoadMore) {
            mAdapter.setOnLoadMoreListener(this, mRvList);
        } else {
            mAdapter.bindToRecyclerView(mRvList);
        }
        mAdapter.openLoadAnimation(1);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mPrlRefresh.setHeaderHeight(60);
    }

    protected void onRefresh() {
        onRefresh(mPrlRefresh);
    }

    protected abstract void bindListView(BaseViewHolder helper, Item item);

    protected abstract int getItemResId();

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        return false;

    }

    /**
     * Offline, loadMoreFail marks the footer as failed rather than leaving it in the loading
     * state.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!Network.isConnected(getContext())) {
            showMessage("网络异常");
            mAdapter.loadMoreFail();
        } else {
            if (mPresenter instanceof NullPresenter) {
                loadData();
            } else {
                mPresenter.load();
            }
        }
    }

    /**
     * Offline, the pull animation is finished at once so the spinner does not hang, and the list
     * contents are left as they are.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!Network.isConnected(getContext())) {
            mPrlRefresh.finishRefresh();
            showMessage("网络异常");
            return;
        }
        if (mPresenter instanceof NullPresenter) {
            refreshData();
        } else {
            mPresenter.refresh();
        }
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public void showMessage(@NonNull String message) {
        AppManager.postToast(message);
    }

    protected void setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
    }

    /**
     * Used when a first page returns nothing: the list is cleared and the placeholder becomes the
     * empty layout.
     */
    public void refreshEnd() {
        mAdapter.setNewData(null);
        mPrlRefresh.finishRefresh();
        mAdapter.setEmptyView(R.layout.base_empty);
    }

    public void refreshComplete(List<Item> data) {
        refreshComplete(data, true);
    }

    /**
     * The new data replaces the list; isUseEmpty decides whether the adapter shows its empty view
     * when that data is empty.
     */
    public void refreshComplete(List<Item> data, boolean isUseEmpty) {
        mPrlRefresh.finishRefresh();
        mAdapter.setNewData(data);
        mAdapter.isUseEmpty(isUseEmpty);
        mAdapter.setEnableLoadMore(false);
        getAdapter().disableLoadMoreIfNotFullPage();
    }

    public void loadEnd() {
        mAdapter.loadMoreEnd();
    }

    /**
     * Appends the page and resets the footer so a further load-more can be requested.
     */
    public void loadComplete(List<Item> data) {
        mAdapter.addData(data);
        mAdapter.loadMoreComplete();
    }

    /**
     * Unlike refreshEnd, this turns the empty view off, so an empty result shows a blank list.
     */
    public void finishRefresh() {
        mAdapter.isUseEmpty(false);
        mAdapter.setNewData(null);
        mPrlRefresh.finishRefresh();
    }

    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    /**
     * Example: with pageParam "" and a response of 10 items with next token "p2", the list is
     * replaced and pageParam becomes "p2". A later response of 5 items with a null next token is
     * appended, loadEnd is called and pageParam becomes "". A null response or null item list ends
     * paging, or clears the list when no cursor is set, and leaves pageParam unchanged.
     */
    protected void processData(BaseListResponse<Item> response) {
        if (response != null && response.getInfos() != null){
            if (!TextUtils.isEmpty(pageParam)) {
                loadComplete(response.getInfos());
                if (TextUtils.isEmpty(response.getNext_page_params())) {
                    loadEnd();
                }
            } else {
                refreshComplete(response.getInfos());
            }
            // A null token is stored as "", so the following response is treated as a fresh first
            // page.
            pageParam = response.getNext_page_params() == null? "" : response.getNext_page_params();
        } else {
            if (!TextUtils.isEmpty(pageParam)) {
                loadEnd();
            } else {
                refreshEnd();
            }
        }
    }


    public boolean isLazyInitialized() {
        return isLazyInitialized;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags means that when the view is recreated in lazy mode, the data loads
        // again the next time the fragment becomes visible.
        this.isLazyInitialized = false;
        this.isViewCreated = false;
    }

    public void setLazyMode(boolean lazyMode) {
        this.isLazyMode = lazyMode;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first load only once: visible, not yet loaded, view created and lazy mode on.
        // initData covers the case where visibility arrived before the view was created.
        if (getUserVisibleHint() && !isLazyInitialized && isViewCreated && isLazyMode) {
            isLazyInitialized = true;
            onRefresh();
        }
    }


    /**
     * An inner class, so its constructor can read the enclosing fragment's getItemResId and
     * convert can delegate each row to bindListView.
     */
    class BaseListAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {
        public BaseListAdapter() {
            super(getItemResId());
        }

        @Override
        protected void convert(BaseViewHolder helper, Item item) {
            bindListView(helper, item);
        }
    }
}
