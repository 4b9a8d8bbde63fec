/*
 * Guides a logged-in user through choosing a nickname, gender and birthday, then submits them and
 * moves on to the new-member recommendation screen. Each picker (name dialog, gender rows, date
 * dialog) writes its choice into the shared mUserInfo object and then calls updateViews.
 * updateViews copies that object onto the screen and enables the OK button only when all three are
 * set. Pressing OK sends the three fields, reloads the logged-in user from the server, stores it
 * and leaves. The back key is taken over so that two presses within two seconds close every
 * activity instead of returning to an earlier screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.UserInfoChangeEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.Network;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.DatePickerDialog;
import com.cydebex.forum.widget.EditTextDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 用户信息引导
 */

public class UserInfoGuideActivity extends BaseActivity<NullPresenter> {

    /**
     * Root layout whose background changes with the chosen gender.
     */
    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;

    @BindView(R.id.tv_desc)
    TextView mDesc;

    /**
     * Clear button beside the name; the text watcher shows it only while the name field has text.
     */
    @BindView(R.id.v_clear)
    View mVClear;

    @BindView(R.id.tv_username)
    TextView mTvUserName;

    @BindView(R.id.ll_man)
    LinearLayout mLlMan;

    @BindView(R.id.ll_woman)
    LinearLayout mLlWoman;

    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;

    @BindView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * User object read in initData; every picker writes into it and updateViews reads from it, so
     * all edits collect here until OK submits them.
     */
    private UserInfo mUserInfo;

    /**
     * Becomes true once a gender is known, from the loaded user or from a tap; nothing in this
     * class sets it back to false, and it gates the OK button.
     */
    boolean isSetSex = false;
    private boolean isSetBirthday = false;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always shows the hint rather than exiting.
     */
    private long exitTime;

