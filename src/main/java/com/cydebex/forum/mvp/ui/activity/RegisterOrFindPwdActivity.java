/*
 * Hosts the verification-code step, reading its type and phone number from the launching intent.
 * initData restyles the title bar, reuses or adds GetYzmFragment in the container, and listens to
 * it. When a code is sent, the flow moves to SmsActivity. When the account already exists, the
 * phone number goes back to the caller as RESULT_OK. launch starts the screen for a result with
 * request code 48. Type 1 hides the back button and turns the back key into a double-press exit of
 * the whole app.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.GetYzmFragment;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.InputMethodUtils;

/**
 * 注册或找回密码:获取验证码
 */
public class RegisterOrFindPwdActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.ui_title_bar)
    View mTitleBar;
    /**
     * Read once in initData, with 1 when the extra is absent. Only types 1 and 2 change behaviour
     * in this class.
     */
    private int mType;
    /**
     * Time of the last type-1 back press that showed the toast. It starts at zero, so the first
     * press always toasts.
     */
    private long exitTime;

    public static void launch(Activity activity, int type, String phone) {
        Intent intent = new Intent(activity, RegisterOrFindPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        activity.startActivityForResult(intent, 48);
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
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBtnRight.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mLlRoot.setBackgroundResource(R.drawable.bg_login);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        // A launch without the extra behaves as type 1, which hides the back button and uses the
        // double-press exit.
        mType = intent.getIntExtra("type", 1);
        if (1 == mType) {
            //隐藏左侧返回按钮
            mBtnLeft.setVisibility(View.INVISIBLE);
        }

        // Looking the fragment up first avoids adding a second copy when the fragment manager has
        // restored one after re-creation.
        GetYzmFragment fragment = (GetYzmFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = GetYzmFragment.newInstance(mType, phone);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
        // Set whether the fragment is new or restored, so the current activity instance receives
        // the callbacks.
        fragment.setOnYzmSendSuccessListener(new GetYzmFragment.OnYzmSendSuccessListener() {
            @Override
            public void onSend(String phone, String yzmCode, int type) {
                // Forwards mType from the launching intent, not the type argument of the callback.
                // A change of phone (type 2) also sends the phone bound now.
                SmsActivity.launch(RegisterOrFindPwdActivity.this, mType, phone, yzmCode,
                        mType == 2 ? E0575Util.getCurrentUserInfo().getAuth_phone_num() : "");
            }

            @Override
            public void onAccountExist(String phone) {
                // Returns the phone number under the same "phone" key that launch uses for its
                // input.
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Types other than 1 and 2 go straight to default key handling.
        if (mType != 1 && mType != 2)
            return super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mType == 1) {
                // Example: a first press at 10000 ms toasts and records the time. A second press
                // at 11500 ms is only 1500 ms later, so killAll closes every activity. A press at
                // 12500 ms instead is 2500 ms later, so it just toasts again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    AppManager.postToast(getString(R.string.reclick_quit));
                    exitTime = System.currentTimeMillis();
                } else {
                    ArmsUtils.obtainAppComponentFromContext(RegisterOrFindPwdActivity.this).appManager().killAll();
                }
                // Consumes the event so back never simply finishes a type-1 screen. Type 2 falls
                // through to the default handling below.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        // Both the back button and the result path go through finish, so the keyboard is hidden in
        // either case.
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }
}
