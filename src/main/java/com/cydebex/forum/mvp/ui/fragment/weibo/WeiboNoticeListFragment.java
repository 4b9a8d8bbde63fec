/*
 * Shows one type of post notice (comments, circle reviews, likes, mentions, gifts) as a list,
 * built on BaseListFragment with an injected presenter. The notice type comes from the arguments
 * set by newInstance and goes to the presenter together with the isRead flag, which starts false.
 * Tapping the footer, or refreshEnd while isRead is still false, sets the flag to true and
 * reloads. Once isRead is true, refreshEnd clears the rows and shows the empty layout.
 * bindListView fills each recycled row by notice type, and the click callbacks open the post
 * detail or the sender's profile.
 */
package com.cydebex.forum.mvp.ui.fragment.weibo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerWeiboNotiseListComponent;
import com.cydebex.forum.di.module.WeiboNoticeListModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.contract.WeiboNoticeContract;
import com.cydebex.forum.mvp.model.entity.WeiboNoticeInfo;
import com.cydebex.forum.mvp.presenter.WeiboNoticeListPresenter;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboDetailActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.widget.SpanTextView;

/**
 * 吐槽通知列表fragment
 */
public class WeiboNoticeListFragment extends BaseListFragment<WeiboNoticeListPresenter, WeiboNoticeInfo> implements WeiboNoticeContract.View<WeiboNoticeInfo> {
    /**
     * Notice type read from the "type" argument in initData and sent to the presenter with every
     * setParams call.
     */
    private String type;
    /**
     * Created in initAdapter; refreshEnd removes this exact instance, so it must be the one added
     * to the adapter.
     */
    private View footerView;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the injection graph with this fragment as the contract view; inject fills
        // mPresenter through WeiboNoticeListFragment_MembersInjector, and initData needs
        // mPresenter to be set.
        DaggerWeiboNotiseListComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .weiboNoticeListModule(new WeiboNoticeListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_list, null);
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_weibo_notice_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires an arguments bundle, which newInstance always sets.
        type = getArguments().getString("type");
        // The presenter gets type and the current isRead value before the base initialisation
        // runs.
        mPresenter.setParams(type, isRead);
        super.initData(savedInstanceState);
    }

    @Override
    protected void initAdapter(LinearLayoutManager layoutManager) {
        super.initAdapter(layoutManager);
        // Footer is inflated without a parent, and its label takes the main color from E0575Util.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.ui_footer_check_more, null);
        ((TextView) footerView.findViewById(R.id.tv_get)).setTextColor(E0575Util.getMainColor());
        // Tapping the footer drops it, sets isRead to true and starts a refresh through the
        // refresh layout, the same switch refreshEnd makes on its own.
        footerView.setOnClickListener(view -> {
            mAdapter.removeAllFooterView();
            isRead = true;
            ((WeiboNoticeListPresenter) mPresenter).setParams(type, isRead);
            mPrlRefresh.autoRefresh();
        });
        mAdapter.addFooterView(footerView);
    }

    @Override
    protected void bindListView(BaseViewHolder helper, WeiboNoticeInfo item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        SpanTextView tvText = helper.getView(R.id.tv_content);
        ImageView ivImage = helper.getView(R.id.iv_image);

        // Registers the avatar and name as child click targets, so onItemChildClick receives them.
        helper.addOnClickListener(R.id.iv_icon)
                .addOnClickListener(R.id.tv_name);

        //设置头像和名字
        ImageUtils.loadRoundImage(getContext(), item.getFrom_user_head_portrait(), ivIcon);
        tvName.setText(item.getFrom_user_auto_name());

        //设置图片
        if (!TextUtils.isEmpty(item.getMain_image_url())) {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(item.getMain_image_url()).into(ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
        }

        // Rows are recycled, so the honor line and the content are reset first, and the matching
        // branch turns on only what it needs.
        helper.setVisible(R.id.tv_honor, false);
        tvText.setText("");
        String noticeType = item.getNotice_type();
        //判断是 评论或圈子审核
        if ("comment_add".equals(noticeType) || "quanzi_review".equals(noticeType)) {
            String content = item.getContent();
            String toUser = item.getTo_user_auto_name();
            if (toUser != null && !"".equals(toUser)) {
                // For a reply, the content is prefixed with the reply label and user and uid tags
                // that setContentWithUserAndEmoji renders. For example, target A with id 5 and
                // content hi gives the label, A tagged with 5, a colon, then hi.
                content = "回复 <user>" + toUser + "</user><uid>" + item.getTo_user_id() + "</uid>:"+ content;
            }
            tvText.setContentWithUserAndEmoji(content);
            ((TextView) helper.getView(R.id.tv_time)).setText(item.getInsert_time());
            helper.setVisible(R.id.tv_time, true);
        }
        //判断是 点赞
        else if ("praise_add".equals(noticeType)) {
            helper.setVisible(R.id.tv_honor, true)
                    .setText(R.id.tv_honor, item.getInsert_time() + " 喜欢了这条动态");
            helper.setVisible(R.id.tv_time, false);
        }
        //判断是 @me
        else if ("at_add".equals(noticeType)) {
            helper.setVisible(R.id.tv_honor, true)
                    .setText(R.id.tv_honor, item.getInsert_time() + " @我");
            helper.setVisible(R.id.tv_time, false);
        }
        //礼物
        else if ("gift_presented".equals(noticeType)) {
            // Plain setText, so gift content is not parsed for user tags or emoji.
            tvText.setText(item.getContent());
        } else {
            tvText.setText("");
        }

        //设置年龄
        helper.setVisible(R.id.tv_age, !TextUtils.equals("0", item.getFrom_user_age()));
        //设置印章
        helper.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(item.getFrom_user_stamp_name()));
        //设置段位
        helper.setVisible(R.id.rll_rank, !TextUtils.isEmpty(item.getFrom_user_member_group_name()));
        //设置内容
        helper.setText(R.id.tv_age, item.getFrom_user_age())
                .setText(R.id.tv_stamp, item.getFrom_user_stamp_name())
                .setText(R.id.tv_rank, item.getFrom_user_member_group_name());
        //印章，段位的图标
        RoundLinearLayout rllStamp = helper.getView(R.id.rll_stamp);
        // The background changes only when a color string is present, and it must be a format
        // Color.parseColor accepts, such as #RRGGBB.
        if (!TextUtils.isEmpty(item.getFrom_user_stamp_icon_color())) {
            rllStamp.getDelegate().setBackgroundColor(Color.parseColor(item.getFrom_user_stamp_icon_color()));
        }
        RoundLinearLayout rllRank = helper.getView(R.id.rll_rank);
        if (!TextUtils.isEmpty(item.getFrom_user_member_group_icon_color())) {
            rllRank.getDelegate().setBackgroundColor(Color.parseColor(item.getFrom_user_member_group_icon_color()));
        }
        //设置点击事件
        rllStamp.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(item.getFrom_user_stamp_descr_url())) {
                WebViewActivity.launch(getContext(), item.getFrom_user_stamp_descr_url());
            }
        });
        rllRank.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(item.getFrom_user_member_group_descr_url())) {
                WebViewActivity.launch(getContext(), item.getFrom_user_member_group_descr_url());
            }
        });
        //性别图标
        RoundLinearLayout llSex = helper.getView(R.id.ll_sex);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        ivSex.setVisibility(View.VISIBLE);
        // Gender "1" gets the boy icon on a blue badge and "2" the girl icon on pink; any other
        // value, null included, hides the icon.
        if ("1".equals(item.getFrom_user_gender())) {
            Glide.with(getContext()).load(R.drawable.at_boy).into(ivSex);
            llSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_4cd3ea));
        } else if ("2".equals(item.getFrom_user_gender())) {
            Glide.with(getContext()).load(R.drawable.at_girl).into(ivSex);
            llSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_ff79b8));
        } else {
            ivSex.setVisibility(View.GONE);
        }
    }

    /**
     * Selects which query the presenter runs; it becomes true through the footer or refreshEnd and
     * is never set back to false here.
     */
    private boolean isRead = false;

    @Override
    public void loadEnd() {
        // With isRead true the adapter shows its end-of-list state; otherwise the load-more view
        // is hidden.
        if (isRead) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreHide();
        }
    }

    @Override
    public void refreshEnd() {
        // Already in read mode, so the refresh finishes and the data is cleared to null, letting
        // the empty layout fill the list.
        if (isRead) {
            mPrlRefresh.finishRefresh();
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.base_empty);
        } else {
            // The first time, it sets the flag, updates the params, removes the footer and
            // refreshes again; the next refreshEnd takes the branch above.
            isRead = true;
            mPresenter.setParams(type, isRead);
            mAdapter.removeFooterView(footerView);
            mPresenter.refresh();
        }
    }

    /**
     * 消除所有通知
     */
    public void cleanNotice() {
        // Only the OK button calls cleanWeiboNotice; cancel passes a null listener.
        AppManager.postAlert("", getString(R.string.hint_delete_all_message), getString(R.string.ok), (dialog, which) -> {
            mPresenter.cleanWeiboNotice();
        }, getString(R.string.cancel), null);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    /**
     * 构建Fragment
     */
    public static Fragment newInstance(String type) {
        // The type goes in under "type", the key initData reads, so it survives fragment
        // recreation.
        WeiboNoticeListFragment fragment = new WeiboNoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * adapter中item的点击事件
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter data, and the detail screen gets main_id under
        // WeiboDetailActivity_id.
        WeiboNoticeInfo data = (WeiboNoticeInfo) adapter.getData().get(position);
        Intent intent = new Intent(getContext(), WeiboDetailActivity.class);
        intent.putExtra("WeiboDetailActivity_id", data.getMain_id());
        startActivity(intent);
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the avatar and name open the sender's profile; other ids fall through, and true is
        // returned in every case.
        switch (view.getId()) {
            case R.id.iv_icon:
            case R.id.tv_name:
                WeiboNoticeInfo item = (WeiboNoticeInfo) adapter.getData().get(position);
                UserInfoActivity.launchById(getActivity(), item.getFrom_user_id());
                break;
            default:
                break;
        }
        return true;
    }
}
