/*
 * Shows a paged list of nearby users, fetched from the API with the device's current longitude and
 * latitude and an optional gender filter. Dependency injection fills the base-class
 * repositoryManager and rxErrorHandler that loadData uses. loadData requests the page named by the
 * inherited pageParam and hands the response to processData, and bindListView then fills each
 * item_nearby_people row. reloadData changes the filter, resets paging, scrolls to the top and
 * reloads. Tapping a row opens that user's profile by id, and tapping a stamp or rank badge opens
 * its description page when it has a URL.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.model.entity.NearbyInfo;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewsNearbyFragment extends BaseListFragment<NullPresenter, NearbyInfo> {
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Must run before loadData, because the request uses the injected repositoryManager and
        // its errors go to the injected rxErrorHandler.
        DaggerSimpleFragmentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    public static final String SEX = "NewsNearbyFragment_sex";


    /**
     * Gender filter passed as the first argument of getNearByList; it is changed only by
     * reloadData.
     */
    private String mGender = "";

    /**
     * An empty Bundle is still attached, so getArguments returns a Bundle rather than null.
     */
    public static NewsNearbyFragment newInstance() {
        Bundle args = new Bundle();

        NewsNearbyFragment fragment = new NewsNearbyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears pageParam before loading so the request for the new gender does not reuse the paging
     * value left from the previous list.
     */
    public void reloadData(String sex) {

        mRvList.smoothScrollToPosition(0);
        mGender = sex;
        pageParam = "";
        loadData();

    }

    @Override
    protected void loadData() {
        // Location is read on every call, so each page uses the latest position; the doubles
        // become strings by concatenation with "". The stream is composed with RxUtils.io_main and
        // tied to the fragment's lifecycle. Failures go to rxErrorHandler through
        // ErrorHandleSubscriber, and each successful response goes only to processData.
        repositoryManager.obtainRetrofitService(E0575APIService.class).getNearByList(mGender, pageParam, E0575Util.getLocation().getLongitude() + "", E0575Util.getLocation().getLatitude() + "")
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(new ErrorHandleSubscriber<BaseListResponse<NearbyInfo>>(rxErrorHandler) {
            @Override
            public void onNext(BaseListResponse<NearbyInfo> response) {
                processData(response);
            }

        });

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data list, whose items are the NearbyInfo objects
        // bound below.
        NearbyInfo nearbyInfo = (NearbyInfo) adapter.getData().get(position);
        UserInfoActivity.launchById(getActivity(), nearbyInfo.getId());
    }

    @Override
    protected void bindListView(BaseViewHolder helper, NearbyInfo item) {
        TextView username = (TextView) helper.getView(R.id.tv_username);
        ImageView sex = (ImageView) helper.getView(R.id.iv_sex);

        // Age is hidden only when it is exactly "0". TextUtils.isEmpty is true for null or "", so
        // a badge without a name is hidden. The text is still set on hidden views.
        helper.setVisible(R.id.tv_age, !TextUtils.equals("0", item.getAge()));
        helper.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(item.getStamp_name()));
        helper.setVisible(R.id.rll_rank, !TextUtils.isEmpty(item.getMember_group_name()));
        helper.setText(R.id.tv_age, item.getAge())
                .setText(R.id.tv_honor, item.getHonor())
                .setText(R.id.tv_stamp, item.getStamp_name())
                .setText(R.id.tv_rank, item.getMember_group_name())
                .setText(R.id.tv_distance, item.getDistance());
        RoundLinearLayout rllStamp = (RoundLinearLayout) helper.getView(R.id.rll_stamp);
        // Color.parseColor needs a valid color string such as "#RRGGBB" and throws
        // IllegalArgumentException otherwise; it runs even when the badge is hidden.
        rllStamp.getDelegate().setBackgroundColor(Color.parseColor(item.getStamp_icon_color()));
        RoundLinearLayout rllRank = (RoundLinearLayout) helper.getView(R.id.rll_rank);
        rllRank.getDelegate().setBackgroundColor(Color.parseColor(item.getMember_group_icon_color()));
        // Listeners are set again on every bind, so a recycled row always opens the URL of the
        // item now shown. An empty or null URL makes the tap do nothing.
        rllStamp.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getStamp_descr_url())) {
                WebViewActivity.launch(getContext(), item.getStamp_descr_url());
            }
        });
        rllRank.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getMember_group_descr_url())) {
                WebViewActivity.launch(getContext(), item.getMember_group_descr_url());
            }
        });
        RoundLinearLayout ll_boyAndGirl = (RoundLinearLayout) helper.getView(R.id.ll_sex);
        // Visibility is reset on each bind because a recycled row may have hidden the icon
        // earlier. Gender "1" gets the boy icon on blue, "2" the girl icon on pink, and any other
        // value only hides the icon.
        sex.setVisibility(View.VISIBLE);
        if ("1".equals(item.getGender())) {
            Glide.with(getContext()).load(R.drawable.at_boy).into(sex);
            ll_boyAndGirl.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_4cd3ea));
        } else if ("2".equals(item.getGender())) {
            Glide.with(getContext()).load(R.drawable.at_girl).into(sex);
            ll_boyAndGirl.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_ff79b8));
        } else {
            sex.setVisibility(View.GONE);
        }
        ImageView userHead = (ImageView) helper.getView(R.id.iv_icon);
        // The avatar is loaded through ImageUtils.loadRoundImage into iv_icon.
        ImageUtils.loadRoundImage(getContext(), item.getHead_portrait(), userHead);
        username.setText(item.getAuto_name());
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_nearby_people;
    }
}
