package com.cydebex.forum.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.cydebex.forum.di.component.DaggerNewsSystemComponent;
import com.cydebex.forum.di.module.NewsSystemModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.contract.NewsSystemContract;
import com.cydebex.forum.mvp.model.entity.SystemInfo;
import com.cydebex.forum.mvp.presenter.NewsSystemPresenter;
import com.cydebex.forum.mvp.ui.activity.ActivityListActivity;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.DateUsersCheckActivity;
import com.cydebex.forum.mvp.ui.activity.NewsSystemActivity;
import com.cydebex.forum.mvp.ui.activity.TopicListActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboDetailActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;

/**
 * Lists system notices in two phases: unread notices first, then read ones, with isRead recording
 * the phase. isRead is only ever set to true in this class, so once read notices are shown the
 * list never returns to unread ones.
 */
public class NewsSystemFragment extends BaseListFragment<NewsSystemPresenter, SystemInfo> implements NewsSystemContract.View<SystemInfo> {
    private boolean isRead = false;
    private View footView;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsSystemComponent
                .builder()
                .appComponent(appComponent)
                .newsSystemModule(new NewsSystemModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_system_notice;
    }

    @Override
    protected void initAdapter(LinearLayoutManager layoutManager) {
        super.initAdapter(layoutManager);
        //添加底部已读的button
        footView = LayoutInflater.from(getContext()).inflate(R.layout.ui_footer_check_more, null);
        ((TextView) footView.findViewById(R.id.tv_get)).setTextColor(E0575Util.getMainColor());
        // Tapping the footer skips the rest of the unread notices: every footer is dropped, read
        // mode is switched on and the list reloads from its first page.
        footView.setOnClickListener(view -> {
            mAdapter.removeAllFooterView();
            isRead = true;
            mPresenter.setParams(isRead);
            mPresenter.refresh();
        });
        mAdapter.addFooterView(footView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SystemInfo systemInfo = (SystemInfo) adapter.getData().get(position);
        // Unknown notice types match no case and do nothing. A null type throws
        // NullPointerException, as any switch on a null String does.
        switch (systemInfo.getNotice_type()) {
            // Plain text notices have no target to open.
            case "text"://纯文本
                break;
            case "activity_info"://活动详情
                ActivityListActivity.launch(getActivity(), systemInfo.getActivity_id(), "");
                break;
            case "webview"://WebView
                WebViewActivity.launch(getActivity(), systemInfo.getUrl());
                break;
            case "quanzi_list"://话题列表或分类列表
                // A topic name takes precedence. Only when it is empty or null is the list opened
                // by category and user id.
                if (!TextUtils.isEmpty(systemInfo.getTopic_name())) {
                    TopicListActivity.launch(getContext(), systemInfo.getTopic_name());
                } else {
                    // This cast and the one below assume the fragment sits in an Activity; any
                    // other Context throws ClassCastException.
                    WeiboListActivity.launch((Activity) getContext(), systemInfo.getCategory_id(), systemInfo.getUser_id(), null, systemInfo.getTopic_name(), null);


                }
                break;
            case "quanzi_info"://动态详情
                WeiboDetailActivity.launch(NewsSystemActivity.class.getSimpleName(), ((Activity) getContext()), systemInfo.getMain_id());
                break;
            case "user"://个人详情
                UserInfoActivity.launchById(getContext(), systemInfo.getUser_id());
                break;
            case "invite_activity_info"://邀约详情
                DateDetailActivity.launch(getActivity(), systemInfo.getActivity_id());
                break;
            case "invite_activity_my_add_apply_user_list"://邀约管理
                DateUsersCheckActivity.launch(getContext(), systemInfo.getActivity_id(), "enroll_mode");
                break;
        }
    }

    @Override
    protected void bindListView(BaseViewHolder holder, SystemInfo data) {
        // A sender id of 0 gets the main color and hides the whole ll row. The age, stamp, rank
        // and gender views below are therefore only filled for non-zero senders.
        if (data.getFrom_user_id() == 0) {
            holder.setTextColor(R.id.tv_name, E0575Util.getMainColor());
            holder.setVisible(R.id.ll, false);

        } else {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.colorTextGray4));
            holder.setVisible(R.id.ll, true);
        }
        ImageUtils.loadRoundImage(getContext(), data.getFrom_user_head_portrait(), (ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_name, data.getFrom_user_name());
        holder.setText(R.id.tv_content, data.getContent());
        holder.setText(R.id.tv_time, data.getInsert_time());


        if (data.getFrom_user_id() != 0) {
            // Age is hidden only for the exact string "0"; a null age still leaves tv_age visible.
            holder.setVisible(R.id.tv_age, !TextUtils.equals("0", data.getFrom_user_age()));
            holder.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(data.getFrom_user_stamp_name()));
            holder.setVisible(R.id.rll_rank, !TextUtils.isEmpty(data.getFrom_user_member_group_name()));

            holder.setText(R.id.tv_age, data.getFrom_user_age())
                    .setText(R.id.tv_stamp, data.getFrom_user_stamp_name())
                    .setText(R.id.tv_rank, data.getFrom_user_member_group_name())
            ;

            //印章背景色
            RoundLinearLayout rll_stamp = holder.getView(R.id.rll_stamp);
            // Colors are parsed only when present. A non-empty value that Color.parseColor cannot
            // read, such as "red1", throws IllegalArgumentException.
            if (!TextUtils.isEmpty(data.getFrom_user_stamp_icon_color())) {
                rll_stamp.getDelegate().setBackgroundColor(Color.parseColor(data.getFrom_user_stamp_icon_color()));
            }

            //会员背景色
            RoundLinearLayout rll_rank = holder.getView(R.id.rll_rank);
            if (!TextUtils.isEmpty(data.getFrom_user_member_group_icon_color())) {
                rll_rank.getDelegate().setBackgroundColor(Color.parseColor(data.getFrom_user_member_group_icon_color()));
            }

            // Listeners are set again on every bind so they capture this row's data. An empty
            // description URL makes the tap do nothing.
            rll_stamp.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(data.getFrom_user_stamp_descr_url())) {
                    WebViewActivity.launch(getContext(), data.getFrom_user_stamp_descr_url());
                }
            });

            rll_rank.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(data.getFrom_user_member_group_descr_url())) {
                    WebViewActivity.launch(getContext(), data.getFrom_user_member_group_descr_url());
                }
            });

            //设置性别及背景色
            RoundLinearLayout roundLinearLayout = holder.getView(R.id.ll_sex);
            ImageView imageView = holder.getView(R.id.iv_sex);
            imageView.setVisibility(View.VISIBLE);
            // Gender "1" and "2" choose the icon and badge color; any other value hides the icon.
            if ("1".equals(data.getFrom_user_gender())) {
                Glide.with(getContext()).load(R.drawable.at_boy).into(imageView);
                roundLinearLayout.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_4cd3ea));
            } else if ("2".equals(data.getFrom_user_gender())) {
                Glide.with(getContext()).load(R.drawable.at_girl).into(imageView);
                roundLinearLayout.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_ff79b8));
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    /**
     * The list is cleared first. In unread mode the footer is removed and the read list is fetched
     * at once. Only when read mode is already on does the empty view show.
     */
    @Override
    public void refreshEnd() {
        mAdapter.setNewData(null);
        mPrlRefresh.finishRefresh();
        if (isRead) {
            mAdapter.setEmptyView(R.layout.base_empty);
        } else {
            //未读消息读完了，删除尾部布局
            mAdapter.removeFooterView(footView);
            isRead = true;
            mPresenter.setParams(isRead);
            mPresenter.refresh();
        }
    }

    @Override
    public void loadEnd() {
        // In unread mode the load-more view is hidden rather than ended, because read notices
        // still follow in the same list.
        if (isRead) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreHide();
        }
    }

    public void cleanNotice() {
        // Clearing asks for confirmation first. Cancel has no listener and only closes the dialog.
        AppManager.postAlert("", getString(R.string.hint_delete_all_message), getString(R.string.ok), (dialog, which) -> mPresenter.doCleanSystemNotice(), getString(R.string.cancel), null);
    }

    @Override
    public void onDestroy() {
        // Dropping the footer reference lets the inflated footer go with the destroyed fragment.
        footView = null;
        super.onDestroy();
    }
}
