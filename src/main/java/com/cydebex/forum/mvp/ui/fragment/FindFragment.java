/*
 * Runs the discovery tab: a pull-to-refresh list of menu entries under a rotating banner header
 * and a second header with two shortcut rows. initData builds the adapter and both headers, wires
 * the clicks and starts an automatic refresh. Each refresh fetches FindDataInfo, stores it in
 * mData and redraws the list, the header text and the banner. Tapping a menu entry or a banner
 * page reports its id to the server without waiting for an answer, then opens its page_url in
 * WebViewActivity. The title bar's right button asks for camera and storage permissions before
 * opening the scanner.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseHomeFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.http.SilentHandleSubscriber;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.FindDataInfo;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.CaptureActivity;
import com.cydebex.forum.mvp.ui.activity.NewsNearbyActivity;
import com.cydebex.forum.mvp.ui.activity.StarRankListActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.adapter.FindAdapter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.PermissionUtil;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.FindHeadView;
import com.cydebex.forum.widget.flashview.FlashViewListener;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 发现页
 *
 */

public class FindFragment extends BaseHomeFragment<NullPresenter> implements View.OnClickListener {
    /**
     * These fields are filled by FindFragment_ViewBinding, so each id must exist in frag_find.
     */
    @BindView(R.id.pullRefreshLayout)
    SmartRefreshLayout mPullRefreshLayout;
    @BindView(R.id.rv_content)
    RecyclerView mRvList;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    /**
     * Set by initHeader and made visible by updateHeader once data has arrived.
     */
    private LinearLayout ll_content;
    private FindAdapter mAdapter;
    private TextView tv_near_count;
    /**
     * Latest accepted response; the banner click handler reads it to map a page position to an id
     * and a url.
     */
    private FindDataInfo mData;
    private FindHeadView headView;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        return inflater.inflate(R.layout.frag_find, null);
    }

    /**
     * Keeps ll_content and tv_near_count for updateHeader, so it must run before the first
     * refresh; both shortcut rows send their clicks to onClick(View).
     */
    private View initHeader() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_find, null);
        ll_content = view.findViewById(R.id.ll_content);
        tv_near_count = view.findViewById(R.id.tv_near_count);

        RelativeLayout rl_super = view.findViewById(R.id.rl_super);
        RelativeLayout rl_near = view.findViewById(R.id.rl_near);

        rl_super.setOnClickListener(this);
        rl_near.setOnClickListener(this);
        return view;
    }

    /**
     * A response is applied only when it and its menu list are non-null, so a bad reply keeps the
     * old content. The refresh indicator is stopped on both success and error, after a null check
     * in case the views are already unbound.
     */
    private void refresh() {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getFindData()
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(FindFragment.this))
                .subscribe(new ErrorHandleSubscriber<FindDataInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(FindDataInfo data) {
                        if (data != null && data.getMenu_all() != null) {
                            mData = data;
                            updateViews();
                            // The banner receives the top list, the same list whose positions the
                            // page click handler indexes.
                            headView.setData(data.getMenu_top_ppt_all());
                        }

                        if (mPullRefreshLayout != null)
                            mPullRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mPullRefreshLayout != null)
                            mPullRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Returns early until a response has been stored; otherwise it replaces the list data and then
     * the header text.
     */
    private void updateViews() {
        if (mData == null)
            return;
        mAdapter.setNewData(mData.getMenu_all());
        //头部刷新
        updateHeader();
    }

    private void updateHeader() {
        // The header row becomes visible here, after data exists.
        ll_content.setVisibility(View.VISIBLE);
        tv_near_count.setText(mData.getNearby_menu_descr());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The banner is added as the first header and the shortcut header second, before the
        // adapter is attached.
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FindAdapter(R.layout.item_find_grid_header);
        mAdapter.setOnItemClickListener(new FindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FindDataInfo.MenuInfo menuInfo) {
                findMenuClickAdd(menuInfo.getId());
                String url = menuInfo.getPage_url();
                WebViewActivity.launch(getActivity(), url);
            }
        });

        headView = new FindHeadView(getContext());
        mAdapter.addHeaderView(headView.getLayout());
        headView.getLayout().setOnPageClickListener(new FlashViewListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the list given to the banner in refresh, read back from
                // mData.
                findMenuClickAdd(mData.getMenu_top_ppt_all().get(position).getId());
                String url = mData.getMenu_top_ppt_all().get(position).getPage_url();
                WebViewActivity.launch(getActivity(), url);
            }
        });


        mAdapter.addHeaderView(initHeader());
        mRvList.setAdapter(mAdapter);
        mTvTitle.setText(R.string.tab_find_text);
        mBtnLeft.setVisibility(View.INVISIBLE);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_find_qrcode);
        // Both permissions are requested together; the scanner opens only if the callback reports
        // success, and otherwise a toast is shown.
        mBtnRight.setOnClickListener(v -> {
            PermissionUtil.request(getActivity(), permissionOk -> {
                if (permissionOk){
                    CaptureActivity.launch();
                }else{
                    AppManager.postToast(getString(R.string.permission_denied));
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        });
        mPullRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // autoRefresh fires the listener above, which starts the first load.
        mPullRefreshLayout.autoRefresh();
    }

    /**
     * Sends a click count for the id and ignores the reply; unlike the other calls, it is not
     * bound to the fragment's lifecycle.
     */
    private void findMenuClickAdd(String id) {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .findMenuClickAdd(id)
                .compose(RxUtils.io_main())
                .subscribe(new SilentHandleSubscriber());
    }

    /**
     * Sends "AttentionDelete" for the person and marks the item as not followed ("0") only when
     * the result is valid.
     */
    private void unFollow(PersonData item) {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .followOper("AttentionDelete", item.getId())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            item.setIs_already_attention("0");
                        }
                    }
                });
    }

    /**
     * Incoming data is ignored.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Dispatches by view id for the two shortcut rows set up in initHeader.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_super:
                StarRankListActivity.launchActivity(getContext());
                break;
            case R.id.rl_near:
                NewsNearbyActivity.launch(getActivity());
                break;
        }
    }

    /**
     * After the base reload, scrolls back to the top and starts a new refresh.
     */
    @Override
    public void reloadData() {
        super.reloadData();
        mRvList.smoothScrollToPosition(0);
        mPullRefreshLayout.autoRefresh();
    }

}
