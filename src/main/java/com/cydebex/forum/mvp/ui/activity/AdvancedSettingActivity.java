/*
 * Shows an advanced settings screen with one switch for the current user's anonymity_read_status.
 * A tap asks to flip the switch by sending an update request through operUser; only its result
 * callback changes the cached user info and the switch. The starting state comes from the current
 * user info read in initData.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class AdvancedSettingActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.stv_quitely_look)
    SuperTextView mQuitelyLook;
    /**
     * Current user info; its anonymity_read_status is read at start and updated after a successful
     * change.
     */
    private UserInfo mUserInfo;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AdvancedSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Encodes the wanted state as "1" for on and "2" for off, the same codes the callback stores
     * as 1 or 2 in mUserInfo. The LinkedHashMap keeps the parameters in insertion order.
     */
    private void updateQuiteLookStatus(boolean quietLook) {
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("anonymity_read_status", quietLook ? "1" : "2");
        params.put("a","updateinfo");
        params.put("i","anonymityreadstatus");
        // The switch only moves in this callback, so a request that never reaches it leaves the
        // switch and cached info unchanged.
        operUser(params, result -> {
            mUserInfo.setAnonymity_read_status(quietLook ? 1 : 2);
            mQuitelyLook.setSwitchButtonChecked(quietLook);
        });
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
        return R.layout.act_advanced_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUserInfo = E0575Util.getCurrentUserInfo();
        mTvTitle.setText(R.string.advanced_setting);
        // Each tap asks for the opposite of the switch's current state; for example, a checked
        // switch sends "2".
        mQuitelyLook.setOnClickListener(view -> {
            updateQuiteLookStatus(!mQuitelyLook.isSwitchButtonChecked());
        });
        // Only a status of 1 shows the switch as on; 2 or any other value shows it off.
        mQuitelyLook.setSwitchButtonChecked(1 == mUserInfo.getAnonymity_read_status());
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        // Closes the screen.
        finish();
    }
}
