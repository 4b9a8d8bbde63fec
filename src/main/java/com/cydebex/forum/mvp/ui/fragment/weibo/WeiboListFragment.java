/*
 * A fragment that shows a post list with pull-to-refresh and paging. Its arguments bundle selects
 * which posts to load, and a Dagger-injected presenter does the loading. newInstance packs the
 * arguments. initData reads them, hands them to the presenter with setParams, builds the adapter
 * and starts the first load, either at once or later from setUserVisibleHint. The presenter
 * answers through the view callbacks (refreshComplete, loadComplete, loadEnd, refreshEnd,
 * updateWeibo, likeAdd/likeDel). The onEvent handlers react to app-wide post events, filtered by
 * this fragment's hashCode. Taps on items open other screens or call presenter actions, and
 * scrolling drives video autoplay and the floating button.
 */
package com.cydebex.forum.mvp.ui.fragment.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.github.clans.fab.FloatingActionButton;
import com.github.florent37.viewanimator.ViewAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.loadmore.UserInfoActWeiboListLoadMoreView;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerWeiboListComponent;
import com.cydebex.forum.di.module.WeiboListFragModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.contract.WeiboListFragContract;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.WeiboBean;
import com.cydebex.forum.mvp.model.entity.WeiboEntity;
import com.cydebex.forum.mvp.model.entity.WeiboListResp;
import com.cydebex.forum.mvp.model.entity.event.UnreadMsgEvent;
import com.cydebex.forum.mvp.model.entity.event.UnreadWeiboMsgEvent;
import com.cydebex.forum.mvp.model.entity.event.UpdateWeiboListHeaderEvent;
import com.cydebex.forum.mvp.model.entity.event.WeiboDataChangedEvent;
import com.cydebex.forum.mvp.model.entity.event.WeiboPostSuccessEvent;
import com.cydebex.forum.mvp.presenter.WeiboListFragPresenter;
import com.cydebex.forum.mvp.ui.activity.ActivityListActivity;
import com.cydebex.forum.mvp.ui.activity.AddWeiboTopActivity;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.SendGiftActivity;
import com.cydebex.forum.mvp.ui.activity.SimpleActivity;
import com.cydebex.forum.mvp.ui.activity.TopicListActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboDetailActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboPhotoViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboReplyActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboSlientActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboVisiableSettingActivity;
import com.cydebex.forum.mvp.ui.adapter.WeiboListAdapter;
import com.cydebex.forum.utils.ClipboardUtil;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.IdHelper;
import com.cydebex.forum.utils.ShareUtil;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.DatePostPickerDialog;
import com.cydebex.forum.widget.ScrollCalculatorHelper;
import com.cydebex.forum.widget.scrollablelayout.ScrollableHelper;

import java.util.List;

