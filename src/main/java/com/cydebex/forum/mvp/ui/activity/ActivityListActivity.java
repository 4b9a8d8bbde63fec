/*
 * Shows a forum activity's detail page: a cover header with click and interaction counts, an
 * optional sponsor row and description link, and a tabbed pager of WeiboListFragment lists, one
 * per sort type returned by the server. launch passes act_id and act_name; initData sizes the
 * cover, shows the name and calls loadData, whose response fills mData and then drives updateView
 * followed by initViewPager. Until that response arrives mData is null, and the share, phone,
 * description and post-event paths check it first. Page changes move the ScrollableLayout's scroll
 * container to the selected list, and a successful post switches to the tab whose sort value is
 * main_id_desc.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.ActivityDetailBean;
import com.cydebex.forum.mvp.model.entity.Id_Name;
import com.cydebex.forum.mvp.model.entity.event.WeiboPostSuccessEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboListFragment;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.PermissionUtil;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.utils.ShareUtil;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.scrollablelayout.ScrollableLayout;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;
import com.cydebex.forum.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */

public class ActivityListActivity extends BaseActivity<NullPresenter> implements View.OnClickListener {
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_click_num)
    TextView mTvClickNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.rl_activity_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.sl_root)
    ScrollableLayout mSlRoot;
    @BindView(R.id.stl_title)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_container)
    ViewPager mVpContent;
    @BindView(R.id.rl_sponser)
    RelativeLayout mRlSponser;
    @BindView(R.id.iv_sponser_icon)
    ImageView mIvSponserIcon;
    @BindView(R.id.tv_sponser_name)
    TextView mTvSponserName;
    @BindView(R.id.tv_sponser_addr)
    TextView mTvSponserAddr;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.ll_publish)
    LinearLayout mLlPub;
    @BindView(R.id.rl_activity_desc)
    RelativeLayout mRlActivityDesc;
    @BindView(R.id.iv_sponser)
    ImageView mIvSponser;

    /**
     * Filled by initViewPager in the same order as the tab list, so index i in both refers to the
     * same sort type; getItem hands out these instances instead of creating new ones.
     */
    private List<WeiboListFragment> mFragments;
    private MyFragmentStatePagerAdapter mAdapter;

    private String mActId;
    private String mActName;
    /**
     * Null until loadData receives a response with a non-null activity.
     */
    private ActivityDetailBean mData;

    /**
     * The page count comes from the tab list while pages come from mFragments, so both lists must
     * stay the same length; curFragment tracks the page last made primary so a tab reselect can
     * refresh it.
     */
    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private WeiboListFragment curFragment = null;
        private List<Id_Name<String, String>> data;

        MyFragmentStatePagerAdapter(FragmentManager fm, List<Id_Name<String, String>> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast holds because mFragments contains only WeiboListFragment pages.
            WeiboListFragment fragment = (WeiboListFragment) object;
            if (fragment != curFragment) {
                curFragment = fragment;
            }
        }

        public WeiboListFragment getCurrentFragment() {
            // Null until the pager has set a primary item.
            return curFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the Id_Name id, which initViewPager fills with the sort type's display name
            // rather than its value.
            return data.get(position).getId();
        }
    }

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void launch(Context context, String actId, String actName) {
        Intent intent = new Intent(context, ActivityListActivity.class);
        intent.putExtra("act_id", actId);
        intent.putExtra("act_name", actName);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_activity_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cover is half as tall as the screen is wide; on a 1080-pixel-wide screen it becomes
        // 540 pixels high.
        int width = DisplayUtil.getScreenWidth(this);
        ViewGroup.LayoutParams params = mRlCover.getLayoutParams();
        params.height = width / 2;
        mRlCover.setLayoutParams(params);

        Intent intent = getIntent();
        mActId = intent.getStringExtra("act_id");
        mActName = intent.getStringExtra("act_name");
        // The intent's name is shown only if present; updateView later replaces it with the name
        // from the server.
        if (!TextUtils.isEmpty(mActName)) {
            mTvTitle.setText(mActName);
        }

        // The share button shows at once, but onRightBtnClick ignores taps until mData is loaded.
        mBtnRight.setBackgroundResource(R.drawable.btn_webview_share);
        mBtnRight.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        // The request is composed with RxUtils.io_main and bound to this activity's lifecycle
        // through RxLifecycleUtils; on error the stack trace is only printed and the page keeps
        // its initial state.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getActivityInfo(mActId)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(data -> {
                    // A response without an activity shows a toast and returns, leaving mData
                    // null, so no tabs are built and the null checks elsewhere keep applying.
                    if (data.getActivity() == null) {
                        AppManager.postToast("不存在该活动");
                        return;
                    }
                    // mData must be assigned before updateView and initViewPager, since both read
                    // from it.
                    mData = data;
                    updateView();
                    initViewPager();
                }, Throwable::printStackTrace);
    }

    private void updateView() {
        mActName = mData.getActivity().getName();
        mTvTitle.setText(mActName);
        Glide.with(this).load(mData.getActivity().getIcon_url()).into(mIvCover);
        mTvClickNum.setText(String.format(getString(R.string.check_times), mData.getActivity().getClick_num()));
        mTvTotalNum.setText(String.format(getString(R.string.interaction_times), mData.getActivity().getInfo_add_total_num()));
        mTvDesc.setText(mData.getActivity().getStatus_desc());

        // An empty sponsor id hides the sponsor row, and the phone icon gets this activity as
        // listener only when the row is shown.
        if (TextUtils.isEmpty(mData.getSponsor().getId())) {
            // 无主办方
            mRlSponser.setVisibility(View.GONE);
        } else {
            // 主办方显示
            mRlSponser.setVisibility(View.VISIBLE);
            Glide.with(this).load(mData.getSponsor().getLogo_url()).into(mIvSponserIcon);
            mTvSponserName.setText(mData.getSponsor().getName());
            mTvSponserAddr.setText(mData.getSponsor().getAddress());
            mIvPhone.setOnClickListener(this);
        }
        // The description row appears, and becomes clickable, only when the activity has a content
        // URL.
        if (TextUtils.isEmpty(mData.getActivity().getContent_url())) {
            // 无介绍和攻略
            mRlActivityDesc.setVisibility(View.GONE);
        } else {
            // 有介绍和攻略
            mRlActivityDesc.setVisibility(View.VISIBLE);
            mRlActivityDesc.setOnClickListener(this);
        }
        mLlPub.setOnClickListener(this);
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        List<Id_Name<String, String>> tabs = new ArrayList<>();

        List<ActivityDetailBean.ActivityListBean> list = mData.getActivity().getQuanzi_main_list_sort_types();
        // For each sort type the tab gets its name and value and the page gets the activity id and
        // that value; with three sort types, tabs and pages both get three entries at matching
        // indices.
        for (int i = 0; i < list.size(); i++) {
            tabs.add(new Id_Name<>(list.get(i).getName(), list.get(i).getValue()));
            mFragments.add(WeiboListFragment.newInstance(ActivityListActivity.class.getSimpleName(), mActId, "", list.get(i).getValue()));
        }

        mAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), tabs);
        mVpContent.setAdapter(mAdapter);
        mTabLayout.setViewPager(mVpContent);
        mTabLayout.setTextSelectColor(E0575Util.getMainColor());
        mTabLayout.setIndicatorColor(E0575Util.getMainColor());

        // Leaving a page releases every playing video and hands the new page to ScrollableLayout
        // so the header follows that list's scrolling.
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageSelected(int position) {
                JZVideoPlayer.releaseAllVideos();
                mSlRoot.getHelper().setCurrentScrollableContainer((WeiboListFragment) mAdapter.getItem(position));
            }
            @Override public void onPageScrollStateChanged(int state) {}
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) {}
            // Tapping the tab that is already selected refreshes the current page's list.
            @Override public void onTabReselect(int posoition) {
                mAdapter.getCurrentFragment().refreshData();
            }
        });

        // Set up front because choosing the initial item does not trigger onPageSelected.
        mSlRoot.getHelper().setCurrentScrollableContainer((WeiboListFragment) mAdapter.getItem(0));
        mVpContent.setCurrentItem(0);
    }

    /**
     * Opens the share sheet with the server's share title, link and image, an empty body, a report
     * button, and "activity" plus the activity id as statistic parameters.
     */
    protected void onRightBtnClick() {
        if (mData == null) {
            return;
        }
        ShareUtil.builder(ActivityListActivity.this).
                setTitle(mData.getActivity().getShare_title())
                .setUrl(mData.getActivity().getShare_url())
                .setContent("")
                .setImageUrl(mData.getActivity().getShare_image_url())
                .addReportBtn()
                .setShareStatisticParams("activity", mData.getActivity().getId())
                .show();
    }

    /**
     * iv_phone, rl_activity_desc and ll_publish may get listeners both from these bindings and
     * from updateView; either way the click ends up in this method.
     */
    @OnClick({R.id.iv_phone, R.id.btn_right, R.id.btn_left, R.id.rl_activity_desc, R.id.ll_publish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.iv_phone:
                if (mData != null) {
                    dialPhoneNumber(mData.getSponsor().getPhone());
                }
                break;
            case R.id.btn_right:
                onRightBtnClick();
                break;
            case R.id.rl_activity_desc:
                if (mData != null) {
                    WebViewActivity.launch(this, mData.getActivity().getContent_url());
                }
                break;
            case R.id.ll_publish:
                // The source chooser opens only when storage, camera and microphone permission are
                // all granted; otherwise a toast reports the denial.
                PermissionUtil.request(ActivityListActivity.this, isAllGranted -> {
                    if (isAllGranted) {
                        clickPublish();
                    } else {
                        AppManager.postToast(getString(R.string.permission_denied));
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                break;
        }
    }

    private void clickPublish() {
        // Maps sheet values 1 to 4 onto start modes 0 to 3, one lower each, so value 3 gives mode
        // 2; any other value does nothing.
        ActionSheetDialog.OnSheetItemClickListener listener = which -> {
            switch (which) {
                case 1:
                    startWeiboPostActvity(0);
                    break;
                case 2:
                    startWeiboPostActvity(1);
                    break;
                case 3:
                    startWeiboPostActvity(2);
                    break;
                case 4:
                    startWeiboPostActvity(3);
                    break;
            }
        };
        new ActionSheetDialog(this)
                .builder()
                .addSheetItem("拍照", listener)
                .addSheetItem("从相册选", listener)
                .addSheetItem("文字", listener)
                .addSheetItem("小视频", listener)
                .show();
    }

    /**
     * ACTION_DIAL only opens a dialer with the number filled in; the resolveActivity check skips
     * the launch when no app can handle it, where startActivity would otherwise throw.
     */
    private void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * After a post succeeds, the tab whose sort value is "main_id_desc" becomes the scroll
     * container. The pager switches to that tab and its list is refreshed.
     */
    public void onEvent(WeiboPostSuccessEvent weiboPostSuccessEvent) {
        // Before data loads there are no tabs to switch to, so the event is ignored.
        if (mData == null) {
            return;
        }
        List<ActivityDetailBean.ActivityListBean> fragments = mData.getActivity().getQuanzi_main_list_sort_types();
        // This is the list initViewPager built pages from, so index i also selects the matching
        // page; only the first match is used.
        for (int i = 0; i < fragments.size(); i++) {
            if ("main_id_desc".equals(fragments.get(i).getValue())) {
                mVpContent.setCurrentItem(i);
                mSlRoot.getHelper().setCurrentScrollableContainer((WeiboListFragment) mAdapter.getItem(i));
                ((WeiboListFragment) mAdapter.getItem(i)).refreshData();
                break;
            }
        }
    }

    /**
     * Passes the mode as start_mode and this page's activity id as weibo_cate_id, starting for a
     * result with request code 4.
     */
    public void startWeiboPostActvity(int mode) {
        Intent intent = new Intent(this, WeiboPostActivity.class);
        intent.putExtra("start_mode", mode);
        intent.putExtra("weibo_cate_id", mActId);
        startActivityForResult(intent, 4);
    }
}
