package com.cydebex.forum.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerPersonListComponent;
import com.cydebex.forum.di.module.PersonListModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.contract.PersonListContract;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.presenter.PersonListPresenter;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.widget.sparkbutton.SparkButton;

import java.util.List;

/**
 * One list class serves several person lists, chosen by the int type. Types 8 and 9 have an unread
 * phase, then a read phase, with a footer. Types 5 to 7 show a delete button. Types 3, 4 and 10
 * hide follow. Types 0 to 4, 6 and 7 load a single page.
 */
public class PersonListFragment extends BaseListFragment<PersonListPresenter, PersonData> implements PersonListContract.View<PersonData> {

    private int type;
    private String sex, mMainId, mSearchLable;
    private Object mSearchKeywords;
    private boolean isRead = false;
    private View footerView;

    /**
     * None of the arguments is checked, so a null label or keyword reaches the presenter as null.
     */
    public static PersonListFragment newInstance(int type, String mainId, String label, String keyword) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("main_id", mainId);
        args.putString("label", label);
        args.putString("keyword", keyword);
        PersonListFragment fragment = new PersonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the type is stored. Main id, label and keyword read back as null.
     */
    public static PersonListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        PersonListFragment fragment = new PersonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerPersonListComponent
                .builder()
                .appComponent(appComponent)
                .personListModule(new PersonListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_person_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments, type stays 0 and every string stays null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getInt("type", 0);
            sex = bundle.getString("gender");
            mMainId = bundle.getString("main_id");
            mSearchLable = bundle.getString("label");
            mSearchKeywords = bundle.getString("keyword");
        }
        // The presenter receives all parameters, including the current isRead, before the base
        // initData runs.
        mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
        super.initData(savedInstanceState);
    }

    @Override
    protected void initAdapter(LinearLayoutManager layoutManager) {
        super.initAdapter(layoutManager);
        // Only types 8 and 9 get the footer; for other types footerView stays null.
        if (hasHistoryData()) {
            //添加底部已读的button
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.ui_footer_check_more, null);
            ((TextView) footerView.findViewById(R.id.tv_get)).setTextColor(E0575Util.getMainColor());
            // Tapping skips the remaining unread users: every footer is removed, read mode is
            // switched on and the list reloads from its first page.
            footerView.setOnClickListener(view -> {
                mAdapter.removeAllFooterView();
                isRead = true;
                mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
                mPresenter.refresh();
            });
            mAdapter.addFooterView(footerView);
        }
    }

    @Override
    protected void bindListView(BaseViewHolder holder, PersonData data) {
        ImageView imageView = holder.getView(R.id.iv_gender);
        LinearLayout llSexAge = holder.getView(R.id.ll_sex_age);
        LinearLayout llLike = holder.getView(R.id.ll_follow);
        SparkButton ivLike = holder.getView(R.id.iv_follow);
        TextView tvLike = holder.getView(R.id.tv_follow);
        LinearLayout llGift = holder.getView(R.id.ll_gift);
        ImageView iv_stamp = holder.getView(R.id.iv_stamp);

        holder.addOnClickListener(R.id.ll_follow);
        // The video icon shows only when the flag is exactly "1".
        holder.setVisible(R.id.iv_video_icon, !TextUtils.isEmpty(data.getCover_video_icon_is_show()) && "1".equals(data.getCover_video_icon_is_show()));
        // String concatenation turns a null age into "null ".
        holder.setText(R.id.tv_sex_age, data.getAge() + " ");
        holder.setText(R.id.tv_honor, data.getHonor());
        holder.setText(R.id.tv_name, data.getAuto_name());

        // Types 5, 6 and 7 get a delete button and no follow or gift views. The row position is
        // read when the button is tapped, not when the row is bound.
        if (type == 7 || type == 5 || type == 6) {
            ImageView ivDelete = holder.getView(R.id.iv_delete);
            ivDelete.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.iv_delete);
            ivDelete.setOnClickListener(v -> mPresenter.deleteUser(data, holder.getClickPosition()));
            // Any gender other than "1" gets the female icon, here and in the branch below.
            if ("1".equals(data.getGender())) {
                Glide.with(this).load(R.drawable.ic_man_round).into(imageView);
            } else {
                Glide.with(this).load(R.drawable.ic_woman_round).into(imageView);
            }
            llLike.setVisibility(View.GONE);
            llGift.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(data.getAppend_title_icon_url())) {
                iv_stamp.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.getAppend_title_icon_url()).into(iv_stamp);
            } else {
                iv_stamp.setVisibility(View.GONE);
            }

            if ("1".equals(data.getGender())) {
                llSexAge.setBackgroundResource(R.drawable.bg_star_man_age);
                Glide.with(this).load(R.drawable.icon_small_gender_male).into(imageView);
            } else {
                llSexAge.setBackgroundResource(R.drawable.bg_star_woman_age);
                Glide.with(this).load(R.drawable.icon_small_gender_female).into(imageView);
            }

            /**
             * 收到礼物数
             */
            if (!TextUtils.isEmpty(data.getGift_receive_all_site_total_num())) {
                // The gift count shows only when it is non-empty and not "0"; "12" displays as "
                // 收到礼物12 ".
                if (!"0".equals(data.getGift_receive_all_site_total_num())) {
                    llGift.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_gift_num, " 收到礼物" + data.getGift_receive_all_site_total_num() + " ");
                } else {
                    llGift.setVisibility(View.GONE);
                }
            } else {
                llGift.setVisibility(View.GONE);
            }

            ImageView iv_group = holder.getView(R.id.iv_group);
            Glide.with(this).load(data.getMember_group_icon_url()).into(iv_group);

            if (type == 3 || type == 4 || type == 10) {
                llLike.setVisibility(View.GONE);
            } else {
                llLike.setVisibility(View.VISIBLE);
                // An already followed user replays the follow animation each time the row is
                // bound.
                if ("1".equals(data.getIs_already_attention())) {
                    tvLike.setText(getString(R.string.followed));
                    llLike.setSelected(true);
                    ivLike.setChecked(true);
                    ivLike.playAnimation();
                } else {
                    tvLike.setText(getString(R.string.follow));
                    llLike.setSelected(false);
                    ivLike.setChecked(false);
                }
                llLike.setOnClickListener(view -> mPresenter.doFollow(data, view, holder.getClickPosition()));
            }

        }

        ImageUtils.loadRoundImage(getContext(), data.getHead_portrait(), (ImageView) holder.getView(R.id.iv_icon));
    }

    public void cleanNotice() {
        AppManager.postAlert("", getString(R.string.hint_delete_all_message), getString(R.string.ok), (dialog, which) -> mPresenter.doCleanAttentionNotice(), getString(R.string.cancel), null);
    }


    @Override
    public void remove(int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonData data = (PersonData) adapter.getData().get(position);
        UserInfoActivity.launchById(getActivity(), data.getId());
    }

    private boolean hasHistoryData() {
        return type == 8 || type == 9;
    }

    /**
     * For types 8 and 9, an empty refresh in unread mode moves straight to the read list, and only
     * an empty read list shows the empty view. Other types clear the data and leave the rest to
     * the base class.
     */
    @Override
    public void refreshEnd() {
        mPrlRefresh.finishRefresh();
        if (hasHistoryData()) {
            if (isRead) {
                mPrlRefresh.finishRefresh();
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(R.layout.base_empty);
            } else {
                //未读消息读完了，删除尾部布局
                isRead = true;
                mAdapter.removeFooterView(footerView);
                mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
                mPresenter.refresh();
            }
        } else {
            mAdapter.setNewData(null);
            super.refreshEnd();
        }
    }

    @Override
    public void refreshComplete(List<PersonData> data) {
        // For these types the first page is the whole list, so load-more ends at once.
        if (type == 2 || type == 0 || type == 1 || type == 3 || type == 4 || type == 6 || type == 7) {
            //这几种列表没有上拉加载更多
            mPrlRefresh.finishRefresh();
            mAdapter.setNewData(data);
            mAdapter.loadMoreEnd();
        } else {
            super.refreshComplete(data);
        }
    }

    @Override
    public void loadEnd() {
        // For types 8 and 9 in unread mode, the load-more view is hidden rather than ended,
        // because read users still follow.
        if (hasHistoryData()) {
            if (isRead) {
                //更多数据请求完了
                mAdapter.loadMoreEnd();
            } else {
                //已读和未读数据在同一个列表里展现,故未读用户读完后隐藏上拉加载更多的布局
                mAdapter.loadMoreHide();
            }
        } else {
            super.loadEnd();
        }
    }

    @Override
    public void loadComplete(List<PersonData> data) {
        // For types other than 8 and 9, any finished page ends load-more.
        if (hasHistoryData()) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * New keywords keep the current type, gender and read phase, and the list reloads from its
     * first page.
     */
    public void doResearch(String keywords) {
        this.mSearchKeywords = keywords;
        mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
        mPresenter.refresh();
    }

    public void refreshByGender(String sex) {
        this.sex = sex;
        // Scrolls to the top before reloading, so the list for the new gender starts at its first
        // row.
        mRvList.smoothScrollToPosition(0);
        mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
        mPresenter.refresh();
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
}
