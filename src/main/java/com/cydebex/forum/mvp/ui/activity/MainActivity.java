package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindViews;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.base.BaseHomeFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerMainComponent;
import com.cydebex.forum.di.module.MainModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.contract.MainContract;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.PushMessage;
import com.cydebex.forum.mvp.model.entity.event.MyInfoEvent;
import com.cydebex.forum.mvp.model.entity.event.UnreadMsgBottomBarEvent;
import com.cydebex.forum.mvp.model.entity.event.UnreadMsgEvent;
import com.cydebex.forum.mvp.model.entity.event.UpdateNewsFragUnreadEvent;
import com.cydebex.forum.mvp.presenter.MainPresenter;
import com.cydebex.forum.mvp.ui.WeiboNoticeListActivity;
import com.cydebex.forum.mvp.ui.fragment.FindFragment;
import com.cydebex.forum.mvp.ui.fragment.MyFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsFragment;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboFragment;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.BottomNavigatorView;
import com.cydebex.forum.widget.GiftDialog;
import com.cydebex.forum.widget.PublishWindow;
import com.cydebex.forum.widget.UpdateDialog;

import javax.inject.Inject;

/**
 * The home screen: four tab fragments in fl_main_container, switched by the bottom bar, and the
 * publish button in its middle. Push data arrives as the "PUSH_MSG_DATA" extra, at start and
 * through onNewIntent (callers use CLEAR_TOP), and is routed by onReceived.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    public static final String PUSH_MSG_DATA = "PUSH_MSG_DATA";
    /** Tab indices as BottomNavigatorView numbers them (its list order, not the screen order). */
    public static final int TAB_WEIBO = 0;
    public static final int TAB_NEWS = 1;
    public static final int TAB_FIND = 2;
    public static final int TAB_MY = 3;
    private static final String KEY_CURRENT_TAB = "current_tab";
    private static final String[] TAB_TAGS = {"tab_weibo", "tab_news", "tab_find", "tab_my"};

    @Inject
    PublishWindow mPublishWindow;

    private BottomNavigatorView mBottomNavigator;
    private final Fragment[] mFragments = new Fragment[4];
    /** The tabs' unread badges, in the order of the tab indices. */
    @BindViews({R.id.tv_badge_weibo, R.id.tv_badge_news, R.id.tv_badge_find, R.id.tv_badge_my})
    TextView[] mBadges;
    private int mCurrentTab = -1;
    private boolean mResumed;
    private long mExitTime;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBottomNavigator = new BottomNavigatorView(this, getWindow().getDecorView());
        mBottomNavigator.setOnBottomNavigatorViewItemClickListener(new BottomNavigatorView.OnBottomNavigatorViewItemClickListener() {
            @Override
            public void onBottomNavigatorViewItemClick(int index, View view) {
                showTab(index);
            }

            @Override
            public void onBottomNavigatorViewItemReClick(int index, View view) {
                if (mFragments[index] instanceof BaseHomeFragment)
                    ((BaseHomeFragment) mFragments[index]).reloadData();
            }
        });
        // After a re-creation the fragment manager has restored the tabs already added.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TAB_TAGS.length; i++)
            mFragments[i] = fm.findFragmentByTag(TAB_TAGS[i]);
        selectTab(savedInstanceState == null ? TAB_WEIBO : savedInstanceState.getInt(KEY_CURRENT_TAB, TAB_WEIBO));

        if (mPresenter != null)
            mPresenter.init();
        // A re-created activity still has its first intent; its push was handled then.
        if (savedInstanceState == null)
            handlePushIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // init() is not repeated: it starts a location loop that lives as long as this activity.
        handlePushIntent(intent);
    }

    @OnClick(R.id.iv_publish)
    void onPublishClick(View view) {
        if (mPublishWindow != null)
            mPublishWindow.show(this);
    }

    private void handlePushIntent(Intent intent) {
        String pushMsg = intent == null ? null : intent.getStringExtra(PUSH_MSG_DATA);
        if (TextUtils.isEmpty(pushMsg) || mPresenter == null)
            return;
        // NewMemberRecommendActivity passes the bare word, which is no JSON object.
        if ("new_member".equals(pushMsg))
            pushMsg = "{\"push_type\":\"new_member\"}";
        mPresenter.checkPushMsg(pushMsg);
    }

    private void selectTab(int index) {
        if (index < 0 || index >= mFragments.length)
            index = TAB_WEIBO;
        mBottomNavigator.select(index);
        showTab(index);
    }

    /** Adds the tab's fragment on first use, then shows it and hides the others. */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            ft.add(R.id.fl_main_container, mFragments[index], TAB_TAGS[index]);
        }
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) continue;
            if (i == index)
                ft.show(mFragments[i]);
            else
                ft.hide(mFragments[i]);
        }
        ft.commitAllowingStateLoss();
        mCurrentTab = index;
        if (index == TAB_NEWS && mPresenter != null)
            mPresenter.getNotice();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_NEWS:
                return new NewsFragment();
            case TAB_FIND:
                return new FindFragment();
            case TAB_MY:
                return new MyFragment();
            default:
                return new WeiboFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, mCurrentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        refreshChatBadge();
        if (mPresenter != null)
            mPresenter.getNotice();
        // A gift that arrived while this screen was not in front is shown now.
        if (E0575Util.mShowGiftDialog && E0575Util.mGiftMsg != null) {
            PushMessage gift = E0575Util.mGiftMsg;
            E0575Util.mShowGiftDialog = false;
            E0575Util.mGiftMsg = null;
            showGiftDialog(gift);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
    }

    @Override
    protected void onDestroy() {
        if (mPublishWindow != null)
            mPublishWindow.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, R.string.reclick_quit, Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ArmsUtils.obtainAppComponentFromContext(this).appManager().appExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Routes a push. isForeground is true for a push that arrived while the app is open (only
     * counters and pop-ups are updated); false for one the user opened (its screen is started).
     */
    @Override
    public void onReceived(PushMessage pushMessage, boolean isForeground) {
        if (pushMessage == null || TextUtils.isEmpty(pushMessage.getPush_type()))
            return;
        String type = pushMessage.getPush_type();
        switch (type) {
            case "webview":
                if (!TextUtils.isEmpty(pushMessage.getUrl()))
                    WebViewActivity.launch(this, pushMessage.getUrl());
                break;
            case "new_member":
                // Back from the follow recommendations: show the feed with the new follows.
                selectTab(TAB_WEIBO);
                if (mFragments[TAB_WEIBO] instanceof BaseHomeFragment && mFragments[TAB_WEIBO].isAdded())
                    ((BaseHomeFragment) mFragments[TAB_WEIBO]).reloadData();
                break;
            case "gift_presented":
                postMyInfo(pushMessage);
                if (isForeground)
                    showGiftDialog(pushMessage);
                else
                    NewsGiftActivity.launch(this);
                break;
            case "friend":
                postMyInfo(pushMessage);
                if (!isForeground)
                    NewsFriendActivity.launch(this);
                break;
            case "attention":
                postMyInfo(pushMessage);
                if (!isForeground)
                    NewsAttentionActivity.launch(this);
                break;
            case "visitor":
                postMyInfo(pushMessage);
                if (!isForeground)
                    startActivity(SimpleActivity.newIntent(this, 1, "", "", null, 3));
                break;
            case WeiboNoticeListActivity.TYPE_AT:
            case WeiboNoticeListActivity.TYPE_COMMENT:
            case WeiboNoticeListActivity.TYPE_PRAISE:
                if (isForeground)
                    EventBus.getDefault().post(new UnreadMsgEvent());
                else
                    WeiboNoticeListActivity.launch(this, type);
                break;
            case "system_notice":
                if (!isForeground)
                    NewsSystemActivity.launch(this);
                break;
            default:
                if (!isForeground && !TextUtils.isEmpty(pushMessage.getUrl()))
                    WebViewActivity.launch(this, pushMessage.getUrl());
                break;
        }
    }

    /** Pushes that carry the profile counters refresh the "my" tab; MyFragment copies every field. */
    private void postMyInfo(PushMessage pushMessage) {
        if (!TextUtils.isEmpty(pushMessage.getUser_name()))
            EventBus.getDefault().post(new MyInfoEvent(pushMessage));
    }

    @Override
    public void showUpdateDialog() {
        if (isFinishing())
            return;
        GlobalSetting.NewestAppVersionBean version = E0575Util.getGlobalSetting().getNewest_app_version();
        if (version == null)
            return;
        new UpdateDialog(this).builder()
                .setData(version)
                .setCancelable(false)
                .showCanacelButton(version.getAndroid_must_upgrade_status())
                .show();
    }

    @Override
    public void showGiftDialog(PushMessage pushMessage) {
        if (pushMessage == null || isFinishing())
            return;
        if (!mResumed) {
            // Kept for onResume; a window cannot be shown on a screen that is not in front.
            E0575Util.mGiftMsg = pushMessage;
            E0575Util.mShowGiftDialog = true;
            return;
        }
        new GiftDialog(this, pushMessage).show();
    }

    /** Unread counts for a tab, posted by the home fragments. */
    public void onEventMainThread(UnreadMsgBottomBarEvent event) {
        setBadge(event.position, event.num);
    }

    /** A push that arrived while the app runs (JPushReceiver). */
    public void onEventMainThread(PushMessage pushMessage) {
        if (mPresenter != null)
            mPresenter.getNotice();
        onReceived(pushMessage, true);
    }

    /** The unread notice counts have been fetched (MainPresenter.getNotice). */
    public void onEventMainThread(UpdateNewsFragUnreadEvent event) {
        refreshChatBadge();
    }

    public void onEventMainThread(MessageEvent event) {
        refreshChatBadge();
    }

    public void onEventMainThread(OfflineMessageEvent event) {
        refreshChatBadge();
    }

    private void refreshChatBadge() {
        int chatNum = JMessageClient.getAllUnReadMsgCount();
        E0575Util.mUserUnreadMsg.chatNum = chatNum;
        setBadge(TAB_NEWS, chatNum + E0575Util.mUserUnreadMsg.noticeNum());
    }

    private void setBadge(int position, int num) {
        if (position < 0 || position >= mBadges.length || mBadges[position] == null)
            return;
        TextView badge = mBadges[position];
        if (num > 0) {
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        AppManager.postToast(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
