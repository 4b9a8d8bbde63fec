/*
 * Runs a two-step password change screen. Step 1 reads the current password from the first field.
 * Step 2 reuses that same field for the new password and shows a second field for retyping it. One
 * OK button drives both steps through onOkClick, and isInputOldPasswordPage decides which step
 * runs. initData sets up an Rx stream that enables OK only while the current step's input passes
 * its check. updatePassWord sends the old and new passwords through operUserForUserInfo, stores
 * the returned user info and finishes. initData uses the bound view fields, so they must be bound
 * before it runs.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class UserPwdEditActivity extends BaseActivity<NullPresenter> {

    /**
     * Starts the screen with no extras, so the flow always begins at step 1.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, UserPwdEditActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity from a simple component built on top of the app-wide component.
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout id for this screen. Every view bound below is required, so each must
        // exist in act_user_pwd_edit.
        return R.layout.act_user_pwd_edit;
    }



    /**
     * Holds the trimmed old password, captured when leaving step 1 and read only when submitting
     * in step 2.
     */
    private String mOldPassword;
    /**
     * True while on step 1. inputNewPassword sets it to false and nothing sets it back, so the
     * screen never returns to step 1.
     */
    private boolean isInputOldPasswordPage = true;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mTvTitle.setText(getString(R.string.change_password));
        mTvTitle.setVisibility(View.GONE);
        // The step description is formatted with 1 here and with 2 in inputNewPassword.
        mTvDesc.setText(String.format(getString(R.string.change_password_step), 1));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));

        // The OK button is enabled only when the current step's input is valid
        Observable.combineLatest(RxTextView.textChanges(mEtPasswordOne), RxTextView.textChanges(mEtPasswordTwo), (charSequence, charSequence2) -> {
                    // The flag is read again on every text change in either field. In step 1, any
                    // first field that is not blank after trimming passes: "  ab " trims to "ab"
                    // and enables OK. In step 2, both trimmed fields must pass
                    // E0575Util.isPasswordAllow.
                    if (isInputOldPasswordPage)
                        return !TextUtils.isEmpty(charSequence.toString().trim());
                    return E0575Util.isPasswordAllow(charSequence.toString().trim()) && E0575Util.isPasswordAllow(charSequence2.toString().trim());
                }
        )
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(aBoolean -> {
                    // Selected and enabled are set together so the button looks the same as
                    // whether it can be pressed.
                    mBtnOk.setSelected(aBoolean);
                    mBtnOk.setEnabled(aBoolean);
                });

        mBtnOk.setText(getString(R.string.get_yzm));
        // Opens the soft keyboard on the first field 500 ms after initData runs.
        new Handler().postDelayed(() -> {
            InputMethodUtils.showSoftInput(mEtPasswordOne);
        }, 500);

    }

    @BindView(R.id.ui_title_bar)
    View mTitleBar;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.et_password_one)
    EditText mEtPasswordOne;
    @BindView(R.id.et_password_two)
    EditText mEtPasswordTwo;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;


    private void inputNewPassword() {
        // The flag is flipped before field one is cleared. The text event from that setText is
        // then checked by the step-2 rule, and an empty field turns OK off.
        isInputOldPasswordPage = false;
        mTvDesc.setText(String.format(getString(R.string.change_password_step), 2));
        mTvTitle.setText(getString(R.string.set_new_pwd));
        // Must run before the clear on the next line, or the old password would be lost.
        mOldPassword = mEtPasswordOne.getText().toString().trim();
        mEtPasswordOne.setText("");
        mEtPasswordTwo.setVisibility(View.VISIBLE);

        int passwordMaxLength = E0575Util.getPasswordMaxLength();
        int passwordMinLength = E0575Util.getPasswordMinLength();
        // The hint receives the length limits in min, max order. With a minimum of 6 and a maximum
        // of 16, the resource is formatted with 6 and then 16.
        mEtPasswordOne.setHint(getString(R.string.please_input_new_password, passwordMinLength, passwordMaxLength));
        mEtPasswordTwo.setHint(getString(R.string.please_retype_pwd));


        mBtnOk.setText(getString(R.string.submit));
    }

    @OnClick(R.id.btn_ok)
    void onOkClick(View mBtnOk) {
        // The first press moves to step 2. Every later press attempts the submit.
        if (isInputOldPasswordPage)
            inputNewPassword();
        else
            updatePassWord();
    }

    private void updatePassWord() {
        // Compares the two fields' text as typed. On a mismatch it posts a toast and returns
        // without sending anything.
        if (!mEtPasswordOne.getText().toString().equals(mEtPasswordTwo.getText().toString())) {
            AppManager.postToast("两次密码不一致");
            return;
        }

        // LinkedHashMap keeps insertion order, so the action key "a" comes first, then the old
        // password, then the new one.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("a", "UpdatePassword");
        map.put("old_password", mOldPassword);
        map.put("new_password", mEtPasswordOne.getText().toString().trim());

        // On success the returned user info replaces the stored current user and the screen
        // closes.
        operUserForUserInfo(map, userInfo -> {
            E0575Util.setCurrentUserInfo(getApplicationContext(), userInfo);
            finish();
        });
    }


    @OnClick(R.id.ll_parent)
    void clickBackground(View view) {
        // Tapping the background only hides the keyboard and leaves both fields untouched.
        InputMethodUtils.hideSoftInput(this);
    }


    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    @Override
    public void finish() {
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }
}
