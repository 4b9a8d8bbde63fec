/*
 * Shows a user's album of photos and videos in a four-column grid with pull-to-refresh and paged
 * loading. Loading is lazy: the first time the fragment becomes visible, updateViews builds the
 * adapter and requests the first page. The server's next-page token lives in mPageParam, where an
 * empty value means the next request fetches a first page. For the profile owner, position 0 holds
 * an empty guide entry that opens a sheet to add an image or record a video, and long presses
 * offer deletion. A tap on a photo opens a viewer over all photos.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.loadmore.UserInfoActWeiboListLoadMoreView;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.AlbumInfo;
import com.cydebex.forum.mvp.model.entity.QCloundBean;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.event.UserInfoCompletionChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.TCVideoRecordActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboPhotoViewActivity;
import com.cydebex.forum.mvp.ui.adapter.UserPhotoAdapter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.E0575VideoPlayer;
import com.cydebex.forum.widget.SpaceItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MyPhotoFragment extends BaseFragment<NullPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.pullRefreshLayout)
    SmartRefreshLayout mPrlRefresh;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Paging token from the server; empty or null makes the next loadData fetch the first page,
     * and getItems replaces it after each successful response.
     */
    private String mPageParam;

    private String mUserId;

    private String mUserName;

    /**
     * Filled by initVideo from the server's signature response; while it is empty, initVideo
     * requests it again.
     */
    private String mCosSignature;

    private View mLoadingView, mNotDataView;

    protected BaseQuickAdapter mAdapter;

    @BindView(R.id.ptr_list)
    RecyclerView mRvList;

    /**
     * When false, the content container is hidden and position 0 is not excluded from long-press
     * deletion; the info-completion event sets it to true.
     */
    private boolean mVisiable;

    /**
     * Index of the tapped photo among photo entries only; Integer.MAX_VALUE means not yet
     * computed. transData sets it, and startPhotoActivity resets it after building the viewer
     * intent.
     */
    private int mTargetPos = Integer.MAX_VALUE;

    private boolean isMyId;//是否为本人主页

    /**
     * Makes updateViews run only the first time the fragment becomes visible.
     */
    private boolean isFirstLaunch = true;

    public static MyPhotoFragment newInstance(boolean visiable, String userId, String userName) {
        MyPhotoFragment fragment = new MyPhotoFragment();
        Bundle args = new Bundle();
        args.putBoolean("visiable", visiable);
        args.putString("user_id", userId);
        args.putString("user_name", userName);
        fragment.setArguments(args);
        return fragment;
    }

    public void addData(List<AlbumInfo.AlbumBean> data) {
        // Inserts at index 1 so the item at index 0, which is the guide entry on the owner's first
        // page, stays first.
        mAdapter.addData(1, data);
    }

    /**
     * Scrolls to the top, shows the refresh indicator, re-attaches the load-more listener and
     * loads the first page by clearing the paging token.
     */
    public void reloadData() {
        mRvList.smoothScrollToPosition(0);
        mPrlRefresh.autoRefresh();
        mAdapter.setOnLoadMoreListener(this, mRvList);
        onRefresh();
    }

    @Override
    public View getScrollableView() {
        return mRvList;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fg_my_photo, null);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Arguments are unpacked inside an io_main stream bound to the fragment's lifecycle, so
        // the fields are set in the subscriber and not directly in this method.
        Observable.just(getArguments())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(arguments -> {
            mVisiable = arguments.getBoolean("visiable");
            mUserId = arguments.getString("user_id");
            mUserName = arguments.getString("user_name");
            // isMyId decides whether the guide entry is added and which empty state is shown.
            isMyId = E0575Util.isMyId(mUserId);
            if (!mVisiable){
                mLlContent.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstLaunch){
            isFirstLaunch = false;
            updateViews();
        }
    }

    private void updateViews() {
        mPrlRefresh.setOnRefreshListener(this);
        // The layout is disabled right after the listener is attached; reloadData still triggers
        // loading through autoRefresh and onRefresh.
        mPrlRefresh.setEnabled(false);
        initAdapter();
        loadData();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    public void onRefresh() {
        mPageParam = "";
        loadData();
    }

    private void loadData() {
        //用户相册列表
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getUserPhotoList(mUserId, mPageParam)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<AlbumInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(AlbumInfo albumInfo) {
                        // A null response, or one without a next-page token, is treated as the
                        // last page.
                        if (albumInfo == null || TextUtils.isEmpty(albumInfo.getNext_page_params())){
                            if (TextUtils.isEmpty(mPageParam)){
                                mPrlRefresh.finishRefresh();
                                if (isMyId){
                                    // Owner's first page: getItems(null) yields a list holding
                                    // only the guide entry, and loading more is closed.
                                    mAdapter.setNewData(getItems(null));
                                    mAdapter.loadMoreEnd();
                                }else {
                                    // Another user with nothing to show gets the empty layout
                                    // instead.
                                    mAdapter.setEmptyView(R.layout.base_empty1);
                                }
                            }else {
                                // Later page with no token: paging ends, and no items from this
                                // response are added.
                                mAdapter.loadMoreEnd();
                            }
                        }else {
                            // The token check must come before getItems, which overwrites
                            // mPageParam with the next token.
                            if (TextUtils.isEmpty(mPageParam)){
                                mPrlRefresh.finishRefresh();
                                mAdapter.setNewData(getItems(albumInfo));
                            }else {
                                mAdapter.addData(getItems(albumInfo));
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed first page replaces the list with the empty layout; a failed
                        // later page marks load-more as failed.
                        if (TextUtils.isEmpty(mPageParam)){
                            mPrlRefresh.finishRefresh();
                            mAdapter.setEmptyView(R.layout.base_empty1);
                        }else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    protected void initAdapter() {
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter is built once and reused on later calls; the listener and recycler binding
        // below are set on every call.
        if (mAdapter == null) {
            // Item width is the screen width minus 48dp of spacing, split over four columns; for
            // example, 1080px wide at density 3 gives (1080 - 144) / 4 = 234px.
            int itemW = (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 48)) / 4;
            mAdapter = new UserPhotoAdapter(isMyId, itemW);
            mAdapter.setLoadMoreView(new UserInfoActWeiboListLoadMoreView());
        }
        mAdapter.setOnLoadMoreListener(this, mRvList);

        mAdapter.openLoadAnimation(1);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> itemClick(adapter, view, position));
        mAdapter.setEmptyView(R.layout.base_loading);
        if (E0575Util.isMyId(mUserId)) {
            mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                // While mVisiable is true, a long press on position 0 is not handled, which keeps
                // the guide entry from being deleted.
                if (mVisiable && position == 0) {
                    return false;
                }
                // Deletion runs only after the user confirms in the alert.
                AppManager.postAlert("", "是否要删除本记录？", "", (dialog, which) -> {
                    delete(position);
                }, "", null);
                return true;
            });
        }
        mRvList.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(getContext(), 8)));

        View header = LayoutInflater.from(getContext()).inflate(R.layout.ui_myphotofg_header, null);
        mAdapter.addHeaderView(header);
    }

    private void startPhotoActivity(int position) {
        Observable.just(position)
                .map(pos -> transData(pos))
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(newData -> {
                    // Runs on the main thread after transData has set mTargetPos, so the viewer
                    // opens at the tapped photo.
                    Intent intent = new WeiboPhotoViewActivity.IntentBuilder(getContext())
                            .previewPhotos(newData)
                            .setShareInfo(mUserName, mUserName, "http://app.forum.example/u/?" + mUserId)
                            .currentPosition(mTargetPos)
                            .build();
                    mTargetPos = Integer.MAX_VALUE;
                    this.getActivity().startActivity(intent);
                });
    }

    /**
     * Builds the HD URL list of photo entries only, skipping videos, and sets mTargetPos to the
     * tapped photo's index in that list. Example: with photo A, video V, photo B and photo C, and
     * B tapped, the list is [A, B, C]; targetIndex becomes 1 after A, V is skipped, and B matches,
     * so mTargetPos = 1.
     */
    private ArrayList<String> transData(int postion) {
        AlbumInfo.AlbumBean item = (AlbumInfo.AlbumBean) mAdapter.getItem(postion);
        List<AlbumInfo.AlbumBean> list = mAdapter.getData();
        ArrayList<String> newData = new ArrayList<>();
        int targetIndex = 0;
        for (AlbumInfo.AlbumBean a : list) {
            if ("photo".equals(a.getType())) {
                newData.add(a.getHd_url());
                if (item.getHd_url().equals(a.getHd_url())) {
                    // Only the first matching URL sets the index; a duplicate URL later in the
                    // list does not move it.
                    if (mTargetPos == Integer.MAX_VALUE) {
                        mTargetPos = targetIndex;
                    }
                } else {
                    targetIndex++;
                }
            }
        }
        return newData;
    }

    protected void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // On the owner's album, position 0 is the guide entry and opens the add sheet instead of a
        // viewer.
        if ((E0575Util.isMyId(mUserId)) && position == 0) {//选择相册
            ActionSheetDialog.OnSheetItemClickListener listener = which -> {
                switch (which) {
                    // Case 1 starts image selection in the host activity, which the cast requires
                    // to be a UserInfoActivity; case 2 starts video recording.
                    case 1:
                        ((UserInfoActivity) getActivity()).selectorImage(39);
                        break;
                    case 2:
                        initVideo();
                        break;
                }
            };
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext())
                    .builder();
            actionSheetDialog.addSheetItem(getString(R.string.post_image), listener);
            actionSheetDialog.addSheetItem(getString(R.string.post_video), listener);
            actionSheetDialog.show();
        } else if ("photo".equals(((AlbumInfo.AlbumBean) adapter.getItem(position)).getType())) {//相片
            startPhotoActivity(position);
        } else {//视频
            // Any entry that is not a photo is treated as a video and played fullscreen from its
            // video URL.
            String uri = ((AlbumInfo.AlbumBean) mAdapter.getItem(position)).getVideo_url();
            E0575VideoPlayer.startFullscreen(getContext(), E0575VideoPlayer.class, uri);
        }
    }

    /**
     * 处理请求下来的数据
     *
     * @param data entity
     * @return item list
     */
    private List getItems(AlbumInfo data) {
        List<AlbumInfo.AlbumBean> list;
        if (data == null) {
            list = new ArrayList<>();
        } else {
            list = data.getInfos();
        }
        // Checked before mPageParam is updated below, so the guide entry is only prepended on the
        // owner's first page.
        if (isMyId && TextUtils.isEmpty(mPageParam)) {
            //只有我的相册第一页添加照片视频引导数据
            list.add(0, new AlbumInfo.AlbumBean());
        }
        if (data != null){
            // Stores the next-page token; a null data keeps the old token.
            mPageParam = data.getNext_page_params();
        }
        return list;
    }

    private void delete(int position) {
        // The item is read before removal so its type and id are still available for the server
        // request.
        AlbumInfo.AlbumBean item = (AlbumInfo.AlbumBean) mAdapter.getItem(position);
        // Removed from the list at once; the server result is not inspected, and errors go only to
        // rxErrorHandler.
        mAdapter.remove(position);

        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .deleteAlbumPhoto(item.getType(), item.getId())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                    }
                });
    }

    public void onEventMainThread(UserInfoCompletionChangedEvent event) {
        // Shows the content and turns on the position-0 long-press exclusion once the user's info
        // completion changes.
        mVisiable = true;
        mLlContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    // ------------------------------- 录小视频 ------------------------------

    public void initVideo() {
        // The signature request is asynchronous, and takeVideo runs right after it is started
        // without waiting for the response.
        if (TextUtils.isEmpty(mCosSignature)){
            repositoryManager.obtainRetrofitService(E0575APIService.class).getQcloudAssign().compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(new ErrorHandleSubscriber<QCloundBean>(rxErrorHandler) {
                @Override
                public void onNext(QCloundBean qCloundBean) {
                    if (!TextUtils.isEmpty(qCloundBean.getApi_sign())){
                        mCosSignature = qCloundBean.getApi_sign();
                    }
                }
            });
        }
        takeVideo();
    }

    private void takeVideo() {
        TCVideoRecordActivity.launch(getActivity());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }
}
