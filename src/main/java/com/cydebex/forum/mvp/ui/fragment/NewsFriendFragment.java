/*
 * Shows the friend-notice list in two stages. It first requests notices with read flag "0". When
 * refreshEnd is reached in that stage, or the user taps the footer, it switches to flag "1" and
 * reloads. Each row shows profile badges and, for a pending friend-add request, an accept button
 * that calls the server and rebinds that row. The isRead field carries the stage between loadData,
 * refreshEnd, loadEnd and the footer click. repositoryManager and rxErrorHandler must be injected
 * through setupFragmentComponent before any request runs.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.model.entity.FriendInfo;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewsFriendFragment extends BaseListFragment<NullPresenter, FriendInfo> {

    /**
     * Both injected fields are package-visible so the injector in this package can assign them
     * directly; every request below depends on them.
     */
    @Inject
    IRepositoryManager repositoryManager;
    @Inject
    RxErrorHandler rxErrorHandler;

    /**
     * Kept so refreshEnd can remove this exact footer view, and cleared in onDestroy.
     */
    private View footerView = null;
    /**
     * Selects the list loadData asks for: false sends "0", true sends "1". This class only ever
     * sets it to true, so once switched the fragment stays on the second list.
     */
    private boolean isRead = false;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide component and injects this fragment, which fills
        // repositoryManager and rxErrorHandler.
        DaggerSimpleFragmentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initAdapter(LinearLayoutManager mLayoutManager) {
        // The base setup runs first so that mAdapter exists before the footer is attached to it.
        super.initAdapter(mLayoutManager);

        //创建检查更多历史消息的FootView
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.ui_footer_check_more, null);
        ((TextView) footerView.findViewById(R.id.tv_get)).setTextColor(E0575Util.getMainColor());
        // A tap removes the footer, moves to the second stage and reloads, so the footer can
        // switch stages only once.
        footerView.setOnClickListener(v -> {
            mAdapter.removeAllFooterView();
            isRead = true;
            refreshData();
        });
        mAdapter.addFooterView(footerView);
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_friend_notice;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list, so the item is the bound FriendInfo, and
        // its id opens that user's profile.
        FriendInfo data = (FriendInfo) adapter.getData().get(position);
        UserInfoActivity.launchById(getActivity(), data.getId());
    }

    @Override
    protected void loadData() {

        // Requests the page in pageParam for the current stage. Errors go to rxErrorHandler, the
        // subscription is bound through the lifecycle helper, and a successful response is handed
        // to processData.
        repositoryManager.obtainRetrofitService(E0575APIService.class).getNewFriendList(isRead ? "1" : "0", pageParam)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<FriendInfo>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<FriendInfo> response) {
                        processData(response);
                    }
                });
    }

    @Override
    public void refreshEnd() {
        // In the second stage this ends the refresh, clears the data and shows the empty layout.
        // In the first stage it falls through to the second list instead, so the first list never
        // shows the empty view directly.
        if (isRead) {
            // 已读消息也没有数据,显示空内容提示
            mPrlRefresh.finishRefresh();
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.base_empty);
        } else {
            // 没有新消息,改为加载已读消息
            isRead = true;
            // The footer is removed before reloading, because the second stage is about to be
            // shown and the footer would only repeat the switch.
            mAdapter.removeFooterView(footerView);
            refreshData();
        }
    }

    @Override
    public void loadEnd() {
        // In the second stage the adapter shows its end-of-list state. In the first stage the
        // load-more view is hidden, so no end marker appears under the footer.
        if (isRead) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreHide();
        }
    }

    @Override
    protected void bindListView(BaseViewHolder helper, FriendInfo info) {
        // Rows are recycled, so visibility and text are set on every bind, not only when data is
        // present.
        TextView tvUsername = helper.getView(R.id.tv_username);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        //年龄为“0”，代表未填
        helper.setVisible(R.id.tv_age, !TextUtils.equals("0", info.getAge()));
        // The stamp badge shows only when it has a name. Its colour is applied only for a
        // non-empty string, which Color.parseColor must be able to read (for example "#FF0000") or
        // it throws.
        helper.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(info.getStamp_name()));
        helper.setText(R.id.tv_age, info.getAge())
                .setText(R.id.tv_honor, info.getNotice_describe())
                .setText(R.id.tv_stamp, info.getStamp_name());
        RoundLinearLayout tvStamp = helper.getView(R.id.rll_stamp);
        if (!TextUtils.isEmpty(info.getStamp_icon_color())) {
            tvStamp.getDelegate().setBackgroundColor(Color.parseColor(info.getStamp_icon_color()));
        }
        helper.setVisible(R.id.rll_rank, !TextUtils.isEmpty(info.getMember_group_name()));
        helper.setText(R.id.tv_rank, info.getMember_group_name());
        RoundLinearLayout tvRank = helper.getView(R.id.rll_rank);
        if (!TextUtils.isEmpty(info.getMember_group_icon_color())) {
            tvRank.getDelegate().setBackgroundColor(Color.parseColor(info.getMember_group_icon_color()));
        }
        // Each listener captures this row's info, and a tap with an empty url does nothing.
        tvStamp.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(info.getStamp_descr_url()))
                WebViewActivity.launch(getContext(), info.getStamp_descr_url());
        });
        tvRank.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(info.getMember_group_descr_url()))
                WebViewActivity.launch(getContext(), info.getMember_group_descr_url());
        });
        //性别
        RoundLinearLayout rllSex = helper.getView(R.id.ll_sex);
        // The icon is reset to visible first because a recycled row may have hidden it. Gender "1"
        // gives the boy icon on blue, "2" the girl icon on pink-red, and any other value hides the
        // icon.
        ivSex.setVisibility(View.VISIBLE);
        if ("1".equals(info.getGender())) {
            Glide.with(getContext()).load(R.drawable.at_boy).into(ivSex);
            rllSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_4cd3ea));
        } else if ("2".equals(info.getGender())) {
            Glide.with(getContext()).load(R.drawable.at_girl).into(ivSex);
            rllSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_ff79b8));
        } else {
            ivSex.setVisibility(View.GONE);
        }

        ImageUtils.loadRoundImage(getContext(), info.getHead_portrait(), helper.getView(R.id.iv_icon));
        tvUsername.setText(info.getAuto_name());

        //默认隐藏添加按钮和状态
        helper.setVisibleAndInvisible(R.id.iv_add, false);
        helper.setVisibleAndInvisible(R.id.iv_state, false);

        //根据好友申请类型和是否已是好友显示
        if (info.getNotice_type().equals("friend_add_verify_apply") && info.getIs_already_friend().equals("0")) {
            // A pending friend-add request with is_already_friend "0" shows the accept button.
            helper.setVisible(R.id.iv_add, true);
            helper.getView(R.id.iv_add).setOnClickListener(v -> {
                // The flag is checked again at tap time because a successful accept sets it to "1"
                // on this same object. The position is also read at tap time, so it matches the
                // row's current place.
                if (!"1".equals(info.getIs_already_friend())) {
                    addFriendAccept(info, helper.getAdapterPosition());
                }
            });

        } else if ("friend_add_verify_apply".equals(info.getNotice_type()) && info.getIs_already_friend().equals("1")) {
            // An accepted request shows a fixed "已同意" label instead of the button. Any other
            // notice type leaves both views hidden.
            helper.setVisible(R.id.iv_state, true);
            helper.setText(R.id.iv_state, "已同意");
        }
    }

    /**
     * 添加好友同意
     */
    private void addFriendAccept(FriendInfo data, int adapterPosition) {
        // With a null notice no request is sent.
        if (data == null) return;
        repositoryManager.obtainRetrofitService(E0575APIService.class).verifyFriendAccept(data.getNotice_id())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            // Marks the item locally and rebinds only that row, so bindListView
                            // shows the label in place of the button without reloading the list.
                            data.setIs_already_friend("1");
                            mAdapter.notifyItemChanged(adapterPosition);
                        }
                    }
                });
    }

    /**
     * 清空好友系统消息
     */
    public void cleanNotice() {
        // The user must confirm first. Only OK triggers the delete, and cancel has no listener.
        AppManager.postAlert("", "是否确定要清空消息？", getString(R.string.ok), (dialog, which) -> {
            doCleanFriendNotice();
        }, getString(R.string.cancel), null);
    }

    /**
     * 调用清空好友系统接口
     */
    private void doCleanFriendNotice() {
        // Sends the "FriendNoticeDelete" operation. On a valid result the list reloads through
        // refreshData and keeps the current stage.
        repositoryManager.obtainRetrofitService(E0575APIService.class).operUser("FriendNoticeDelete")
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            refreshData();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the footer reference after the base teardown, so the destroyed fragment holds no
        // inflated view.
        this.footerView = null;
    }
}
