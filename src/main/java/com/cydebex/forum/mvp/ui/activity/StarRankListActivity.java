/*
 * Shows user ranking lists as swipeable tabs. initData reads the ranking menu from the global
 * setting and builds one StarRankFragment page per menu entry in a ViewPager, with the entries'
 * names as tab titles. The adapter remembers which fragment is currently shown. Page selection and
 * the right button use it to reach that fragment, and any page change stops all video playback.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.StarRankFragment;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * Describe: 用于各种排行榜的展示(只包括用户排行榜)
 */
public class StarRankListActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.stl_title)
    SlidingTabLayout mStlTitle;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_start_rank;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Attaches an empty Bundle under "bundle"; nothing else is passed in.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, StarRankListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    /**
     * Stays null until initData and also when the global setting has no ranking menu; the adapter
     * reads it for count, items and titles.
     */
    private List<GlobalSetting.UserBean.RankingListMenu> mData;
    private MyFragmentStatePagerAdapter mAdapter;

    /**
     * 排行榜菜单取自全局设置
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_gender_pick);
        mBtnLeft.setBackgroundResource(R.drawable.icon_arrow_l);
        getIntent();
        mData = E0575Util.getGlobalSetting().getUser().getRanking_list_menu();
        // A missing menu returns before the title, adapter and tabs are set, leaving mAdapter
        // null.
        if (this.mData == null) return;
        mTvTitle.setText("达人");
        mAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager());
        mVpContainer.setAdapter(mAdapter);
        mStlTitle.setViewPager(mVpContainer);
        // Tab text and indicator share the app's main color.
        mStlTitle.setTextSelectColor(E0575Util.getMainColor());
        mStlTitle.setIndicatorColor(E0575Util.getMainColor());
        mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks the newly selected page visible, then releases every video player so one
                // from the previous page does not keep playing.
                mAdapter.getCurrentFragment().setUserVisibleHint(true);
                //释放VideoView
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.btn_right)
    void onRightBtnClick(View v) {
        // Guards both a missing adapter, when there is no menu, and an adapter with no primary
        // page yet.
        StarRankFragment fragment = mAdapter == null ? null : mAdapter.getCurrentFragment();
        if (fragment != null) fragment.onRightBtnClick();
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View v) {
        finish();
    }

    /**
     * State adapter that creates each ranking page from mData and tracks the page the ViewPager
     * last made primary.
     */
    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        private StarRankFragment curFragment;

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
            curFragment = null;
        }

        @Override
        public Fragment getItem(int position) {
            // Only the first tab gets 0 as the second argument; every later tab gets 1, so
            // position 3 yields 1.
            return StarRankFragment.newInstance(mData.get(position).getApi_url(),
                    position == 0 ? 0 : 1
            );
        }

        @Override
        public int getCount() {
            // mData is non-null here because the adapter is built only after the null check in
            // initData.
            return mData.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast holds because getItem only ever returns StarRankFragment instances.
            StarRankFragment fragment = (StarRankFragment) object;
            if (fragment != curFragment) {
                curFragment = fragment;
            }
        }

        private StarRankFragment getCurrentFragment() {
            return curFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels come straight from each menu entry's name.
            return mData.get(position).getName();
        }
    }
}
