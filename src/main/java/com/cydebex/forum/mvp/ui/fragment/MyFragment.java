/*
 * Shows the signed-in user's own page. It has a header with avatar, name, age, gender, badge and
 * rank, then counts for followed users, fans, friends and visitors, a banner for missing profile
 * data, and rows that open other screens. initData takes the cached user info, and first fetches
 * it from the server when it lacks a member group id; it then calls updateViews, which draws the
 * banner and calls updateTopView for the header. The event handlers either change the shared
 * mUserInfo or the banner directly, then redraw.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.base.BaseHomeFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.MyInfoEvent;
import com.cydebex.forum.mvp.model.entity.event.UserInfoChangeEvent;
import com.cydebex.forum.mvp.model.entity.event.UserInfoCompletionChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.GetMoneyActivity;
import com.cydebex.forum.mvp.ui.activity.GetOrSendGiftActivity;
import com.cydebex.forum.mvp.ui.activity.MyDateInfoActivity;
import com.cydebex.forum.mvp.ui.activity.MyEnrollDateActivity;
import com.cydebex.forum.mvp.ui.activity.NewsNearbyActivity;
import com.cydebex.forum.mvp.ui.activity.SettingActivity;
import com.cydebex.forum.mvp.ui.activity.SimpleActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoEditActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.SuperTextView;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MyFragment extends BaseHomeFragment<NullPresenter> {

    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_userinfo_lack)
    RelativeLayout mRlUserInfoLack;
    @BindView(R.id.rl_my_info)
    RelativeLayout rlMyInfo;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.ll_sex)
    RoundLinearLayout llSex;
    @BindView(R.id.tv_stamp)
    TextView tvStamp;
    @BindView(R.id.rll_stamp)
    RoundLinearLayout rllStamp;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rll_rank)
    RoundLinearLayout rllRank;
    @BindView(R.id.tv_honor)
    TextView mTvHonor;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.tv_fans_num)
    TextView mTvFanNum;
    @BindView(R.id.tv_friends_num)
    TextView mTvFriendNum;
    @BindView(R.id.tv_visitors_num)
    TextView mTvVisitorNum;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_fan)
    LinearLayout llFan;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ll_visitor)
    LinearLayout llVisitor;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_userinfo_lack)
    TextView mTvUserInfoLack;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.tv_friends)
    TextView tvFriends;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_visitors)
    TextView tvVisitors;
    @BindView(R.id.stv_weibo)
    SuperTextView stvWeibo;
    @BindView(R.id.stv_nearby)
    SuperTextView stvNearby;
    @BindView(R.id.stv_gift)
    SuperTextView stvGift;
    @BindView(R.id.stv_cost)
    SuperTextView stvCost;
    @BindView(R.id.stv_money)
    SuperTextView stvMoney;
    @BindView(R.id.stv_gcoin)
    SuperTextView mStvGcoin;
    @BindView(R.id.stv_my_date)
    SuperTextView stvMyDate;
    @BindView(R.id.stv_my_enroll_date)
    SuperTextView stvMyEnrollDate;

    /**
     * The single user record that every draw method and click handler reads. It is set from the
     * cache in initData, replaced by the server copy when one arrives, and changed in place by the
     * MyInfoEvent handler.
     */
    private UserInfo mUserInfo;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the fragment component on top of the app component and injects this fragment.
        // That sets repositoryManager and rxErrorHandler, which the two server requests below
        // need.
        DaggerSimpleFragmentComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_my, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(R.string.tab_my_text);
        // INVISIBLE rather than GONE, so the left button still takes up its space in the title
        // bar.
        mBtnLeft.setVisibility(View.INVISIBLE);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_my_setting);
        mBtnRight.setOnClickListener(v -> SettingActivity.launch(getActivity()));
        // The server's global setting decides the gcoin row. Status "1" shows it with the
        // configured name and icon, and a tap opens jump_url in WebViewActivity. Any other status
        // hides it.
        GlobalSetting.LayoutBean layoutBean = E0575Util.getGlobalSetting().getView_layout().getMy_gcoin_index_menu();
        if ("1".equals(layoutBean.getStatus())) {
            mStvGcoin.setLeftString(layoutBean.getName());
            mStvGcoin.setLeftIcon(layoutBean.getIcon_url());
            mStvGcoin.setVisibility(View.VISIBLE);
            mStvGcoin.setOnClickListener(v -> WebViewActivity.launch(getActivity(), layoutBean.getJump_url()));
        } else {
            mStvGcoin.setVisibility(View.GONE);
        }
        // The cached user is read without a null check, so initData expects a current user to be
        // stored already.
        mUserInfo = E0575Util.getCurrentUserInfo();
        // A null member group id is taken to mean the cached record is incomplete. The page is
        // drawn only after the server copy arrives; otherwise it is drawn at once from the cache.
        if (mUserInfo.getMember_group_id() == null) {
            // Runs the request on IO and delivers the result on the main thread. It is bound to
            // this fragment's lifecycle, so onNext does not touch views after the fragment has
            // gone.
            repositoryManager.obtainRetrofitService(E0575APIService.class).getLoginUserInfo()
                    .compose(RxUtils.io_main())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .subscribe(new ErrorHandleSubscriber<UserInfo>(rxErrorHandler) {
                        @Override
                        public void onNext(UserInfo userInfo) {
                            // Keep the freshly loaded user info instead of the incomplete cached one
                            if (userInfo != null) {
                                mUserInfo = userInfo;
                            }
                            // Saves whatever mUserInfo now holds. A null response still leaves the
                            // old cached record saved and drawn.
                            E0575Util.setCurrentUserInfo(getContext(), mUserInfo);
                            updateViews();
                        }
                    });
        } else {
            updateViews();
        }
    }

    /**
     * Copies the pushed profile fields into mUserInfo and redraws only the header. The banner and
     * the stamp and rank fields are left as they were.
     */
    public void onEvent(MyInfoEvent event) {
        // Joining with "" turns each count into text, so a pushed count of 12 is stored as "12",
        // the form the count TextViews show.
        mUserInfo.setAttention_user_total_num(event.pushMsg.getAttention_user_total_num() + "");
        mUserInfo.setFan_user_total_num(event.pushMsg.getFan_user_total_num() + "");
        mUserInfo.setFriend_user_total_num(event.pushMsg.getFriend_user_total_num() + "");
        mUserInfo.setVisit_user_total_num(event.pushMsg.getVisit_user_total_num() + "");
        mUserInfo.setHead_portrait(event.pushMsg.getUser_head_portrait());
        mUserInfo.setName(event.pushMsg.getUser_name());
        mUserInfo.setGender(event.pushMsg.getGender());
        mUserInfo.setAge(event.pushMsg.getAge());
        mUserInfo.setGift_receive_visit_site_total_num(event.pushMsg.getGift_receive_visit_site_total_num());
        mUserInfo.setMember_group_icon_url(event.pushMsg.getMember_group_icon_url());
        mUserInfo.setAppend_title_icon_url(event.pushMsg.getAppend_title_icon_url());
        mUserInfo.setHonor(event.pushMsg.getHonor());
        updateTopView();
    }

    /**
     * Redraws the whole header from mUserInfo. Every view is set again on each call, so a field
     * whose value changes back is shown or hidden correctly.
     */
    void updateTopView() {
        ImageUtils.loadRoundImage(getContext(), mUserInfo.getHead_portrait(), mIvIcon);
        mTvName.setText(mUserInfo.getName());
        // An age of "0" hides the age; any other value is shown, including null.
        tvAge.setVisibility(!TextUtils.equals("0", mUserInfo.getAge()) ? View.VISIBLE : View.GONE);
        rllStamp.setVisibility(!TextUtils.isEmpty(mUserInfo.getStamp_name()) ? View.VISIBLE : View.GONE);
        rllRank.setVisibility(!TextUtils.isEmpty(mUserInfo.getMember_group_name()) ? View.VISIBLE : View.GONE);
        tvAge.setText(mUserInfo.getAge());
        tvStamp.setText(mUserInfo.getStamp_name());
        tvRank.setText(mUserInfo.getMember_group_name());
        if (!TextUtils.isEmpty(mUserInfo.getStamp_name()) && !TextUtils.isEmpty(mUserInfo.getStamp_icon_color())) {
            // The colour is set only when a badge name and colour exist. It must be a string
            // Color.parseColor accepts, for example "#ff8800"; otherwise it throws
            // IllegalArgumentException.
            rllStamp.getDelegate().setBackgroundColor(Color.parseColor(mUserInfo.getStamp_icon_color()));
        }
        // The rank background comes from member_group_icon_color. It is applied whenever a rank
        // name exists and follows the same parseColor rule as the badge colour above.
        if (!TextUtils.isEmpty(mUserInfo.getMember_group_name())) {
            rllRank.getDelegate().setBackgroundColor(Color.parseColor(mUserInfo.getMember_group_icon_color()));
        }
        // Makes the icon visible first, because the last branch may have hidden it on an earlier
        // call. "1" gives the boy icon on blue, "2" the girl icon on pink-red, and anything else
        // hides the icon.
        ivSex.setVisibility(View.VISIBLE);
        if ("1".equals(mUserInfo.getGender())) {
            Glide.with(getContext()).load(R.drawable.at_boy).into(ivSex);
            llSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_4cd3ea));
        } else if ("2".equals(mUserInfo.getGender())) {
            Glide.with(getContext()).load(R.drawable.at_girl).into(ivSex);
            llSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_ff79b8));
        } else {
            ivSex.setVisibility(View.GONE);
        }

        mTvHonor.setText(mUserInfo.getHonor());
        mTvAttentionNum.setText(mUserInfo.getAttention_user_total_num());
        mTvFanNum.setText(mUserInfo.getFan_user_total_num());
        mTvFriendNum.setText(mUserInfo.getFriend_user_total_num());
        mTvVisitorNum.setText(mUserInfo.getVisit_user_total_num());
        // The prompt is set only when that total is exactly "0"; otherwise the row keeps whatever
        // right-hand text it already has.
        if (TextUtils.equals("0", mUserInfo.getQuanzi_main_visit_site_total_num())) {
            stvWeibo.setRightString("试试发布第一条动态吧");
        }
    }

    /**
     * This event carries the completion percent, not the missing percent. A value of 100 hides the
     * banner.
     */
    public void onEvent(UserInfoCompletionChangedEvent event) {
        if (100 == event.percent) {
            mRlUserInfoLack.setVisibility(View.GONE);
        } else {
            mRlUserInfoLack.setVisibility(View.VISIBLE);
            // Converts completion to missing share so the same format string as updateViews can be
            // used: a percent of 70 shows 30.
            mTvUserInfoLack.setText(String.format(getString(R.string.fill_person_data), 100 - event.percent));
        }
    }

    /**
     * Returns quietly while no user is loaded.
     */
    void updateViews() {
        if (mUserInfo == null) {
            return;
        }
        //填写资料完成度
        if (mUserInfo.getData_lack_percent() == 0) {
            mRlUserInfoLack.setVisibility(View.GONE);
        } else {
            // The missing percent is shown as stored, so a data_lack_percent of 30 fills the
            // format with 30.
            mRlUserInfoLack.setVisibility(View.VISIBLE);
            mTvUserInfoLack.setText(String.format(getString(R.string.fill_person_data), mUserInfo.getData_lack_percent()));
        }
        updateTopView();
    }

    /**
     * Ignores its argument; everything shown comes from mUserInfo.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Takes nothing from the event. It redraws from the current mUserInfo, so changes appear only
     * if they were made to that object.
     */
    public void onEventMainThread(UserInfoChangeEvent event) {
        updateViews();
    }


    @Override
    public void reloadData() {
        // On this page, reload only scrolls the content back to the top; no data is fetched.
        mSvContent.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Butter Knife binds every id listed here to this method, so a new clickable view needs both
     * an entry here and a case below. ll_userinfo_lack and tv_edit_user_info both open the profile
     * editor.
     */
    @OnClick({R.id.ll_attention, R.id.ll_fan, R.id.ll_friend, R.id.ll_visitor, R.id.ll_userinfo_lack,
            R.id.rl_my_info, R.id.stv_weibo, R.id.stv_nearby, R.id.stv_gift, R.id.stv_cost, R.id.stv_money,
            R.id.tv_edit_user_info, R.id.rll_stamp, R.id.rll_rank, R.id.stv_my_date, R.id.stv_my_enroll_date
    })
    void onClick(View view) {
        // The four count blocks call SimpleActivity with the same arguments except the last one
        // (2, 1, 0 and 3). That last value alone decides which list opens.
        switch (view.getId()) {
            case R.id.ll_attention:
                //我关注的人
                startActivity(SimpleActivity.newIntent(getActivity(), 1, "", "", null, 2));
                break;
            case R.id.ll_fan:
                //我的粉丝
                startActivity(SimpleActivity.newIntent(getActivity(), 1, "", "", null, 1));
                break;
            case R.id.ll_friend:
                //我的好友
                startActivity(SimpleActivity.newIntent(getActivity(), 1, "", "", null, 0));
                break;
            case R.id.ll_visitor:
                //最近来访
                startActivity(SimpleActivity.newIntent(getActivity(), 1, "", "", null, 3));
                break;
            case R.id.ll_userinfo_lack:
                //个人资料不完整
                UserInfoEditActivity.launch(getActivity());
                break;
            case R.id.rl_my_info:
                //个人信息
                UserInfoActivity.launchById(getActivity(), mUserInfo.getId());
                break;
            // The badge and the rank open their description pages only when a description URL
            // exists; otherwise the tap does nothing.
            case R.id.rll_stamp:
                //印章(勋章)
                if (!TextUtils.isEmpty(mUserInfo.getStamp_descr_url())) {
                    WebViewActivity.launch(getContext(), mUserInfo.getStamp_descr_url());
                }
                break;
            case R.id.rll_rank:
                if (!TextUtils.isEmpty(mUserInfo.getMember_group_descr_url())) {
                    WebViewActivity.launch(getContext(), mUserInfo.getMember_group_descr_url());
                }
                break;
            // Opens the post list filtered by this user's id, with the title text from my_weibo.
            case R.id.stv_weibo:
                //我的帖子
                WeiboListActivity.launch(getActivity(), "", mUserInfo.getId(), "", "", getString(R.string.my_weibo));
                break;
            case R.id.stv_nearby:
                //附近的人
                NewsNearbyActivity.launch(getActivity());
                break;
            case R.id.stv_gift:
                //对我送礼
                GetOrSendGiftActivity.launchGetGiftList(getActivity());
                break;
            case R.id.stv_cost:
                //我的送礼
                GetOrSendGiftActivity.launchSendGiftList(getActivity());
                break;
            case R.id.stv_money:
                //赠送记录
                GetMoneyActivity.launch(getActivity(), getString(R.string.present_record));
                break;
            case R.id.tv_edit_user_info:
                //编辑资料
                UserInfoEditActivity.launch(getActivity());
                break;
            case R.id.stv_my_date:
                //我的约会
                MyDateInfoActivity.launch(getContext());
                break;
            case R.id.stv_my_enroll_date:
                //我报名的约会
                MyEnrollDateActivity.launch(getContext());
                break;
        }
    }

    /**
     * Refreshes only the stored missing percent. It skips the request when the loaded record
     * already reports 0 missing, and it redraws no views.
     */
    void updateUserInfoLackPercent() {
        if (mUserInfo != null && mUserInfo.getData_lack_percent() == 0) {
            return;
        }
        repositoryManager.obtainRetrofitService(E0575APIService.class).getLoginUserInfo()
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<UserInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Writes and saves only when the server value differs from the stored one,
                        // so an unchanged percent causes no cache write. The application context
                        // is used for the save instead of the fragment context.
                        if (userInfo != null && mUserInfo.getData_lack_percent() != userInfo.getData_lack_percent()) {
                            mUserInfo.setData_lack_percent(userInfo.getData_lack_percent());
                            E0575Util.setCurrentUserInfo(BaseApplication.getInstance(), mUserInfo);
                        }
                    }
                });
    }
}
