/*
 * Builds the messages tab: a title bar, a header of notice entries, and the conversation list
 * driven by a ConversationListController that receives the customer-service user id. Resuming,
 * becoming visible, reloadData and each chat event all end in onRefresh, which reloads the
 * conversations, redraws the header counts and publishes the chat unread total. The unread counts
 * live in the shared E0575Util.mUserUnreadMsg: notice counts are read from it, and the chat count
 * is written into it before the bottom-bar event is posted. Until initData has run, mController
 * and mHeader are null, and the refresh paths check for that.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.base.BaseHomeFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.WeiboNotice;
import com.cydebex.forum.mvp.model.entity.event.NewChatMsgEvent;
import com.cydebex.forum.mvp.model.entity.event.UpdateNewsFragUnreadEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.WeiboNoticeListActivity;
import com.cydebex.forum.mvp.ui.activity.CommunicationBookActivity;
import com.cydebex.forum.mvp.ui.activity.NewsAttentionActivity;
import com.cydebex.forum.mvp.ui.activity.NewsFriendActivity;
import com.cydebex.forum.mvp.ui.activity.NewsGiftActivity;
import com.cydebex.forum.mvp.ui.activity.NewsSystemActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.ConversationListController;
import com.cydebex.forum.widget.ConversationListView;
import com.cydebex.forum.widget.SuperTextView;

/**
 * The messages tab: notice entries as the list header, then the JMessage conversations with the
 * customer-service conversation pinned first. The title-bar button opens the contacts.
 */
public class NewsFragment extends BaseHomeFragment<NullPresenter> implements ConversationListController.OnChatListRefreshListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;

    /**
     * Kept so initData can hand the inflated layout to ConversationListView, which looks up its
     * own views in it.
     */
    private View mRootView;
    /**
     * The header is inflated apart from the fragment layout, so ButterKnife does not bind it;
     * count() finds each entry in this view.
     */
    private View mHeader;
    private ConversationListView mConvListView;
    private ConversationListController mController;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_news, container, false);
        return mRootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(R.string.main_tab_news);
        mBtnLeft.setVisibility(View.INVISIBLE);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText(R.string.main_communication_book);

        // initModule receives the header, so the notice entries scroll with the list as its first
        // row.
        mConvListView = new ConversationListView(mRootView, getContext());
        mConvListView.initModule(initHeader());
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        mController = new ConversationListController(mConvListView, (BaseActivity) getActivity(),
                R.mipmap.ic_launcher, getServiceUserId());
        // Must be set at once: with no conversations the controller calls it 4 s later.
        mController.setChatListRefreshListener(this);
        mConvListView.setItemListeners(mController);
        mConvListView.setLongClickListener(mController);
        // Only the badge is set here; the header counts stay empty until the first onRefresh or
        // UpdateNewsFragUnreadEvent.
        postUnreadCount();
    }

    @OnClick(R.id.btn_right)
    void onRightBtnClick(View view) {
        CommunicationBookActivity.launch(getActivity());
    }

    private View initHeader() {
        // Inflated with a null parent, so the list gets the header view itself instead of a
        // container holding it.
        View header = mHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_news, null);
        entry(header, R.id.stv_news_friend, R.string.new_friend, v -> NewsFriendActivity.launch(getActivity()));
        entry(header, R.id.stv_news_attention, R.string.new_attention, v -> NewsAttentionActivity.launch(getActivity()));
        entry(header, R.id.stv_news_gift, R.string.received_new_gift, v -> NewsGiftActivity.launch(getActivity()));
        entry(header, R.id.stv_news_at, R.string.weibo_notice_at,
                v -> WeiboNoticeListActivity.launch(getActivity(), WeiboNoticeListActivity.TYPE_AT));
        entry(header, R.id.stv_news_comment, R.string.weibo_notice_comment,
                v -> WeiboNoticeListActivity.launch(getActivity(), WeiboNoticeListActivity.TYPE_COMMENT));
        entry(header, R.id.stv_news_praise, R.string.weibo_notice_praise,
                v -> WeiboNoticeListActivity.launch(getActivity(), WeiboNoticeListActivity.TYPE_PRAISE));
        entry(header, R.id.stv_news_system, R.string.new_notice, v -> NewsSystemActivity.launch(getActivity()));
        return header;
    }

    private void entry(View header, int id, int textRes, View.OnClickListener listener) {
        SuperTextView stv = header.findViewById(id);
        stv.setLeftString(getString(textRes));
        stv.setOnClickListener(listener);
    }

    /**
     * With no "other" section in the global setting, the controller gets "" as the service id.
     */
    private String getServiceUserId() {
        GlobalSetting.OtherBean other = E0575Util.getGlobalSetting().getOther();
        return other == null ? "" : other.getCustomer_service_user_id();
    }

    /** Reloads the conversations (unread counts, order), shows the entries' unread notices and updates the tab badge. */
    @Override
    public void onRefresh() {
        // Events and lifecycle calls can come before initData or after the fragment is detached;
        // both cases do nothing.
        if (!isAdded() || mController == null)
            return;
        mController.refresh();
        showNoticeCounts();
        postUnreadCount();
    }

    /** Each entry's unread notices, as MainPresenter.getNotice last fetched them. */
    private void showNoticeCounts() {
        WeiboNotice.UnreadMsgBean notice = E0575Util.mUserUnreadMsg.notice;
        // With no notice data yet, the entries keep whatever they showed before.
        if (notice != null) {
            count(R.id.stv_news_friend, notice.getFriend_total_num());
            count(R.id.stv_news_attention, notice.getAttention_total_num());
            count(R.id.stv_news_gift, notice.getGift_total_num());
            count(R.id.stv_news_at, notice.getQuanzi_atuser_total_num());
            count(R.id.stv_news_comment, notice.getQuanzi_comment_insert_total_num());
            count(R.id.stv_news_praise, notice.getQuanzi_praise_insert_total_num());
            count(R.id.stv_news_system, notice.getSystem_total_num());
        }
    }

    /**
     * Zero or negative counts clear the text: 3 shows "3", 0 shows "".
     */
    private void count(int id, int num) {
        ((SuperTextView) mHeader.findViewById(id)).setRightString(num > 0 ? String.valueOf(num) : "");
    }

    private void postUnreadCount() {
        int chatNum = JMessageClient.getAllUnReadMsgCount();
        // Stored before posting, so other readers of mUserUnreadMsg see the same chat total as the
        // bottom bar.
        E0575Util.mUserUnreadMsg.chatNum = chatNum;
        postUnreadMsgBottomBarEvent(E0575Util.mUserUnreadMsg.noticeNum(), chatNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat: its messages are read now.
        if (!isHidden())
            onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            onRefresh();
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // The list is null before initData, so the scroll is skipped; onRefresh then returns
        // through its own guard.
        if (mConvListView != null)
            mConvListView.toTop();
        onRefresh();
    }

    /**
     * Each chat event, online, offline or app-posted, ends in the same full refresh.
     */
    public void onEventMainThread(MessageEvent event) {
        onRefresh();
    }

    public void onEventMainThread(OfflineMessageEvent event) {
        onRefresh();
    }

    public void onEventMainThread(NewChatMsgEvent event) {
        onRefresh();
    }

    /** New unread notice counts: MainActivity badges the tab, the entries show theirs. */
    public void onEventMainThread(UpdateNewsFragUnreadEvent event) {
        if (mHeader != null)
            showNoticeCounts();
    }

    /**
     * The tab takes no outside data.
     */
    @Override
    public void setData(@Nullable Object data) {
    }
}
