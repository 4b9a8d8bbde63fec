/*
 * Shows the details of one invitation, fetched by id. The id arrives in the launching Intent, and
 * initData passes it to the presenter. The presenter answers through updateView with a DateInfo,
 * which is kept in mData and drawn into the bound views. Taps other than the two title-bar buttons
 * read mData, so they wait until updateView has run. An injected NetMP3Player plays the optional
 * voice clip and drives a frame animation through its listener; it is stopped on pause and
 * released on destroy.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerDateDetailComponent;
import com.cydebex.forum.di.module.DateDetailModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.contract.DateDetailContract;
import com.cydebex.forum.mvp.model.entity.DateInfo;
import com.cydebex.forum.mvp.presenter.DateDetailPresenter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.ShareUtil;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.MultiImageView;
import com.cydebex.forum.widget.NetMP3Player;
import com.cydebex.forum.widget.SuperTextView;

import javax.inject.Inject;

/**
 * Acts as the View side of DateDetailContract; the presenter type parameter lets BaseActivity hold
 * the injected presenter that initData calls.
 */
public class DateDetailActivity extends BaseActivity<DateDetailPresenter> implements DateDetailContract.View {
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_submit)
    TextView mTvSubmitBtn;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_video_icon)
    ImageView mIvVideoIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_circle1)
    ImageView mIvCircle1;
    @BindView(R.id.tv_item1)
    TextView mTvItem1;
    @BindView(R.id.iv_play_icon)
    ImageView mIvVoice;
    @BindView(R.id.rl_imagecontianer)
    MultiImageView mMultiImages;
    @BindView(R.id.tv_warning)
    TextView mTvWarning;
    @BindView(R.id.stv_date_time)
    SuperTextView mStvDateTime;
    @BindView(R.id.rl_play_voice)
    RelativeLayout mRlVoice;
    @BindView(R.id.tv_voice_duration)
    TextView mTvVoiceDuration;
    @BindView(R.id.ll_items)
    LinearLayout mLlItems;
    @BindView(R.id.tv_date_loc)
    TextView mTvDateLoc;
    @BindView(R.id.iv_date_loc)
    ImageView mIvDateLoc;
    @BindView(R.id.rll_rank)
    RoundLinearLayout rllRank;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rll_stamp)
    RoundLinearLayout rll_stamp;
    @BindView(R.id.tv_stamp)
    TextView tv_stamp;
    /**
     * Set by DateDetailActivity_MembersInjector when setupActivityComponent injects this activity;
     * playVoice, onPause and onDestroy all share this one player.
     */
    @Inject
    NetMP3Player mPlayer;
    /**
     * Null until updateView first runs; onClick uses that to ignore data-dependent taps before
     * loading finishes.
     */
    private DateInfo mData;//邀局详情
    /**
     * Read once from the Intent in initData and reused by the report link, so reporting works even
     * while mData is still null.
     */
    private String mDateId;

    /**
     * The "date_id" extra key must match the one read in initData.
     */
    public static void launch(Context context, String dateId) {
        Intent i = new Intent(context, DateDetailActivity.class);
        i.putExtra("date_id", dateId);
        context.startActivity(i);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDateId = getIntent().getStringExtra("date_id");
        // Turns the right title button into a "more" icon; its tap opens the share/report sheet in
        // onRightBtnClick, which is allowed before data arrives.
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_bar_more);
        // The result comes back through updateView; nothing besides the title bar is filled in
        // until then.
        mPresenter.getDateInfo(mDateId);
    }

    @Override
    public void updateView(DateInfo info) {
        mData = info;
        // Keeps a title that is already set and falls back to the category name only when the
        // title text is empty.
        if (TextUtils.isEmpty(mTvTitle.getText().toString())) {
            mTvTitle.setText(mData.getCategory_name());
        }
        // The same sign-in QR content decides this label and the action in submit(): empty means
        // enrolling, non-empty means showing the QR code.
        if (TextUtils.isEmpty(mData.getUser_sign_qrcode_content())) {//未报名
            mTvSubmitBtn.setText(getString(R.string.intrested));
        } else {//已报名
            mTvSubmitBtn.setText(getString(R.string.scan_sign));
        }
        mTvName.setText(mData.getUser().getAuto_name());
        mTvTime.setText(mData.getInsert_time());
        ImageUtils.loadRoundImage(this, mData.getUser().getHead_portrait(), mIvIcon);
        // Gender is a string code: "1" shows the male icon, "2" the female icon, and any other
        // value, null included, hides the icon.
        if ("1".equals(mData.getUser().getGender())) {
            mIvGender.setVisibility(View.VISIBLE);
            mIvGender.setImageResource(R.drawable.ic_man_round);
        } else if ("2".equals(mData.getUser().getGender())) {
            mIvGender.setVisibility(View.VISIBLE);
            mIvGender.setImageResource(R.drawable.ic_woman_round);
        } else {
            mIvGender.setVisibility(View.GONE);
        }
        // The rank badge is shown only for a non-empty group name, and its background is recolored
        // only when a color string is present, so Color.parseColor never gets an empty value here.
        rllRank.setVisibility(!TextUtils.isEmpty(mData.getUser().getMember_group_name()) ? View.VISIBLE : View.GONE);
        tvRank.setText(mData.getUser().getMember_group_name());
        if (!TextUtils.isEmpty(mData.getUser().getMember_group_icon_color())) {
            rllRank.getDelegate().setBackgroundColor(Color.parseColor(mData.getUser().getMember_group_icon_color()));
        }
        rll_stamp.setVisibility(!TextUtils.isEmpty(mData.getUser().getStamp_name()) ? View.VISIBLE : View.GONE);
        tv_stamp.setText(mData.getUser().getStamp_name());
        if (!TextUtils.isEmpty(mData.getUser().getStamp_icon_color())) {
            rll_stamp.getDelegate().setBackgroundColor(Color.parseColor(mData.getUser().getStamp_icon_color()));
        }

        // Both listeners read mData at tap time, so a later updateView is picked up; an empty
        // description URL makes the tap do nothing.
        rll_stamp.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mData.getUser().getStamp_descr_url())) {
                WebViewActivity.launch(this, mData.getUser().getStamp_descr_url());
            }
        });
        rllRank.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mData.getUser().getMember_group_descr_url())) {
                WebViewActivity.launch(this, mData.getUser().getMember_group_descr_url());
            }
        });
        // Only the exact string "1" shows the video icon; any other value hides it.
        if ("1".equals(mData.getUser().getCover_video_icon_is_show())) {
            mIvVideoIcon.setVisibility(View.VISIBLE);
        } else {
            mIvVideoIcon.setVisibility(View.GONE);
        }
        // Color.parseColor expects text such as "#RRGGBB" or "#AARRGGBB"; the same category color
        // tints every item dot below.
        mIvCircle1.setBackgroundColor(Color.parseColor(mData.getCategory_color()));
        mTvItem1.setText(mData.getTheme_name());
        // Adds one row per entry in getItems(), each with a dot tinted in the category color, full
        // width and 24dp tall; three items give three rows, 72dp in all.
        for (int i = 0; i < mData.getItems().length; i++) {
            // Inflated with a null parent, so the row's size comes from the LayoutParams passed to
            // addView, not from the root attributes of item_date_desc.
            View layout = LayoutInflater.from(this).inflate(R.layout.item_date_desc, null);
            ImageView circle = (ImageView) layout.findViewById(R.id.iv_item);
            TextView text = (TextView) layout.findViewById(R.id.tv_item);
            circle.setBackgroundColor(Color.parseColor(mData.getCategory_color()));
            text.setText(mData.getItems()[i]);
            mLlItems.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 24)));
        }
        mStvDateTime.setLeftString("时间：" + mData.getActivity_time());
        mTvDateLoc.setText("地点：" + mData.getLocation_address());
        // The location icon appears only when coordinates exist; checkLoc runs the same check, so
        // a tap without coordinates does nothing.
        if (!TextUtils.isEmpty(mData.getLocation_coordinate())) {
            mIvDateLoc.setVisibility(View.VISIBLE);
        }
        mTvWarning.setText(mData.getContent());
        //图片加载
        mMultiImages.setData(mData.getImages())
                .setDateId(mData.getId())
                .setShareTitle(mData.getShare_title())
                .setShareUrl(mData.getShare_url())
                .setShareImage(mData.getShare_image_url());
        //语音
        if (TextUtils.isEmpty(mData.getAudio().getUrl())) {
            // Hiding the voice row when there is no audio URL also hides the rl_play_voice target,
            // so playVoice can't be reached for a missing clip.
            mRlVoice.setVisibility(View.GONE);
        } else {
            mRlVoice.setVisibility(View.VISIBLE);
            // Play time is shown as seconds; a play time of 12 becomes "12s".
            mTvVoiceDuration.setText(mData.getAudio().getPlay_time() + "s");
        }
        // Player callbacks animate the play icon; its background must be an AnimationDrawable, or
        // both casts fail.
        mPlayer.setPlayerListener(new NetMP3Player.PlayerListener() {
            @Override
            public void onPlay() {
                AnimationDrawable frameAnim = (AnimationDrawable) mIvVoice.getBackground();
                frameAnim.start();
            }

            @Override
            public void onStop() {
                AnimationDrawable frameAnim = (AnimationDrawable) mIvVoice.getBackground();
                frameAnim.stop();
                // stop() leaves the animation on its current frame; selecting frame 0 puts the
                // icon back to its idle image.
                frameAnim.selectDrawable(0);
            }
        });
    }

    /**
     * One handler serves all six bound views; DateDetailActivity_ViewBinding attaches the
     * listeners that forward here.
     */
    @OnClick({R.id.rl_play_voice, R.id.ll_date_loc, R.id.ll_submit, R.id.rl_user_info, R.id.btn_right, R.id.btn_left})
    void onClick(View v) {
        // Before updateView, mData is null, so only the back and "more" buttons respond; every
        // other case dereferences mData.
        if (mData == null && v.getId() != R.id.btn_right && v.getId() != R.id.btn_left) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_play_voice:
                playVoice();
                break;
            case R.id.ll_date_loc:
                checkLoc();
                break;
            case R.id.ll_submit:
                submit();
                break;
            case R.id.rl_user_info:
                UserInfoActivity.launchById(this, mData.getUser().getId());
                break;
            case R.id.btn_right:
                onRightBtnClick();
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * Toggles playback: a tap while playing stops the clip, otherwise it streams from its URL, and
     * the listener from updateView starts or resets the icon animation.
     */
    private void playVoice() {
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        } else {
            mPlayer.playUrlMP3(mData.getAudio().getUrl());
        }
    }

    //查看位置
    private void checkLoc() {
        if (!TextUtils.isEmpty(mData.getLocation_coordinate())) {
            // Coordinates are a comma-separated pair, split into two strings passed in order;
            // "30.1,120.5" gives "30.1" and "120.5".
            String[] location = mData.getLocation_coordinate().split(",");
            DateLocationMapActivity.launch(this, location[0], location[1], "dest_loc");
        }
    }

    private void submit() {
        // When not yet enrolled, enrollment opens with the transport and presented-user flags;
        // otherwise the stored QR content is rendered together with the poster's name.
        if (TextUtils.isEmpty(mData.getUser_sign_qrcode_content())) {//进入报名
            DateEnrollActivity.launch(this, mData.getId(), mData.getIs_transport(), mData.getIs_presented_user());
        } else {
            QrcodeGenerateActivity.launch(this, mData.getUser_sign_qrcode_content(), mData.getUser().getName());
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDateDetailComponent
                .builder()
                .appComponent(appComponent)
                .dateDetailModule(new DateDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        AppManager.postToast(message);
    }

    /**
     * Stops any playback before destoryPlayer releases the player; the null check covers a destroy
     * that happens before injection ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.destoryPlayer();
        }
    }

    /**
     * Playback stops when the screen leaves the foreground, but the player is kept so the clip can
     * be played again after resuming.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
        }
    }


    /**
     * Builds a sheet with two entries, share and report, each handled by its own lambda.
     */
    private void onRightBtnClick() {
        new ActionSheetDialog(this).builder()
                .addSheetItem(getString(R.string.share), i -> {
                    // Sharing needs loaded data and does nothing before updateView.
                    if (mData == null) {
                        return;
                    }
                    ShareUtil.builder(this)
                            .setTitle(mData.getShare_title())
                            .setUrl(mData.getShare_url())
                            .setContent(mData.getShare_title() + " " + mData.getShare_url())
                            .setImageUrl(mData.getShare_image_url())
                            .setShareStatisticParams("invite_activity", mData.getId())//邀局的统计
                            .show();

                }).addSheetItem(getString(R.string.report), i -> {
            // The report URL is a template from global settings: everything from the last
            // "__activity_id__" onward is dropped and mDateId is appended, so
            // ".../report?id=__activity_id__" with id 42 becomes ".../report?id=42".
            String url = E0575Util.getGlobalSetting().getInvite_activity().getReport_page_url();
            WebViewActivity.launch(this, url.substring(0, url.lastIndexOf("__activity_id__")) + mDateId);
        }).show();
    }

    /**
     * Returns the layout for BaseActivity to inflate; the bound view fields refer to ids in it.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_date_detail;
    }

    /**
     * The loading, launch and finish callbacks from the contract are left empty, so presenter
     * calls to them have no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
