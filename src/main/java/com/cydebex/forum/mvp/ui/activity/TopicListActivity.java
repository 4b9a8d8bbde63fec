/*
 * Shows the posts of one forum topic, split into tabs by sort type. launch wraps the name in "#"
 * and passes it as an extra. initData reads it back into mTopicName, sets the title and calls
 * loadData, whose response supplies the sort types that become the pager's tabs. mData stays null
 * until that response arrives, so sharing and tab building both wait for it. The publish button
 * opens a sheet whose choice sets the start mode of the post screen, and onEvent selects the tab
 * with sort value main_id_desc and reloads it when a WeiboPostSuccessEvent is delivered.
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
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Id_Name;
import com.cydebex.forum.mvp.model.entity.TopicInfo;
import com.cydebex.forum.mvp.model.entity.TopicResponse;
import com.cydebex.forum.mvp.model.entity.event.WeiboPostSuccessEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboListFragment;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.utils.ShareUtil;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class TopicListActivity extends BaseActivity<NullPresenter> {

	@BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.btn_right) Button mBtnRight;
    @BindView(R.id.btn_left) ImageView mBtnLeft;
    @BindView(R.id.tv_right) TextView mTvRight;
    @BindView(R.id.vp_container) ViewPager mVpContent;
    @BindView(R.id.stl_title) SlidingTabLayout mTabLayout;
    @BindView(R.id.ll_publish) LinearLayout mLlPub;

    /**
     * Topic returned by the server; null until loadData's onNext runs, and read by the share
     * handler, initViewPager and onEvent.
     */
    private TopicInfo mData;
    private MyFragmentStatePagerAdapter mAdapter;
    /**
     * When the screen is opened through launch, this always has "#" at both ends; it is the query
     * key, the title, and the topic handed to each tab's fragment and to the post screen.
     */
    public String mTopicName;

    /**
     * Each check adds only a missing "#", so "news" becomes "#news#", "#news" becomes "#news#",
     * and "#news#" is left unchanged.
     */
    public static void launch(Context context , String name) {
        if (! name.startsWith("#")) name = "#" + name;
        if (! name.endsWith("#")) name = name + "#";
        Intent intent = new Intent(context , TopicListActivity.class);
        intent.putExtra("topic_name" , name);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection fills the repositoryManager and rxErrorHandler fields that loadData relies on.
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.act_topic_list;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		super.initData(savedInstanceState);
        // The value is used exactly as launch stored it, "#" wrapping included, for both the title
        // and the request.
        mTopicName = getIntent().getStringExtra("topic_name");
        mTvTitle.setText(mTopicName);

        // The right button is reused as the share button; its clicks reach the btn_right case of
        // onClick.
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_webview_share);

        loadData();
	}

    /**
     * Fetches the topic by name. Only a successful response builds the tabs; errors go to
     * rxErrorHandler and leave mData null and the pager empty.
     */
    private void loadData() {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getTopicWeiboList(mTopicName)
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<TopicResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(TopicResponse s) {
                        // mData must be assigned before initViewPager runs, because that method
                        // reads the sort types from it.
                        mData = s.getTopic();
                        initViewPager();
                    }
                });
    }

    /**
     * Builds one tab per sort type of the topic, in the order the server lists them.
     */
    private void initViewPager() {
        List<Id_Name<String , String>> data = new ArrayList<>();

        List<TopicInfo.TopicListInfo> bbsList = mData.getQuanzi_main_list_sort_types();
        for (int i = 0; i < bbsList.size(); i++) {
            // The Id_Name id holds the sort type's name and its name holds the sort value.
            // getPageTitle shows the id and getItem passes the name to the fragment, so a type
            // with name "Latest" and value "main_id_desc" gives a tab titled "Latest" whose list
            // is loaded with "main_id_desc".
            data.add(new Id_Name<String, String>(bbsList.get(i).getName(), bbsList.get(i).getValue()));
        }

        mAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager() , data);
        mVpContent.setAdapter(mAdapter);

        mTabLayout.setTextSelectColor(E0575Util.getMainColor());
        mTabLayout.setIndicatorColor(E0575Util.getMainColor());
        mTabLayout.setViewPager(mVpContent);

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs releases every video player, so a video started in the previous
                // tab stops playing.
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ll_publish , R.id.btn_right ,R.id.btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // Before the topic has loaded there is nothing to share, so the click is ignored.
                if (mData == null) break;
                ShareUtil.builder(this)
                        .setUrl(mData.getShare_url())
                        .setTitle(mData.getShare_title())
                        .setImageUrl(mData.getShare_image_url())
                        .setContent(mData.getShare_title() + mData.getShare_url())
                        .setShareStatisticParams("quanzi_topic", transTopicString(mData.getName()))
                        .show();
                break;
            case R.id.ll_publish:
                // Sheet choices 1 to 4 map to start modes 0 to 3, matching the order in which the
                // four items are added below: photo, album, text, video. Any other value does
                // nothing.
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
                        default:
                            break;
                    }
                };
                new ActionSheetDialog(this)
                        .builder()
                        .addSheetItem(getString(R.string.tip_take_photo), listener)
                        .addSheetItem(getString(R.string.pick_from_album), listener)
                        .addSheetItem(getString(R.string.words), listener)
                        .addSheetItem(getString(R.string.video), listener)
                        .show();
                break;
        }
    }

    /**
     * Opens the post screen with the chosen start mode and the current topic name, using request
     * code 4.
     */
    public void startWeiboPostActvity(int position) {
        Intent intent = new Intent(TopicListActivity.this, WeiboPostActivity.class);
        intent.putExtra("start_mode", position);
        intent.putExtra("topic", mTopicName);
        startActivityForResult(intent , 4);
    }

    /**
     * 将话题名称统称化，去除名称前后“#”
     */
    private String transTopicString(String name) {
        // A null or empty name becomes "".
        if (TextUtils.isEmpty(name)) return "";
        // Only a name with "#" at both ends is trimmed, so "#news#" gives "news", while "#news" is
        // returned unchanged.
        if (name.startsWith("#") && name.endsWith("#")) {
            return name.substring(name.indexOf("#") + 1 , name.lastIndexOf("#"));
        }
        return name;
    }

    /**
     * FragmentStatePagerAdapter creates fragments on demand through getItem and may drop
     * off-screen ones, so the only fragment referenced here is the primary one.
     */
    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        private List<Id_Name<String, String>> data;

        /**
         * Fragment the pager last reported as primary; null until the first setPrimaryItem call.
         */
        private WeiboListFragment curFragment = null;

        MyFragmentStatePagerAdapter(FragmentManager fm , List<Id_Name<String , String>> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment receives this activity's simple class name as its first argument, an
            // empty second argument, the topic name and the tab's sort value.
            return WeiboListFragment.newInstance(TopicListActivity.class.getSimpleName() , "" , mTopicName, data.get(position).getName());
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast holds because getItem only returns WeiboListFragment instances.
            WeiboListFragment fragment = (WeiboListFragment) object;
            if (fragment != curFragment) {
                curFragment = fragment;
            }
        }

        public WeiboListFragment getCurrentFragment() {
            return curFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getId();
        }
    }

    /**
     * Finds the first tab whose sort value is "main_id_desc", selects it and asks the adapter's
     * recorded primary fragment to reload. If no tab has that value, nothing happens.
     */
    public void onEvent(WeiboPostSuccessEvent event) {
        List<TopicInfo.TopicListInfo> bbsList = mData.getQuanzi_main_list_sort_types();
        for (int i = 0; i < bbsList.size(); i++) {
            if ("main_id_desc".equals(bbsList.get(i).getValue())) {
                mVpContent.setCurrentItem(i);
                mAdapter.curFragment.refreshData();
                break;
            }
        }
    }
}
