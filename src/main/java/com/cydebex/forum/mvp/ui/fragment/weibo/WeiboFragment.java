/*
 * Builds a home screen with a collapsing header and a pager of list pages. The header holds a
 * five-column grid of shortcut icons, and the pager sits under a sliding tab strip with one page
 * per entry of the category list. initData sets up the title bar, then the optional left button
 * read from the global settings, then the pager, then the header. The pager adapter and the tab
 * strip both read the shared mData list, so any change to that list is followed by a new adapter.
 * Collapsing the header updates mScrollRatio, which the over-scroll behavior reads when a drag
 * stops to snap the header open or shut.
 */
package com.cydebex.forum.mvp.ui.fragment.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseHomeFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.Icon_Name;
import com.cydebex.forum.mvp.model.entity.Id_Name;
import com.cydebex.forum.mvp.model.entity.event.WeiboPostSuccessEvent;
import com.cydebex.forum.mvp.ui.WeiboSubActivity;
import com.cydebex.forum.mvp.ui.activity.NewsSearchActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.AppBarLayoutOverScrollViewBehavior;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;

import java.util.List;

public class WeiboFragment extends BaseHomeFragment {



    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.stl_title)
    SlidingTabLayout mStlTitle;
    @BindView(R.id.rv_top)
    RecyclerView rv_top;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;


    /**
     * Rebuilt whenever the category list is reloaded; reloadData reaches the visible list page
     * through it, so it must exist before reloadData runs.
     */
    private MyFragmentStatePagerAdapter mAdapter;
    /**
     * Categories as id/name pairs; pager position i and tab i both show entry i, and the entry
     * with id "0" is the one that receives a pending post id.
     */
    private List<Id_Name<String, String>> mData;
    /**
     * Main id from the latest post-success event, handed once to the next fragment created for
     * category "0" and then cleared.
     */
    private String mRefreshMainId;


    /**
     * Header expansion as a fraction: 1 when the icon grid is fully shown, 0 once the scroll
     * offset reaches the grid's height. The offset listener writes it and the snap-on-stop
     * callback reads it.
     */
    private float mScrollRatio;

    public WeiboFragment() {
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_weibo, null);
    }

    /**
     * Shows the left title-bar icon only when the global setting's status is "1"; otherwise the
     * button is INVISIBLE, so it still keeps its space. A tap opens the configured jump URL in the
     * web view screen.
     */
    private void initTopLeftBtn() {
        GlobalSetting.LayoutBean btnBean = E0575Util.getGlobalSetting().getView_layout().getIndex_navigation_bar_left_button();
        if (btnBean != null && "1".equals(btnBean.getStatus())) {
            mBtnLeft.setVisibility(View.VISIBLE);
            Glide.with(this).load(btnBean.getIcon_url()).into(mBtnLeft);
            mBtnLeft.setOnClickListener(v -> {
                WebViewActivity.launch(getActivity(), btnBean.getJump_url());
            });
            ViewGroup.LayoutParams layoutParams = mBtnLeft.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(getContext(), 22);
            // Height is fixed at 22dp and width keeps the icon's aspect ratio. For example, a
            // 60x20 icon at 3x density gives a height of 66px and a width of 66*60/20 = 198px.
            // Multiplying before dividing keeps the integer ratio from truncating early.
            layoutParams.width = layoutParams.height * btnBean.getIcon_width() / btnBean.getIcon_height();
            mBtnLeft.setLayoutParams(layoutParams);
        } else
            mBtnLeft.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(getString(R.string.main_page));

        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_top_bar_find);
        initTopLeftBtn();
        // Loads the categories and builds the pager; mAdapter exists from here on, which
        // reloadData relies on.
        getSubscribeList();
        initHeadView();
    }

    private void initHeadView() {
        // Five columns match the five positions handled in the click switch below; any position
        // past 4 has no case.
        rv_top.setLayoutManager(new GridLayoutManager(getContext(), 5));
        HeadViewAdapter headViewAdapter = new HeadViewAdapter();
        headViewAdapter.setNewData(E0575Util.getQuanziHeadList());
        rv_top.setAdapter(headViewAdapter);
        headViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions 0 and 3 open in-app URIs in the web view screen; positions 1, 2 and 4 open
            // the list screen with a fixed negative category id and a title.
            switch (position) {
                case 0://圈子首页
                    onWeiboCateClick("sc0575app://quanzi-list?category_id=-101");
                    break;
                case 1:
                    WeiboListActivity.launch(getActivity(), "-5", "", "", "", "邀约");
                    break;
                case 2:
                    WeiboListActivity.launch(getActivity(), "-4", "", "", "", "活动");
                    break;
                case 3://专题
                    onWeiboCateClick("sc0575app://quanzi-topic-list");
                    break;
                case 4:
                    WeiboListActivity.launch(getActivity(), "-3", "", "", "", "资讯");
                    break;
            }

        });
        // New params carry the custom behavior into the CoordinatorLayout; the stop callback below
        // is attached only through these params.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        AppBarLayoutOverScrollViewBehavior behavior = new AppBarLayoutOverScrollViewBehavior();
        // When a drag stops, a ratio of 0.5 or less collapses the header with animation, and
        // anything above 0.5 expands it.
        behavior.setOnStopListener(() -> {
            if (mScrollRatio <= 0.5f) {
                mAppBarLayout.setExpanded(false, true);
            } else if (mScrollRatio >= 0.5f) {
                mAppBarLayout.setExpanded(true, true);
            }

        });
        layoutParams.setBehavior(behavior);
        mAppBarLayout.setLayoutParams(layoutParams); //重点！！！！
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Icon grid height, cached on the first offset callback; that first callback only
            // records the height and changes nothing else.
            int height = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (height == 0) {
                    height = rv_top.getMeasuredHeight();
                } else {

                    // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                    // collapses, so its absolute value is the distance scrolled.
                    int offset = Math.abs(verticalOffset);

                    if (offset <= height) {

                        // Example with a 200px grid: offset 50 gives ratio 0.75, alpha 0.5625 and
                        // scale 1 - 50/400 = 0.875. At offset 200 the ratio is 0 and the scale is
                        // 0.5, and the clamp holds the scale at no less than 0.5.
                        mScrollRatio = 1f - (offset * 1f / height * 1f);

                        float scale = 1f - (offset * 1f / (height * 2) * 1f);
                        scale = scale <= 0.5f ? .5f : scale;

                        // Squaring the ratio makes the grid fade faster than it collapses.
                        rv_top.setAlpha(mScrollRatio * mScrollRatio);

                        // Scaling about the left edge keeps the grid anchored left while it
                        // shrinks.
                        rv_top.setPivotX(0);
                        rv_top.setScaleX(scale);
                        rv_top.setScaleY(scale);
                    } else {
                        // Past the grid's height the ratio is pinned at 0, so the stop callback
                        // collapses the header.
                        mScrollRatio = 0f;
                    }

                }


            }
        });
    }

    /**
     * Expands the header with animation; reloadData also calls this so the refreshed list is seen
     * with the header shown.
     */
    public void openAppBarLayout() {
        mAppBarLayout.setExpanded(true, true);
    }


    private void onWeiboCateClick(String id) {
        WebViewActivity.launch(getActivity(), id);

    }


    private void getSubscribeList() {
        // Reads the category list first, so updateViews always builds the pager from the fresh
        // mData.
        mData = E0575Util.getQuanziSubList(true);
        updateViews();
    }

    private void updateViews() {
        // The child fragment manager ties the list pages to this fragment's lifecycle.
        mAdapter = new MyFragmentStatePagerAdapter(getChildFragmentManager());
        mVpContainer.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        mVpContainer.setOffscreenPageLimit(1);
        mStlTitle.setViewPager(mVpContainer);
        mStlTitle.setTextSelectColor(E0575Util.getMainColor());
        mStlTitle.setIndicatorColor(E0575Util.getMainColor());
        mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Releases any playing video whenever a new page is selected.
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the second tab; getItem also flags position 1 through its last argument.
        mStlTitle.setCurrentTab(1);

    }

    //用于隐藏listview顶部区域
    public void onEvent(WeiboPostSuccessEvent event) {
        // The id is stored before any page switch, so the next fragment getItem creates for
        // category "0" picks it up.
        mRefreshMainId = event.mainId;
        // Collapses the header at once, without animation.
        mAppBarLayout.setExpanded(false, false);
        // Acts only when a page other than the first is showing. It then searches mData for the
        // category with id "0" and moves both the tab strip and the pager to it; if no such entry
        // exists, nothing changes.
        if (mVpContainer.getCurrentItem() != 0) {
            for (int i = 0; i < mData.size(); i++) {
                Id_Name<String, String> cate = mData.get(i);
                if (cate.getId().equals("0")) {
                    mStlTitle.setCurrentTab(i, true);
                    mVpContainer.setCurrentItem(i);
                    break;
                }

            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 2 reloads the categories. The tab strip goes
        // back to the first tab, and the pager gets a new adapter because the old one was built
        // over the previous list.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            mStlTitle.setCurrentTab(0);
            mData = E0575Util.getQuanziSubList(true);
            mAdapter = new MyFragmentStatePagerAdapter(getChildFragmentManager());
            mVpContainer.setAdapter(mAdapter);
            // The tab strip is refreshed 100 ms later through a Handler on this thread's looper,
            // after the pager has taken the new adapter.
            new Handler().postDelayed(() -> mStlTitle.notifyDataSetChanged(), 100);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void reloadData() {
        // Runs the base reload, expands the header, then asks the page last marked primary to
        // refresh its data.
        super.reloadData();
        openAppBarLayout();
        mAdapter.getCurrentFragment().refreshData();
    }

    @OnClick({R.id.btn_right, R.id.iv_weibo_sub, R.id.title_bar, R.id.iv_refresh})
    void onClick(View v) {
        // iv_refresh takes the same path as reloadData; btn_right opens search and iv_weibo_sub
        // opens the subscription screen.
        switch (v.getId()) {
            case R.id.iv_weibo_sub:
                WeiboSubActivity.launch(this);
                break;
            case R.id.iv_refresh:
                reloadData();
                break;
            case R.id.btn_right:
                NewsSearchActivity.launch(getActivity());
                break;
        }
    }

    /**
     * Creates one list fragment per mData entry and remembers the page the pager marks as primary,
     * which reloadData uses.
     */
    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        private WeiboListFragment curFragment = null;

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // For category "0", the pending post id is passed and then cleared, so only the first
            // fragment created after an event receives it. Every page is told whether it sits at
            // position 1.
            if ("0".equals(mData.get(position).getId())) {
                WeiboListFragment fragment = WeiboListFragment.newInstance(WeiboFragment.class.getSimpleName(), mData.get(position).getId(), "", "", "", mRefreshMainId, position == 1);
                mRefreshMainId = "";
                return fragment;
            } else {
                return WeiboListFragment.newInstance(WeiboFragment.class.getSimpleName(), mData.get(position).getId(), "", "", "", "", position == 1);
            }
        }

        @Override
        public int getCount() {
            // Read on each pager query, so mData should change only together with a new adapter or
            // a data-change notification.
            return mData.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this as the primary page changes; the cast holds because getItem
            // creates only WeiboListFragment pages.
            WeiboListFragment fragment = (WeiboListFragment) object;
            if (fragment != curFragment) {
                curFragment = fragment;
            }
        }

        private WeiboListFragment getCurrentFragment() {
            return curFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mData.get(position).getName();
        }
    }

    /**
     * Binds each icon/name pair to the head item layout; it starts with no data until initHeadView
     * calls setNewData.
     */
    public class HeadViewAdapter extends BaseQuickAdapter<Icon_Name<Integer, String>, BaseViewHolder> {
        public HeadViewAdapter() {
            super(R.layout.weibo_fragment_head_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, Icon_Name<Integer, String> item) {
            helper.setText(R.id.name, item.getName());
            helper.setImageResource(R.id.icon, item.getIcon());
        }
    }

}