// 显示帖子列表
public class WeiboListFragment extends BaseFragment<WeiboListFragPresenter> implements ScrollableHelper.ScrollableContainer
        , WeiboListFragContract.View, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Pull-to-refresh container. initData sets this fragment as its listener, so a pull gesture or
     * autoRefresh reaches onRefresh(RefreshLayout) and then presenter.refresh.
     */
    @BindView(R.id.pullRefreshLayout)
    SmartRefreshLayout mPrlRefresh;
    @BindView(R.id.ptr_list)
    RecyclerView mRvList;
    /**
     * Floating button that is styled, animated and wired only when the category id is "-5";
     * otherwise it keeps its layout defaults.
     */
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    private ImageView mIvWeiboCate1;
    private ImageView mIvWeiboCate2;
    private ImageView mIvWeiboCate3;

    /**
     * Decides which row's video plays while scrolling, using the band computed in initAdapter
     * around the screen's vertical middle.
     */
    private ScrollCalculatorHelper scrollCalculatorHelper;
    private WeiboListAdapter mAdapter;
    /**
     * Default category id, passed to presenter.setParams. initData replaces it with the Cate_id
     * argument unless the fragment was started from ActivityListActivity or TopicListActivity.
     */
    private String mCategoryId = "2147483647";
    /**
     * Last value given to setUserVisibleHint. The hint can arrive before injection, so initData
     * reads this flag to start a load that setUserVisibleHint could not start.
     */
    private boolean mIsVisibleToUser;
    /**
     * Share image URL of the first entry after each refresh, returned by getShareImageUrl.
     */
    private String mShareImg;
    /**
     * Makes the automatic first refresh run once: whichever of initData or setUserVisibleHint
     * starts it clears this flag.
     */
    private boolean isFirstLaunch = true;
    // 每个frag的唯一表示
    private int mHashCode = 0;

    /**
     * Set only on the ActivityListActivity/TopicListActivity argument path. When it is non-empty,
     * every WeiboPostSuccessEvent refreshes this list regardless of category.
     */
    private String mActivityId;

    /**
     * Simple class name of the launching screen. It selects which argument keys are read, whether
     * pull-to-refresh is enabled, the load-more and empty views, and it is passed to the adapter
     * and to WeiboDetailActivity.
     */
    private String mStartFrom;

    private boolean isMain = false;

    /**
     * Delegates with an empty refresh id and ismain false. Because initData copies refresh_id only
     * when it is non-empty, the presenter's pending scroll target is left as it was.
     */
    public static WeiboListFragment newInstance(String startFrom, String categoryId, String memberId,
                                                String memberName, String topicId) {
        return newInstance(startFrom, categoryId, memberId, memberName, topicId, "", false);
    }
    /**
     * Stores every parameter in the arguments bundle, which Android keeps when it recreates the
     * fragment. The keys must match the ones initData reads.
     */
    public static WeiboListFragment newInstance(String startFrom, String categoryId, String memberId,
                                                String memberName, String topicId, String mRefreshMainId, boolean ismain) {
        Bundle bundle = new Bundle();
        bundle.putString("WeiboListFragment_Cate_id", categoryId);
        bundle.putString("WeiboListFragment_User_Id", memberId);
        bundle.putString("WeiboListFragment_User_Name", memberName);
        bundle.putString("WeiboListFragment_Topic", topicId);
        bundle.putString("WeiboListFragment_Start_From", startFrom);
        // When non-empty, initData copies this into presenter.mRefreshMainId, and
        // scroll2MyPostWeibo uses it after the next refresh to scroll to that post.
        bundle.putString("refresh_id", mRefreshMainId);
        bundle.putBoolean("ismain", ismain);

        WeiboListFragment fragment = new WeiboListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Variant for activity and topic lists, carrying an activity id and a sort type instead of
     * category and member. initData reads these keys only when startFrom is the simple name of
     * ActivityListActivity or TopicListActivity.
     */
    public static WeiboListFragment newInstance(String startFrom, String activityId, String topicId, String sortType) {
        Bundle bundle = new Bundle();
        bundle.putString("WeiboListFragment_Act_Id", activityId);
        bundle.putString("WeiboListFragment_Sort_type", sortType);
        bundle.putString("WeiboListFragment_Start_From", startFrom);
        bundle.putString("WeiboListFragment_Topic", topicId);
        WeiboListFragment fragment = new WeiboListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds the Dagger component with this fragment as the module's view and injects mPresenter,
     * which initData and every callback below dereference.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerWeiboListComponent.builder()
                .appComponent(appComponent)
                .weiboListFragModule(new WeiboListFragModule(this))
                .build()
                .inject(this);
    }

    /**
     * Inflates with a null parent; the returned view becomes the fragment's content.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_weibo_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Arguments are null when the fragment is created without newInstance. The method then
        // passes empty strings and the default mCategoryId to the presenter.
        Bundle arguments = getArguments();
        String sortType = "";
        String topicId = "";
        String memberId = "";
        String memberName = "";
        if (arguments != null) {
            mStartFrom = arguments.getString("WeiboListFragment_Start_From");
            String refreshMainId = arguments.getString("refresh_id");
            isMain = arguments.getBoolean("ismain");
            // Only a non-empty refresh id overrides the presenter's pending scroll target.
            if (!TextUtils.isEmpty(refreshMainId)) {
                mPresenter.mRefreshMainId = refreshMainId;
            }
            // The two argument layouts are mutually exclusive: category, member and topic for most
            // screens; activity, topic and sort type for activity and topic lists.
            if (!ActivityListActivity.class.getSimpleName().equals(mStartFrom)
                    && !TopicListActivity.class.getSimpleName().equals(mStartFrom)) {
                mCategoryId = arguments.getString("WeiboListFragment_Cate_id");
                memberId = arguments.getString("WeiboListFragment_User_Id");
                memberName = arguments.getString("WeiboListFragment_User_Name");
                topicId = arguments.getString("WeiboListFragment_Topic");
            } else {
                mActivityId = arguments.getString("WeiboListFragment_Act_Id");
                topicId = arguments.getString("WeiboListFragment_Topic");
                sortType = arguments.getString("WeiboListFragment_Sort_type");
            }
        }
        // Always called, even without arguments, so the presenter has its parameters before the
        // first refresh.
        mPresenter.setParams(mCategoryId, mActivityId, topicId, memberId, memberName, sortType);
        if (mPrlRefresh != null) {
            // The result is false only when mStartFrom is "UserInfoActivity"; for example
            // "WeiboListActivity" or null both give true.
            mPrlRefresh.setEnabled(!UserInfoActivity.class.getSimpleName().equals(mStartFrom)
                    || ActivityListActivity.class.getSimpleName().equals(mStartFrom));
            mPrlRefresh.setOnRefreshListener(this);
        }
        initAdapter();
        // Loads now if the visibility hint already arrived or the host is WeiboListActivity;
        // otherwise the first load waits for setUserVisibleHint. Clearing isFirstLaunch stops
        // setUserVisibleHint from loading a second time.
        if (mIsVisibleToUser || isFromWeiboListActivity()) {
            isFirstLaunch = false;
            onRefresh();
        }
    }

    /**
     * Wires the RecyclerView, adapter and click, long-click and load-more listeners. It also sets
     * up video release when a row scrolls off, the scroll band for video autoplay, and the
     * category "-5" floating button.
     */
    protected void initAdapter() {
        // With no item animator, the notifyItemChanged calls in updateWeibo and onEvent redraw
        // rows in place without the default change animation.
        mRvList.setItemAnimator(null);

        // The adapter starts without data; entries arrive through setNewData in refreshComplete
        // and addData in loadComplete.
        mAdapter = new WeiboListAdapter(null, this, mStartFrom);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildLongClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // 用户动态下使用
        if (UserInfoActivity.class.getSimpleName().equals(mStartFrom)) {
            // The profile list uses its own load-more footer; other screens keep the adapter's
            // default one.
            mAdapter.setLoadMoreView(new UserInfoActWeiboListLoadMoreView());
        }
        // The adapter calls onLoadMoreRequested when the list scrolls near its end, and it needs
        // mRvList to observe that scrolling.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvList.setLayoutManager(linearLayoutManager);
        mRvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JZVideoPlayerManager.getFirstFloor() != null) {
                    JZVideoPlayer videoPlayer = JZVideoPlayerManager.getFirstFloor();
                    View videoLayout = view.findViewById(R.id.media_view);
                    if (videoLayout != null && ((ViewGroup) videoLayout).indexOfChild(videoPlayer) != -1) {
                        if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });
        mRvList.setAdapter(mAdapter);
        // The loading placeholder stays until refreshEnd swaps in an empty layout, which is shown
        // only if the list is still empty.
        mAdapter.setEmptyView(R.layout.base_loading);

        // Only category "-5" gets the floating button. Tapping it opens DatePostPickerDialog with
        // the global setting's invite activity categories.
        if ("-5".equals(mCategoryId)) {
            mFab.setVisibility(View.VISIBLE);
            mFab.setColorNormal(E0575Util.getMainColor());
            mFab.setColorPressed(E0575Util.getMainColor());
            mFab.setShowAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_slid_open_bottom));
            mFab.setHideAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_slid_close_bottom));
            mFab.setOnClickListener(view -> new DatePostPickerDialog(getContext())
                    .builder()
                    .setData(E0575Util.getGlobalSetting().getInvite_activity().getCategory())
                    .setButtonView(null)
                    .show());
        }

        int videoPlayerTop = DisplayUtil.dip2px(getContext(), 100);
        // 播放封面圖片距離上下邊界的宽度. 當列表滚动上下邊界高度到達一半就開始播放,离开一半就停止播放
        int topBound = DisplayUtil.getScreenHeight(getContext()) / 2 - videoPlayerTop;
        // For example, if the screen is 1920 px tall and dip2px returns 300, the bounds are 660
        // and 1260, a 600 px band centred on the screen's middle.
        int bottomBound = DisplayUtil.getScreenHeight(getContext()) / 2 + videoPlayerTop;
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video, topBound, bottomBound);
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Kept in the listener object and overwritten on each scroll callback.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions are passed on only when autoplay is allowed. Scroll-state changes are
                // still forwarded below in every case, so the helper always sees when scrolling
                // settles.
                if (E0575Util.isAllowVideoAutoPlay(getContext())) {
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // The last argument is the visible span; for example, first 3 and last 7 give
                    // 4.
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                // On the "-5" list the button hides during any drag or fling and reappears once
                // scrolling is idle.
                if ("-5".equals(mCategoryId) && mFab != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mFab.show(true);
                    } else {
                        mFab.hide(true);
                    }
                }
            }
        });
    }

    private void initRemindHeaderView() {
    }

    private void updateRemindHeaderView() {
    }


    public void onEventMainThread(UpdateWeiboListHeaderEvent event) {
        updateRemindHeaderView();
    }

    /**
     * An event whose hashCode is Integer.MAX_VALUE reaches every list; any other value reaches
     * only the fragment with that hashCode, such as the one that passed hashCode() to
     * WeiboReplyActivity.launch. The actiton code then selects the work: 0 removes the post; 2 and
     * 4 to 7 ask the presenter to reload that single entry; 3 refreshes the whole list; 8 changes
     * the visibility type. Other codes are ignored.
     */
    public void onEvent(WeiboDataChangedEvent event) {
        if(event.hashCode!=Integer.MAX_VALUE && event.hashCode!=hashCode()){
            return;
        }
        switch (event.actiton) {
            case 0:
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Matches on the main post id. The loop breaks after the first removal because
                    // the indexes shift once an item is removed.
                    if (event.weiboData.getMain().getId().equals(mAdapter.getData().get(i).data.getMain().getId())){
                        mAdapter.remove(i);
                        if(mAdapter.getData().isEmpty()) {
                            mAdapter.setEmptyView(R.layout.base_empty1);
                        }
                        break;
                    }
                }
                break;
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (event.weiboData.getMain().getId().equals(mAdapter.getData().get(i).data.getMain().getId())){
                        // The presenter gets the current index so it can report the reloaded entry
                        // back through updateWeibo at that position.
                        mPresenter.handlePushMsg(event.weiboData.getMain().getId(), i);
                        break;
                    }
                }
                break;
            case 3:
                refreshData();
                break;
            case 8:
                String main_id = event.main_id;
                int showType = event.show_type;
                // A show_type of 0 is stored as 1; for example, event values 0 and 2 become 1 and
                // 2.
                if (showType == 0) {
                    showType = 1;
                }
                // There is no break, so every entry with this main id is updated and redrawn.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (TextUtils.equals(main_id, mAdapter.getData().get(i).data.getMain().getId())) {
                        mAdapter.getData().get(i).data.getMain().setShow_type(showType);
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
        }
    }

    public void onEvent(UnreadMsgEvent event){
        updateRemindHeaderView();
    }

    /**
     * On the "0" category list, the new main id is recorded so scroll2MyPostWeibo can scroll to
     * the new post after the refresh. Other lists refresh only if they are activity lists or their
     * category equals the event's cateId.
     */
    public void onEvent(WeiboPostSuccessEvent event) {
        if ("0".equals(mCategoryId)) {
            refreshData();
            mPresenter.mRefreshMainId = event.mainId;
        } else if (!TextUtils.isEmpty(mActivityId) || event.cateId.equals(mCategoryId)) {
            refreshData();
        }
    }

    /**
     * Handled only on the "0" category list.
     */
    public void onEvent(UnreadWeiboMsgEvent event){
        if("0".equals(mCategoryId)) {
            updateRemindHeaderView();
            if (mAdapter.getData() == null) {
                return;
            }

            // 如果有单独的微博需要更新，就只更新单个微博
            if (!TextUtils.isEmpty(E0575Util.mUserUnreadMsg.weiboId)) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    WeiboBean data = mAdapter.getData().get(i).data;
                    if (E0575Util.mUserUnreadMsg.weiboId.equals(data.getMain().getId())) {
                        mPresenter.handlePushMsg(E0575Util.mUserUnreadMsg.weiboId, i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Renames only a WeiboListActivity host, and only with a non-empty title, so an empty title
     * from a response keeps the current one.
     */
    private void setActivityTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity instanceof WeiboListActivity && !TextUtils.isEmpty(title)) {
            ((WeiboListActivity) activity).setTitle(title);
        }
    }


    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * Runs after each refresh. Position Integer.MAX_VALUE or an empty id means nothing is pending.
     * Integer.MIN_VALUE scrolls smoothly to the last item. Any other position is applied after 300
     * ms so the RecyclerView can first lay out the data just set. Both presenter fields are then
     * reset, so later refreshes do not scroll again.
     */
    private void scroll2MyPostWeibo() {
        int pos = mPresenter.mRefreshMainPosition;
        String mainId = mPresenter.mRefreshMainId;

        if (pos == Integer.MAX_VALUE || TextUtils.isEmpty(mainId)) {
            return;
        }
        if (pos == Integer.MIN_VALUE) {
            mRvList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        } else {
            mRvList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) mRvList.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                }
            }, 300);
        }
        mPresenter.mRefreshMainPosition = Integer.MAX_VALUE;
        mPresenter.mRefreshMainId = "";
    }

    /**
     * Returning true marks the tap as handled. The first switch consumes its ids at once. The
     * user-info, stamp and rank cases in the second switch break and fall through to the image
     * loop, which returns false for them because their ids are not image slots.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WeiboEntity bean = (WeiboEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_icon:
                UserInfoActivity.launchById(getActivity(), bean.data.getMain().getUser_id());
                return true;
            case R.id.ll_like:
                mPresenter.doClickLike(bean.data, view);
                return true;
            case R.id.ll_comment:
                // Passing hashCode() lets the WeiboDataChangedEvent sent back from the reply
                // screen target this fragment.
                WeiboReplyActivity.launch(getActivity(), "", bean.data.getMain().getId(), "", -1, hashCode());
                return true;
            case R.id.tv_username:
                UserInfoActivity.launchById(getActivity(), bean.data.getMain().getUser_id());
                return true;
            case R.id.tv_content:
                // Prevents opening a second detail screen from inside WeiboDetailActivity.
                if (!(getActivity() instanceof WeiboDetailActivity)) {
                    WeiboDetailActivity.launch(mStartFrom, getActivity(), bean.data.getMain().getId());
                }
                return true;
            case R.id.rl_artical:
                // 跳转外链
                WebViewActivity.launch(getActivity(), bean.data.getMain().getUrl());
                return true;
            case R.id.ll_fee:
                SendGiftActivity.launchByWeiboId(getActivity(), bean.data.getMain().getId());
                return true;
            case R.id.rl_activity:
                // 帖子有关联活动
                ActivityListActivity.launch(getActivity(), bean.data.getMain().getActivity_id(),
                        bean.data.getMain().getActivity_name());
                return true;
            case R.id.ib_manage:
                showManageMenu(bean.data);
                return true;
        }

        switch (view.getId()) {
            case R.id.rl_user_info:
                 // Reads the id from the nested user object instead of getUser_id as the icon and
                 // name cases do.
                 UserInfoActivity.launchById(getContext(), bean.data.getMain().getUser().getId());
                 break;
            case R.id.rll_stamp:
                // The stamp and rank links open only when their description URL is non-empty.
                if(!TextUtils.isEmpty(bean.data.getMain().getStamp_descr_url())){
                    WebViewActivity.launch(getContext(), bean.data.getMain().getStamp_descr_url());
                }
                break;
            case R.id.rll_rank:
                if(!TextUtils.isEmpty(bean.data.getMain().getMember_group_descr_url())){
                    WebViewActivity.launch(getContext(), bean.data.getMain().getMember_group_descr_url());
                }
                break;
        }

        // Image views are looked up by name, iv_image0 to iv_image8, so index i is also the
        // image's position in the post.
        for (int i = 0; i < 9; i++) {
            if (view.getId() == IdHelper.getViewID(getContext(), "iv_image" + i)) {
                // If the post's images are blurred ("1"), an alert offers the gift screen instead
                // of the photo viewer.
                if (mAdapter.getData() != null && "1".equals(bean.data.getMain().getIs_image_blur())) {
                    AppManager.postAlert("", getString(R.string.send_gift_see_pic), E0575Util.mNeakName +
                                    getString(R.string.i_see), (dialogInterface, i1) -> {
                        SendGiftActivity.launchByWeiboId(getActivity(), bean.data.getMain().getId());
                    }, "",
                            null);
                } else {
                    startPhotoActivity(i, bean.data);
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Share is always offered. Every other item appears only when its permission flag is exactly
     * "1", in the fixed order below. Recommend and stick toggle according to the current state:
     * stick opens AddWeiboTopActivity, while unstick calls the presenter directly.
     */
    private void showManageMenu(WeiboBean bean) {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder();
        dialog.addSheetItem(getString(R.string.share), which -> share(bean));
        if("1".equals(bean.getMain().getIs_allow_report())) {
            dialog.addSheetItem(getString(R.string.report), which -> mPresenter.reportWeibo(bean.getMain().getId()));
        }

        if("1".equals(bean.getMain().getIs_allow_delete())) {
            dialog.addSheetItem(getString(R.string.delete), which -> mPresenter.deleteWeibo(bean.getMain().getId()));
        }

        if("1".equals(bean.getMain().getIs_allow_user_shielduser())) {
            dialog.addSheetItem(getString(R.string.forbid_its_weibo), which -> mPresenter.addUser2Blacklist(bean, false));
        }

        if("1".equals(bean.getMain().getIs_allow_admin_shielduser())) {
            dialog.addSheetItem(getString(R.string.forbid_my_weibo), which -> mPresenter.addUser2Blacklist(bean, true));
        }

        if("1".equals(bean.getMain().getIs_allow_admin_banpostuser())) {
            dialog.addSheetItem(getString(R.string.slient_user), which -> {
                WeiboSlientActivity.launch(getActivity(), bean.getMain().getUser_id());
            });
        }

        if("1".equals(bean.getMain().getIs_allow_admin_recommend())) {
            if("1".equals(bean.getMain().getIs_recommend())) {
                dialog.addSheetItem(getString(R.string.cancel_commend), which -> mPresenter.doRecommend(bean, false));
            }else {
                dialog.addSheetItem(getString(R.string.commend), which -> mPresenter.doRecommend(bean, true));
            }
        }

        if("1".equals(bean.getMain().getIs_allow_admin_top())) {
            if ("1".equals(bean.getMain().getIs_top())) {
                dialog.addSheetItem(getString(R.string.cancel_stick), which -> mPresenter.doMainTop(bean.getMain().getId(), false));
            }else {
                dialog.addSheetItem(getString(R.string.stick), which -> AddWeiboTopActivity.launch(getActivity(), bean.getMain().getId()));
            }
        }

        if ("1".equals(bean.getMain().getIs_allow_admin_show_type())) {
            dialog.addSheetItem(getString(R.string.sheet_weibo_visiable_state), which -> {
                Intent intent = new Intent(getContext(), WeiboVisiableSettingActivity.class);
                intent.putExtra("main_id", bean.getMain().getId());
                intent.putExtra("show_type", bean.getMain().getShow_type());
                // Request code 300 with the post's main id and current show_type as extras.
                startActivityForResult(intent, 300);
            });
        }

        if("1".equals(bean.getMain().getIs_allow_admin_gcoin_number_edit())) {
            // 加减金币
            dialog.addSheetItem(getString(R.string.jinbi), which -> startActivity(SimpleActivity.newIntent(getContext(),
                    2,
                    bean.getMain().getId(), null)));
        }

        dialog.show();
    }

    /**
     * Builds one sheet item per configured ban duration, all sharing a single listener. The
     * listener maps which to list index which - 1, so the first item must report 1.
     */
    private void banPost(String userId) {
        List<GlobalSetting.QuanziBean.BanpostTimeBean> quanziBanTimeList = E0575Util.getQuanziBanTimeList(getContext());
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder();

        ActionSheetDialog.OnSheetItemClickListener listener =
                which -> mPresenter.banUserPost(userId, quanziBanTimeList.get(which - 1).getNum());

        for (GlobalSetting.QuanziBean.BanpostTimeBean bean : quanziBanTimeList) {
            dialog.addSheetItem(bean.getName(), listener);
        }

        dialog.show();
    }

    /**
     * Returns without opening the viewer for blurred posts or when the tapped image has no HD URL.
     * Otherwise it opens the viewer on all of the post's images at the tapped index, with its
     * share and author info.
     */
    private void startPhotoActivity(int position, WeiboBean bean) {
        if (bean != null
                && ("1".equals(bean.getMain().getIs_image_blur())
                || TextUtils.isEmpty(bean.getMain().getImage().get(position).getHd_url()))) {
            return;
        }
        //启动ImagePreviewActivity
        WeiboPhotoViewActivity.IntentBuilder weiboPhotoViewBuilder = new WeiboPhotoViewActivity.IntentBuilder(getContext());
        Intent intent = weiboPhotoViewBuilder.previewPhotos(bean.getMain().getImageStringList())
                .currentPosition(position)
                .setShareInfo(bean.getMain().getShare_title(), bean.getMain().getShare_desc(), bean.getMain().getShare_url())
                .setWeiboInfo(bean.getMain().getId(), bean.getMain().getUser_name(), bean.getMain().getUser_id())
                .build();
        getActivity().startActivity(intent);
    }
    /**
     * Builds the share sheet from the post's share fields, tags statistics with "quanzi_main" and
     * the post id, and adds a report button.
     */
    private void share(WeiboBean entity) {
        ShareUtil.builder(getContext())
                .setUrl(entity.getMain().getShare_url())
                .setTitle(entity.getMain().getShare_title())
                .setImageUrl(entity.getMain().getShare_image_url())
                .setContent(entity.getMain().getShare_desc())
                .setShareStatisticParams("quanzi_main", entity.getMain().getId())
                .addReportBtn()
                .show();
    }

    /**
     * A long press on the text copies it. A long press on an image offers deletion whenever
     * is_allow_delete is anything but "0", null included. Confirming sends the post id, the image
     * id at that slot and the adapter position to the presenter.
     */
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        WeiboEntity bean = (WeiboEntity) adapter.getData().get(position);
        if (view.getId() == R.id.tv_content) {
            ClipboardUtil.copyToClipboard(getContext(), bean.data.getMain().getContent());
            showMessage(getString(R.string.copy_to_clipboard));
            return;
        }
        if (!"0".equals(bean.data.getMain().getIs_allow_delete())) {
            for (int i = 0; i < 9; i++) {
                if (view.getId() == IdHelper.getViewID(getContext(), "iv_image" + i)) {
                    // A final copy of the slot index so the confirm lambda can capture it.
                    final int index = i;
                    AppManager.postAlert("", "确认删除此图片？此操作不可逆。", "", (dialogInterface, i1) -> {
                        mPresenter.deletePic(bean.data.getMain().getId(), bean.data.getMain().getImage().get(index).getId(), position);
                    }, "", null);
                    return;
                }
            }
        }
    }

    /**
     * The relation source picks the target: "2" opens the web URL, "3" the activity list, "4" the
     * date detail with the main id as activity id, and anything else the post detail.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WeiboEntity bean = (WeiboEntity) adapter.getData().get(position);
        // jump according to the data's relation info source
        if ("2".equals(bean.data.getContent_relation_info_source())) {
            WebViewActivity.launch(getActivity(), bean.data.getMain().getUrl());
        } else if ("3".equals(bean.data.getContent_relation_info_source())) {
            ActivityListActivity.launch(getContext(), bean.data.getMain().getId(), bean.data.getMain().getName());
        } else if ("4".equals(bean.data.getContent_relation_info_source())) {
            String activityId = bean.data.getMain().getId();
            DateDetailActivity.launch(getContext(), activityId);
        } else {
            WeiboDetailActivity.launch(mStartFrom, getActivity(), bean.data.getMain().getId());
        }
    }

    /**
     * Gives ScrollableHelper the list to test for scroll position.
     */
    @Override
    public View getScrollableView() {
        return mRvList;
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        AppManager.postToast(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Stops any refresh animation still running when the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPrlRefresh.finishRefresh();
    }

    /**
     * The hint can arrive before injection, when mPresenter is still null. In that case only
     * mIsVisibleToUser is stored and initData starts the load. Lists hosted in WeiboListActivity
     * are skipped because initData always loads them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && mPresenter != null && isFirstLaunch) {
            if(!isFromWeiboListActivity()) {
                isFirstLaunch = false;
                onRefresh();
            }
        }
    }

    /**
     * Uses contains rather than equals, so any startFrom that includes the WeiboListActivity
     * simple name counts.
     */
    private boolean isFromWeiboListActivity(){
        return !TextUtils.isEmpty(mStartFrom) && mStartFrom.contains(WeiboListActivity.class.getSimpleName());
    }


    /**
     * Scrolls to the top and asks the presenter to refresh directly, without the pull animation
     * that refreshData shows.
     */
    public void onRefresh() {
        mRvList.smoothScrollToPosition(0);
        onRefresh(mPrlRefresh);
    }

    /**
     * The next page comes back through loadComplete, or through loadEnd when there is none.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.load();
    }

    @Override
    public void loadEnd() {
        mAdapter.loadMoreEnd();
    }

    /**
     * Replaces the loading placeholder with the empty layout: base_empty1 on the profile list and
     * base_empty elsewhere.
     */
    @Override
    public void refreshEnd() {
        mPrlRefresh.finishRefresh();
        if (UserInfoActivity.class.getSimpleName().equals(mStartFrom)) {
            mAdapter.setEmptyView(R.layout.base_empty1);
        } else {
            mAdapter.setEmptyView(R.layout.base_empty);
        }
    }

    /**
     * Unselects the like icon and greys the label. A count of 0 or less shows the plain like text;
     * for example 3 formats weibo_like_people_num with "3".
     */
    @Override
    public void likeDel(int count, View view) {
        View ivLike = view.findViewById(R.id.iv_like);
        if (ivLike != null) {
            ivLike.setSelected(false);
        }
        View tvLike = view.findViewById(R.id.tv_like);
        if (tvLike != null) {
            if (count <= 0) {
                ((TextView) tvLike).setText(getString(R.string.like));
            } else {
                ((TextView) tvLike).setText(String.format(getString(R.string.weibo_like_people_num), "" + count));
            }
            ((TextView) tvLike).setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray4));
        }
    }

    /**
     * Selects the icon and pulses it from 1 to 1.5 and back over 500 ms, or pulses the whole view
     * when it has no icon, then shows the count in the main color.
     */
    @Override
    public void likeAdd(int count, View view) {
        View ivLike = view.findViewById(R.id.iv_like);
        if (ivLike != null) {
            ivLike.setSelected(true);
            ViewAnimator
                    .animate(ivLike)
                    .duration(500)
                    .scale(1f, 1.5f, 1f)
                    .start();
        } else {
            ViewAnimator
                    .animate(view)
                    .duration(500)
                    .scale(1f, 1.5f, 1f)
                    .start();
        }

        View tvLike = view.findViewById(R.id.tv_like);
        if (tvLike != null) {
            ((TextView) tvLike).setText(String.format(getString(R.string.weibo_like_people_num), "" + count));
            ((TextView) tvLike).setTextColor(E0575Util.getMainColor());
        }
    }

    /**
     * Positions outside the current data are ignored, since a position found earlier can be stale
     * after removals. The new entry is also passed as the change payload.
     */
    @Override
    public void updateWeibo(int position, WeiboEntity weibo) {
        if (position >= mAdapter.getData().size() || position < 0) {
            return;
        }
        mAdapter.setData(position, weibo);
        mAdapter.notifyItemChanged(position, weibo);
    }

    /**
     * autoRefresh shows the pull animation and fires the refresh listener, which is
     * onRefresh(RefreshLayout) and then presenter.refresh.
     */
    @Override
    public void refreshData() {
        mPrlRefresh.autoRefresh();
        mRvList.smoothScrollToPosition(0);
    }

    /**
     * Removes every entry from this user. After a removal, i is stepped back so the entry shifted
     * into slot i is also checked. For example, with [A, A, B] and user A, both A entries go and B
     * stays.
     */
    @Override
    public void weiboBlacklistAdd(String userId) {
        List<WeiboEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // item types 10 and 11 are header items without weibo data
            if (10 != data.get(i).getItemType() && 11 != data.get(i).getItemType()) {
                if (userId.equals(data.get(i).data.getMain().getUser_id())) {
                    mAdapter.remove(i);
                    data = mAdapter.getData();
                    i--;
                }
            }
        }
    }

    /**
     * Replaces all data, so data must hold at least one entry here because the first one's share
     * image is read. A pending scroll to a just-posted item is then applied.
     */
    @Override
    public void refreshComplete(List<WeiboEntity> data, List<WeiboListResp.HeaderView> headerView, String activityTitle) {
        mPrlRefresh.finishRefresh();
        mAdapter.setNewData(data);
        mShareImg = data.get(0).data.getMain().getShare_image_url();
        scroll2MyPostWeibo();
        // 刷新動態時刷新一下活動標題
        setActivityTitle(activityTitle);
    }

    /**
     * Appends the page and ends the footer's loading state so the adapter can request the next
     * page.
     */
    @Override
    public void loadComplete(List<WeiboEntity> data) {
        mAdapter.addData(data);
        mAdapter.loadMoreComplete();
    }

    /*
    * 修改的时候需要传硬参数判断是否需要处理
    * */
    @Override
    public int getHashCode(){
        // Caches hashCode on first use; zero is the not-yet-cached marker.
        if(mHashCode == 0){
            mHashCode = hashCode();
        }
        return mHashCode;
    }


    /**
     * The single path from the pull gesture, autoRefresh and onRefresh() to the presenter's
     * refresh.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    /**
     * Null until the first refreshComplete.
     */
    public String getShareImageUrl() {
        return mShareImg;
    }

    /**
     * The same identity hash that onEvent compares against a WeiboDataChangedEvent's hashCode.
     */
    @Override
    public int getFragmentHashCode() {
        return hashCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
