/*
 * Shows the current user's phone number and three third-party sign-in links as switch rows. A tap
 * either unlinks the platform or starts a new authorization. Authorization goes through
 * authPlatform, whose listener hands the platform's user data to authComplete. That method posts
 * it to the auth2Bind API and, on a valid result, checks the switch and records status "1" on
 * mUserInfo. Unlinking goes through unbindAuth and operUser, sets status "0", and redraws through
 * updateViews. mUserInfo, mPlatform and mAuthDialog are shared across these callbacks.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.UserInfoChangeEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.SuperTextView;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AccountAndSafeActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.stv_weibo)
    SuperTextView mStvWeibo;
    @BindView(R.id.stv_qq)
    SuperTextView mStvQQ;
    @BindView(R.id.stv_wechat)
    SuperTextView mStvWechat;
    @BindView(R.id.stv_phone_num)
    SuperTextView mStvPhone;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * User info from E0575Util.getCurrentUserInfo. Its auth status strings are "1" for linked.
     * They are changed in place after a bind or unbind and read back by updateViews.
     */
    private UserInfo mUserInfo;
    private Platform mPlatform;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AccountAndSafeActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.account_and_safty));
        mUserInfo = E0575Util.getCurrentUserInfo();
        // The switch state decides the action: a checked switch means the account is linked, so a
        // tap unlinks it, otherwise the tap starts authorization. The string passed to unbindAuth
        // must match the cases in its callback.
        mStvWeibo.setOnClickListener(view -> {
            if (mStvWeibo.isSwitchButtonChecked()) {
                unbindAuth("weibo");
            } else {
                showAuthDialog(SinaWeibo.NAME);
            }
        });
        mStvQQ.setOnClickListener(view -> {
            if (mStvQQ.isSwitchButtonChecked()) {
                unbindAuth("qq");
            } else {
                showAuthDialog(QQ.NAME);
            }
        });
        mStvWechat.setOnClickListener(view -> {
            if (mStvWechat.isSwitchButtonChecked()) {
                unbindAuth("wechat");
            } else {
                showAuthDialog(Wechat.NAME);
            }
        });

        updateViews();
    }

    /**
     * Progress dialog shown for the length of an authorization. It stays null until the first
     * attempt, which hideAuthDialog checks for.
     */
    private CBDialogBuilder mAuthDialog;

    private void showAuthDialog(String platformName) {
        mAuthDialog = new CBDialogBuilder(this, R.layout.dialog_progress)
                .setMessage(getString(R.string.authing))
                .setDialogAnimation(R.style.DialogAnimationSlidBottom)
                .setCancelable(true);
        mAuthDialog.create().show();
        authPlatform(platformName);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_account_safe;
    }

    /**
     * A saved authorization is removed first, so the user always goes through a fresh sign-in.
     * showUser(null) asks the platform for the signed-in user's profile, which reaches onComplete
     * as ACTION_USER_INFOR.
     */
    public void authPlatform(String platformName) {
        if (QQ.NAME.equals(platformName)) {
            mPlatform = new QQ();
        } else if (SinaWeibo.NAME.equals(platformName)) {
            mPlatform = new SinaWeibo();
        } else if (Wechat.NAME.equals(platformName)) {
            mPlatform = new Wechat();
        }

        if (mPlatform.isAuthValid()) {
            mPlatform.removeAccount(true);
        }

        mPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only the user-info action continues the flow. Any other completed action leaves
                // the progress dialog open.
                if (i == Platform.ACTION_USER_INFOR) {
                    PlatformDb db = platform.getDb();
                    String platformNname = db.getPlatformNname();
                    // The unionid is read under its own key from the platform store, alongside the
                    // standard id, name, icon and gender.
                    String unionid = db.get("unionid");
                    String userId = db.getUserId();
                    String userName = db.getUserName();
                    String userIcon = db.getUserIcon();
                    String userGender = db.getUserGender();
                    authComplete(platformNname, unionid, userId, userName, userIcon, userGender);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                hideAuthDialog();
                AppManager.postToast(throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                hideAuthDialog();
            }
        });
        mPlatform.SSOSetting(false);
        mPlatform.showUser(null);
    }

    public void hideAuthDialog() {
        // Returns early when no authorization has run yet, since the dialog is created only in
        // showAuthDialog.
        if (mAuthDialog == null) return;
        mAuthDialog.create().hide();
        mAuthDialog.create().dismiss();
    }

    /**
     * Converts the platform name to the "wechat", "qq" or "weibo" type the API expects. An
     * unmatched name leaves the type as an empty string.
     */
    private void authComplete(String platformNname, String unionid, String userId, String userName, String userIcon, String userGender) {
        String authType = "";
        if (Wechat.NAME.equals(platformNname))
            authType = "wechat";
        else if (QQ.NAME.equals(platformNname))
            authType = "qq";
        else if (SinaWeibo.NAME.equals(platformNname)) authType = "weibo";

        // userId is passed twice to auth2Bind. doFinally closes the progress dialog after success
        // or error alike, so no branch below needs to hide it.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .auth2Bind(authType, unionid, userId, userId, userName, userIcon, userGender)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .doFinally(this::hideAuthDialog)
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        // Only a result accepted by isValidResult changes anything. The switch is
                        // set directly and mUserInfo is updated to match, without calling
                        // updateViews.
                        if (E0575Util.isValidResult(result)) {

                            if (Wechat.NAME.equals(platformNname)) {
                                mStvWechat.setSwitchButtonChecked(true);
                                mUserInfo.setAuth_wechat_status("1");
                            } else if (QQ.NAME.equals(platformNname)) {
                                mStvQQ.setSwitchButtonChecked(true);
                                mUserInfo.setAuth_qq_status("1");
                            } else if (SinaWeibo.NAME.equals(platformNname)) {
                                mStvWeibo.setSwitchButtonChecked(true);
                                mUserInfo.setAuth_weibo_status("1");
                            }
                        }
                    }
                });
    }

    private void updateViews() {
        // A missing user leaves every row as the layout defines it.
        if (mUserInfo == null) return;
        mStvPhone.setRightString(mUserInfo.getAuth_phone_num() + " ");
        // Only the exact string "1" checks a switch. A null status or any other value, such as
        // "0", unchecks it.
        if ("1".equals(mUserInfo.getAuth_wechat_status()))
            mStvWechat.setSwitchButtonChecked(true);
        else mStvWechat.setSwitchButtonChecked(false);
        if ("1".equals(mUserInfo.getAuth_qq_status())) mStvQQ.setSwitchButtonChecked(true);
        else mStvQQ.setSwitchButtonChecked(false);
        if ("1".equals(mUserInfo.getAuth_weibo_status())) mStvWeibo.setSwitchButtonChecked(true);
        else mStvWeibo.setSwitchButtonChecked(false);
    }

    /**
     * Redraws from mUserInfo when a user-info change event arrives.
     */
    public void onEvent(UserInfoChangeEvent event) {
        updateViews();
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View btn) {
        finish();
    }

    @OnClick(R.id.stv_edit)
    void userInfoEdit(View view) {
        UserInfoEditActivity.launch(this);
    }

    @OnClick(R.id.stv_phone_num)
    void setPhone(View view) {
        // Opens RegisterOrFindPwdActivity with mode 2 and an empty string to set the phone number.
        RegisterOrFindPwdActivity.launch(this, 2, "");
    }

    @OnClick(R.id.stv_pwd_edit)
    void setPassword(View view) {
        UserPwdEditActivity.launch(this);
    }

    private void unbindAuth(String third_party) {
        // A LinkedHashMap keeps "a" ahead of "third_party" in insertion order when the parameters
        // are sent.
        HashMap<String, Object> map = new LinkedHashMap<>();
        map.put("a", "AuthThirdPartyDelete");
        map.put("third_party", third_party);
        // Runs when operUser delivers its result. The matching status is set to "0" and the whole
        // screen is redrawn, so the switch unchecks.
        operUser(map, result -> {
            switch (third_party) {
                case "wechat":
                    mUserInfo.setAuth_wechat_status("0");
                    break;
                case "qq":
                    mUserInfo.setAuth_qq_status("0");
                    break;
                case "weibo":
                    mUserInfo.setAuth_weibo_status("0");
                    break;
            }
            updateViews();
        });
    }
}
