package com.cydebex.forum.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GiftNotice;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboDetailActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxUtils;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Gift notice list with the same unread-then-read flow as the friend list. It pages with the
 * base-class pageParam cursor, which refreshData clears.
 */
public class NewsGiftFragment extends BaseListFragment<NullPresenter, GiftNotice.GiftNoticeInfo> {

    private View footerView = null;
    private boolean isRead = false;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, layout parameters on the root of frag_list are not applied.
        return inflater.inflate(R.layout.frag_list, null);
    }

    @Override
    protected void initAdapter(LinearLayoutManager mLayoutManager) {
        super.initAdapter(mLayoutManager);

        //创建检查更多历史消息的FootView
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.ui_footer_check_more, null);
        ((TextView) footerView.findViewById(R.id.tv_get)).setTextColor(E0575Util.getMainColor());
        footerView.setOnClickListener(v -> {
            mAdapter.removeAllFooterView();
            isRead = true;
            refreshData();
        });
        mAdapter.addFooterView(footerView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GiftNotice.GiftNoticeInfo data = (GiftNotice.GiftNoticeInfo) adapter.getData().get(position);
        // Only these two notice types open a screen. A click on any other type does nothing.
        if (data.getNotice_type().equals("gift_presented_user")) {
            //查看用户信息
            UserInfoActivity.launchById(getActivity(), data.getId());
        } else if (data.getNotice_type().equals("gift_presented_quanzi_main")) {
            //查看热巷信息
            WeiboDetailActivity.launch(NewsGiftFragment.class.getSimpleName(), getActivity(), data.getQuanzi_main_id());
        }
    }

    @Override
    protected void bindListView(BaseViewHolder helper, GiftNotice.GiftNoticeInfo info) {

        TextView tvUsername = helper.getView(R.id.tv_username);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        //年龄为“0”，代表未填
        helper.setVisible(R.id.tv_age, !TextUtils.equals("0", info.getAge()));
        helper.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(info.getStamp_name()));
        helper.setText(R.id.tv_age, info.getAge())
                .setText(R.id.tv_honor, info.getNotice_content())
                .setText(R.id.tv_time, info.getNotice_time())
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
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_news_gift_notice;
    }

    @Override
    public void refreshEnd() {
        if (isRead) {
            // 已读消息也没有数据,显示空内容提示
            if (mPrlRefresh != null) {
                mPrlRefresh.finishRefresh();
            }
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.base_empty);
        } else {
            // 没有新消息,改为加载已读消息
            isRead = true;
            mAdapter.removeFooterView(footerView);
            refreshData();
        }
    }

    @Override
    public void loadEnd() {
        if (isRead) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreHide();
        }
    }

    @Override
    protected void loadData() {
        repositoryManager.obtainRetrofitService(E0575APIService.class).getNewGiftList(isRead ? "1" : "0", pageParam)
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<GiftNotice>(rxErrorHandler) {
                    @Override
                    public void onNext(GiftNotice response) {
                        // A response with an empty next-page cursor counts as "no data": on a
                        // first page it goes to refreshEnd, on later pages to loadEnd, and its
                        // infos are not shown. For example, the first call (pageParam empty)
                        // returning cursor "p2" goes to refreshComplete, and the next call sends
                        // "p2" and goes to loadComplete.
                        if (response != null && !TextUtils.isEmpty(response.getNext_page_params())) {
                            if (TextUtils.isEmpty(pageParam)) {
                                refreshComplete(response.getInfos());
                            } else {
                                loadComplete(response.getInfos());
                            }
                            // The cursor is stored after dispatch, so the checks above still see
                            // the cursor this request was sent with.
                            pageParam = response.getNext_page_params();
                        } else {
                            if (TextUtils.isEmpty(pageParam)) {
                                refreshEnd();
                            } else {
                                loadEnd();
                            }
                        }
                    }
                });
    }

    /**
     * Asks for confirmation first. Only OK sends the clear request.
     */
    public void cleanNotice() {
        AppManager.postAlert("", getString(R.string.hint_delete_all_message), getString(R.string.ok), (dialog, which) -> {
            doCleanGiftNotice();
        }, getString(R.string.cancel), null);
    }

    private void doCleanGiftNotice() {
        repositoryManager.obtainRetrofitService(E0575APIService.class).operUser("GiftNoticeDelete")
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        // The list is reloaded for any emitted result, whatever its content.
                        refreshData();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped on destroy; initAdapter inflates a new footer.
        this.footerView = null;
    }
}