    /**
     * Starts the guide only for a logged-in user; otherwise it returns without doing anything.
     */
    public static void launch(Context context) {
        if (!E0575Util.isLogin()) return;
        context.startActivity(new Intent(context, UserInfoGuideActivity.class));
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
    public void initData(@Nullable Bundle bundle) {
        mUserInfo = E0575Util.getCurrentUserInfo();

        // When offline, the screen shows a toast and closes at once, before any view is set up.
        if (!Network.isConnected(this)) {
            AppManager.postToast("网络异常");
            finish();
            return;
        }

        mDesc.setText(String.format(getString(R.string.regist_step), 3));
        mLlWoman.setSelected(false);
        mLlMan.setSelected(false);
        // Blanks the stored name so a nickname has to be entered here; because updateViews writes
        // only non-empty names, the name field keeps its layout text until the dialog returns one.
        mUserInfo.setName("");
        mTvUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button appears only while there is a name to clear; INVISIBLE keeps
                // its space in the layout so the row does not shift.
                if (TextUtils.isEmpty(editable.toString())) {
                    mVClear.setVisibility(View.INVISIBLE);
                } else {
                    mVClear.setVisibility(View.VISIBLE);
                }
            }
        });
        updateViews();
    }


    /**
     * Refreshes the screen when a user-info change event arrives, re-reading the same mUserInfo
     * object.
     */
    public void onEvent(UserInfoChangeEvent event) {
        updateViews();
    }

    /**
     * Empty or unknown fields are left as they are on screen rather than cleared, so flags set
     * earlier stay true. Example: gender "1", an empty birth time and name text "abc" give
     * isSetSex true and isSetBirthday false, so OK stays disabled.
     */
    private void updateViews() {
        if (mUserInfo == null) return;
        if (!TextUtils.isEmpty(mUserInfo.getName())) {
            mTvUserName.setText(mUserInfo.getName());
        }

        String sex = mUserInfo.getGender();
        // Gender code 1 selects the man row and 2 the woman row; any other value changes neither
        // the rows nor isSetSex.
        if ("1".equals(sex)) {
            mLlMan.setSelected(true);
            mLlWoman.setSelected(false);
            isSetSex = true;
        } else if ("2".equals(sex)) {
            mLlMan.setSelected(false);
            mLlWoman.setSelected(true);
            isSetSex = true;
        }

        if (!TextUtils.isEmpty(mUserInfo.getBirth_time())) {
            mTvBirthday.setText(mUserInfo.getBirth_time());
            isSetBirthday = true;
        }

        // OK needs all three: a gender, a birthday, and non-empty text in the name view itself
        // rather than in mUserInfo's name.
        if (isSetSex && isSetBirthday && mTvUserName.getText().toString().length() > 0) {
            mBtnOk.setEnabled(true);
            mBtnOk.setSelected(true);
        } else {
            mBtnOk.setEnabled(false);
            mBtnOk.setSelected(false);
        }
    }


    @OnClick(R.id.v_clear)
    void clearClick(View view) {
        // The view is cleared directly because updateViews never writes an empty name; the
        // updateViews call that follows then disables OK, since the name text is now empty.
        mTvUserName.setText("");
        mUserInfo.setName("");
        updateViews();
    }

    @OnClick(R.id.tv_username)
    void setUserName(View view) {
        // The dialog opens with the current name. On success the name is stored and the screen
        // refreshed; input below the minimum length only shows a toast and keeps the old name.
        new EditTextDialog(this)
                .builder()
                .setTitle(getString(R.string.please_input_username))
                .setDefultContent(mUserInfo.getName())
                .setTextLengthRange(E0575Util.getUserNameMaxLength(), E0575Util.getUserNameMinLength())
                .setOnTextResultListener(new EditTextDialog.OnTextResultListener() {
                    @Override
                    public void onResult(String inputText) {
                        mUserInfo.setName(inputText);
                        updateViews();
                    }

                    @Override
                    public void onResultTooShort() {
                        AppManager.postToast(getString(R.string.hint_too_short_nickname));
                    }
                })
                .calContentByteLength(true)
                .show();
    }

    @OnClick(R.id.btn_ok)
    void clickOkButton(View view) {
        updateUserInfo();
    }

    @OnClick({R.id.ll_man, R.id.ll_woman})
    void setSex(View view) {
        // Either row sets the gender code and switches skin and background to match, then shows
        // the gender hint again on every tap.
        if (view.getId() == R.id.ll_man) {
            isSetSex = true;
            mUserInfo.setGender("1");
            E0575Util.loadSkin(true);
            mLlParent.setBackgroundResource(R.drawable.bg_login_boy);
        } else {
            isSetSex = true;
            mUserInfo.setGender("2");
            E0575Util.loadSkin(false);
            mLlParent.setBackgroundResource(R.drawable.bg_login);
        }
        updateViews();
        AppManager.postConfirm("", getString(R.string.hint_set_gender), "知道了", null);
    }

    @OnClick(R.id.tv_birthday)
    void setBirthday(View view) {
        DatePickerDialog datePicker = new DatePickerDialog(UserInfoGuideActivity.this).builder();
        // The picker's starting date comes from the global settings and is applied only when
        // non-empty; otherwise the dialog keeps its own default.
        String initDate = E0575Util.getGlobalSetting().getUser().getBirth_time_select_init_year();
        if (!TextUtils.isEmpty(initDate)) {
            datePicker.setInitDate(initDate);
        }
        // The chosen date string is stored as-is in birth_time, and updateViews then marks the
        // birthday as set.
        datePicker.setOnDateResultListener(dateTime -> {
            mUserInfo.setBirth_time(dateTime);
            updateViews();
        })
                .show();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_userinfo_guide;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled, and it is always consumed. Example: with
        // exitTime 0, a press at 10000 ms differs by more than 2000, so it shows the hint and sets
        // exitTime to 10000. A second press at 11500 differs by 1500 and closes every activity
        // through the app manager.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                AppManager.postToast("再按一次 退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ArmsUtils.obtainAppComponentFromContext(this).appManager().killAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateUserInfo() {
        // A LinkedHashMap keeps the keys in insertion order: the action name first, then the three
        // guided fields.
        HashMap params = new LinkedHashMap<>();
        params.put("a", "UpdateImportant");
        params.put("name", mUserInfo.getName());
        params.put("gender", mUserInfo.getGender());
        params.put("birth_time", mUserInfo.getBirth_time());
        // Once operUser invokes this callback, the full logged-in user is fetched again so the
        // stored copy matches the server before leaving.
        operUser(params, data -> {
            repositoryManager.obtainRetrofitService(E0575APIService.class)
                    .getLoginUserInfo()
                    .compose(RxUtils.io_main())
                    .compose(RxLifecycleUtils.bindToLifecycle(UserInfoGuideActivity.this))
                    .subscribe(userInfo -> {
                        // A reply without an id stores nothing and leaves the user on this screen.
                        // Otherwise the new user is saved, the recommendation screen opens and
                        // this one finishes; errors go to the shared error handler.
                        if (TextUtils.isEmpty(userInfo.getId())) {
                            return;
                        }
                        E0575Util.setCurrentUserInfo(getApplicationContext(), userInfo);
                        NewMemberRecommendActivity.launch(this);
                        finish();
                    }, throwable -> rxErrorHandler.handleError(throwable));
        });
    }


}
