/*
 * Shows three tabbed topic lists in a ViewPager under a scrollable layout, plus a search row that
 * asks the host activity to switch to search. The int "type" argument is passed to every list
 * page. initViewPager builds pages and titles in matching order and ties the tab strip to the
 * pager. It keeps the scrollable layout's current container in step with the visible page and
 * opens on the second tab.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.ui.activity.WeiboTopicPickerActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.scrollablelayout.ScrollableHelper;
import com.cydebex.forum.widget.scrollablelayout.ScrollableLayout;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;
import com.cydebex.forum.widget.tablayout.listener.OnTabSelectListener;

import github.chenupt.multiplemodel.viewpager.ModelPagerAdapter;
import github.chenupt.multiplemodel.viewpager.PagerModelManager;

import java.util.ArrayList;
import java.util.List;

public class WeiboTopicPickerFragment extends BaseFragment {

    @BindView(R.id.sl_root)
    ScrollableLayout mSlRoot;
    @BindView(R.id.vp_container)
    ViewPager mVpContent;
    @BindView(R.id.stl_title)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.v_div)
    View mVdiv;
    /**
     * Index-aligned with getTitles and with pager and tab positions; both listeners index into it
     * by position.
     */
    private List<WeiboTopicPickerListFragment> mFragmentlist;
    private int mType;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_topic_picker, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires the arguments set by newInstance, since getArguments() is null otherwise.
        mType = getArguments().getInt("type");
        mVdiv.setVisibility(View.GONE);
        initViewPager();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Casts the host, so it only works inside WeiboTopicPickerActivity; any other host throws
     * ClassCastException on click.
     */
    @OnClick(R.id.ll_search)
    void searchClick(View view) {
        ((WeiboTopicPickerActivity) getActivity()).switch2Search();
    }


    /**
     * 初始化标题数据
     *
     * @return 标题List集合
     */
    private List<String> getTitles() {
        List<String> title = new ArrayList<>();
        title.add(getString(R.string.hot));
        title.add(getString(R.string.recommend));
        title.add(getString(R.string.newest));
        return title;
    }

    /**
     * 初始化Fragment
     *
     * @return Fragment集合
     */
    private List<WeiboTopicPickerListFragment> getFragments() {

        // The three pages use different newInstance arguments, and their order must match
        // getTitles, because the pager pairs them by index.
        mFragmentlist = new ArrayList<>();

        mFragmentlist.add(WeiboTopicPickerListFragment.newInstance(mType, false, "hot"));
        mFragmentlist.add(WeiboTopicPickerListFragment.newInstance(mType, false, 1));
        mFragmentlist.add(WeiboTopicPickerListFragment.newInstance(mType, false));

        return mFragmentlist;
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // With three pages, a limit of 3 keeps every page alive instead of recreating it while
        // swiping.
        mVpContent.setOffscreenPageLimit(3);

        PagerModelManager manager = new PagerModelManager();
        manager.addCommonFragment(getFragments(), getTitles());
        ModelPagerAdapter pagerAdapter = new ModelPagerAdapter(getChildFragmentManager(), manager);
        mVpContent.setAdapter(pagerAdapter);
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Points the scrollable layout at the visible list, so scrolling is coordinated
                // with the list the user is looking at.
                mSlRoot.getHelper().setCurrentScrollableContainer(mFragmentlist.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mTabLayout.setViewPager(mVpContent);
        mTabLayout.setTextSelectColor(E0575Util.getMainColor());
        mTabLayout.setIndicatorColor(E0575Util.getMainColor());
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab is forwarded to that page's fragment.
                mFragmentlist.get(position).onTabReselect();
            }

            @Override
            public void onTabSelect(int position) {
            }
        });
        // The container is set directly for the starting page, index 1, so it matches before any
        // page change has been reported.
        mSlRoot.getHelper().setCurrentScrollableContainer(mFragmentlist.get(1));
        mTabLayout.setCurrentTab(1);
    }

    /**
     * Stores the type under "type", the key initData reads.
     */
    public static Fragment newInstance(int type) {
        WeiboTopicPickerFragment fragment = new WeiboTopicPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
