/*
 * A settings screen for three privacy switches: friend request verification, being found by phone
 * number and being found by location. initData loads the current user's info, sets each switch
 * from a string status and wires each row to request the opposite of its current state. Each
 * update sends its request through operUser. Only its success callback writes the new value into
 * the cached UserInfo and moves the switch, so a failed request changes nothing here.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.SuperTextView;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PrivacySettingActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.stv_add_friend_verify)
    SuperTextView mStvAddFriendVerifyTYpe;
    @BindView(R.id.stv_find_me_by_phone)
    SuperTextView mStvFindMeByPhone;
    @BindView(R.id.stv_find_me_by_loc)
    SuperTextView mStvFindMeByLoc;


    private UserInfo mUserInfo;

    public static void launch(Context cxt) {
        cxt.startActivity(new Intent(cxt, PrivacySettingActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_privacy_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUserInfo = E0575Util.getCurrentUserInfo();
        mTvTitle.setText(R.string.privacy_setting);
        // The requested state is the negation of what the switch shows now, so a tap always asks
        // for the other state.
        mStvAddFriendVerifyTYpe.setOnClickListener(v -> updateAddFriendVerifyType(!mStvAddFriendVerifyTYpe.isSwitchButtonChecked()));
        mStvFindMeByPhone.setOnClickListener(v -> updateFindMeByPhone(!mStvFindMeByPhone.isSwitchButtonChecked()));
        mStvFindMeByLoc.setOnClickListener(v -> updateFindMeByLoc(!mStvFindMeByLoc.isSwitchButtonChecked()));
        // Verification is checked only for "2"; any other value, including null, leaves it
        // unchecked.
        mStvAddFriendVerifyTYpe.setSwitchButtonChecked("2".equals(mUserInfo.getAdd_friend_verify_type()));
        // Location and phone lookup are checked only when the status is "1"; "0", null or any
        // other value unchecks them.
        mStvFindMeByLoc.setSwitchButtonChecked("1".equals(mUserInfo.getFind_user_map_coordinate_status()));
        mStvFindMeByPhone.setSwitchButtonChecked("1".equals(mUserInfo.getFind_user_phone_status()));
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View v) {
        finish();
    }

    /**
     * 添加好友验证方式
     */
    private void updateAddFriendVerifyType(boolean isToState) {
        HashMap<String, String> params = new LinkedHashMap<>();
        // Checked sends "2" and unchecked sends "3", matching the "2" test used when the screen
        // opens.
        params.put("num", isToState ? "2" : "3");
        params.put("a", "UpdateAddFriendVerifyType");
        operUser(params, stringResult -> {
            // The cached user gets the same string that was sent, so reopening the screen shows
            // the new state without a reload.
            mUserInfo.setAdd_friend_verify_type(isToState ? "2" : "3");
            mStvAddFriendVerifyTYpe.setSwitchButtonChecked(isToState);
        });
    }

    /**
     * num:是否让通过位置发现我0不允许 1允许
     */
    private void updateFindMeByLoc(boolean isToState) {
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "UpdateFindUserMapCoordinateStatus");
        // Checked sends "1" (allowed) and unchecked sends "0" (not allowed).
        params.put("num", isToState ? "1" : "0");
        operUser(params, stringResult -> {
            mUserInfo.setFind_user_map_coordinate_status(isToState ? "1" : "0");
            mStvFindMeByLoc.setSwitchButtonChecked(isToState);
        });
    }

    /**
     * num:是否让通过手机号发现我0不允许 1允许
     */
    private void updateFindMeByPhone(boolean isToState) {
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "UpdateFindUserPhoneStatus");
        // Same encoding as the location setting: "1" allows lookup by phone number and "0" forbids
        // it.
        params.put("num", isToState ? "1" : "0");
        operUser(params, stringResult -> {
            mUserInfo.setFind_user_phone_status(isToState ? "1" : "0");
            mStvFindMeByPhone.setSwitchButtonChecked(isToState);
        });
    }
}
