/*
 * Runs the phone-verification step that follows register, forgot-password, bind-phone and
 * change-phone screens. It sends a text or voice code to the number from the launching Intent,
 * shows a resend countdown, and submits the typed code with an action name chosen by the type. The
 * fields isCanSendYzm, doVoiceAuthOper and bVoiceAuthClicked, shared by getAuthCode, startTimer,
 * clickDesc and doOk, decide which send path runs and what the submit reports. Code sending must
 * follow initData's registration of the SMS SDK handler, and the overridden finish asks for
 * confirmation unless bBack is already true.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.eventbus.EventBus;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.UserInfoChangeEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SmsActivity extends BaseActivity<NullPresenter> {
    /**
     * Intent extra keys; launch writes all four and initData reads them back, with type defaulting
     * to 0 when absent.
     */
    public static final String KEY_PHONE = "phone_number";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TYPE = "type";//0、注册 1、绑定 2、更换 3、忘记密码
    public static final String KEY_OLD_PHONE = "old_phone";


    private static final int SMS_AUTH = 2;
    private static final int SMS_VOICE_AUTH = 1;

    @BindView(R.id.tv_send_yzm)
    TextView mTvSend;
    @BindView(R.id.tv_phonenum)
    TextView mTvPhonenum;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.tv_voice_desc)
    TextView mTvVoiceDesc;
    @BindView(R.id.tv_desc)
    TextView mDesc;

    @BindView(R.id.ui_title_bar)
    View mTitleBar;
    @BindView(R.id.v_clear)
    View mVClear;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Countdown length in seconds, parsed from the global setting's life_time; startTimer emits
     * this many ticks.
     */
    private int resendInterval;
    /**
     * Send mode from the global setting; only the value "client" routes text codes through the SMS
     * SDK instead of the server.
     */
    private String mSmsType;
    /**
     * Gate for server-side code sends: set true in initData, cleared when a send starts, and set
     * again only when the countdown completes.
     */
    private boolean isCanSendYzm = false;
    /**
     * When true, the next getAuthCode requests a voice code and bypasses the isCanSendYzm gate;
     * tapping the send label resets it to false.
     */
    private boolean doVoiceAuthOper = false;
    /**
     * Set once the user picks the voice option and never cleared here, so every later submit sends
     * is_send_phone_yzm as "1".
     */
    private boolean bVoiceAuthClicked = false;

    //为false时，finish()会先弹框确认是否退出
    private boolean bBack = false;

    /**
     * Shorthand for flows that have no old number; it passes an empty oldPhone.
     */
    public static void launch(Context context, int type, String phoneNumber, String password) {
        launch(context, type, phoneNumber, password, "");
    }

    /**
     * Starts this screen from any Context; type follows the 0–3 scheme used by mType.
     */
    public static void launch(Context context, int type, String phoneNumber, String password, String oldPhone) {
        Intent intent = new Intent(context, SmsActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PHONE, phoneNumber);
        intent.putExtra(KEY_PASSWORD, password);
        intent.putExtra(KEY_OLD_PHONE, oldPhone);
        context.startActivity(intent);
    }

    private String mPhoneNumber;
    private String mPassword;
    private int mType;//0、注册 1、绑定 2、更换 3、忘记密码
    private String mOldPhonenum;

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
        return R.layout.act_sms;
    }


    /**
     * Reads the Intent, titles the page by type, applies the code-length and voice options from
     * the global settings, then sends the first code at once.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        mPhoneNumber = intent.getStringExtra(KEY_PHONE);
        mPassword = intent.getStringExtra(KEY_PASSWORD);
        mType = intent.getIntExtra(KEY_TYPE, 0);
        mOldPhonenum = intent.getStringExtra(KEY_OLD_PHONE);
        mTvTitle.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // A type outside 0–3 leaves the layout's default title and description.
        if (mType == 0) {
            mTvTitle.setText(getString(R.string.new_register));
            mDesc.setText(String.format(getString(R.string.regist_step), 2));
        } else if (mType == 3) {
            mTvTitle.setText(getString(R.string.reset_password));
            mDesc.setText(String.format(getString(R.string.set_password_step), 2));
            mBtnOk.setText(getString(R.string.reset_complete));
        } else if (mType == 2) {
            mTvTitle.setText(getString(R.string.edit_phone));
            mDesc.setText(String.format(getString(R.string.new_phone_step), 2));
        } else if (mType == 1) {
            mTvTitle.setText(getString(R.string.bind_phone));
            mDesc.setText(getString(R.string.bind_phone));
        }

        GlobalSetting globalSetting = E0575Util.getGlobalSetting();
        mSmsType = globalSetting.getSmsyzm().getType();
        // Integer.valueOf throws NumberFormatException if life_time is not a plain integer, which
        // would stop initData here.
        resendInterval = Integer.valueOf(globalSetting.getSmsyzm().getLife_time());

        isCanSendYzm = true;

        // RxBinding emits the current text on subscribe, so checkParams runs once with an empty
        // string and the OK button starts disabled.
        RxTextView.textChanges(mEtYzm)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(charSequence -> {
                    String smsYzm = charSequence.toString();
                    checkParams(smsYzm);
                });

        mTvPhonenum.setText(formatPhoneNum(mPhoneNumber));

        if ("1".equals(globalSetting.getSmsyzm().getIs_allow_phone())) {
            mTvVoiceDesc.setVisibility(View.VISIBLE);
        } else {
            mTvVoiceDesc.setVisibility(View.GONE);
        }

        // The code field's maximum length comes from the setting; with an empty length no filter
        // is applied and input is unbounded.
        if (!TextUtils.isEmpty(E0575Util.getGlobalSetting().getSmsyzm().getLength())) {
            InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(E0575Util.getGlobalSetting().getSmsyzm().getLength()))};
            mEtYzm.setFilters(filters);
        }

        // Shows the keyboard on the code field 300 ms after setup, delivering on the main thread.
        Observable.just(1).delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        InputMethodUtils.showSoftInput(mEtYzm);
                    }
                });


        // The handler must be registered before getAuthCode, since the client-mode path calls the
        // SDK immediately and its failures are reported only through that handler.
        initSmsSdk();
        getAuthCode();
    }

    /**
     * Groups an 11-character number as 3-4-4, e.g. "12345678901" becomes "123 4567 8901"; any
     * other length or an empty input yields an empty label.
     */
    private String formatPhoneNum(String plainPhoneNum) {

        if (TextUtils.isEmpty(plainPhoneNum) || plainPhoneNum.length() != 11) {
            return "";
        }

        return plainPhoneNum.substring(0, 3) + " " + plainPhoneNum.substring(3, 7) + " " + plainPhoneNum.substring(7, 11);
    }

    /**
     * Registers one SDK callback that is silent on success and toasts on failure; any result other
     * than -1 counts as failure, and data is cast to Throwable.
     */
    private void initSmsSdk() {
        EventHandler eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result != -1) {
                    //失败时从错误信息中取出最后一对引号内的描述进行提示
                    ((Throwable) data).printStackTrace();
                    // E.g. a message ending {"detail":"code wrong"} yields the toast "code wrong";
                    // without "detail", or when the opening quote would sit at index 0, the whole
                    // message is toasted.
                    String msg = data.toString();
                    if (msg.contains("detail")) {
                        int lastIndexQuotes = msg.lastIndexOf("\"");
                        int firstIndexQuotes = -1;
                        if (lastIndexQuotes > 0) {
                            firstIndexQuotes = msg.substring(0, lastIndexQuotes).lastIndexOf("\"");
                        }
                        if (lastIndexQuotes > 0 && firstIndexQuotes > 0) {
                            String desc = msg.substring(firstIndexQuotes + 1, lastIndexQuotes);
                            AppManager.postToast(desc);
                            return;
                        }
                    }
                    AppManager.postToast(msg);
                }
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    /**
     * Disables the label so it cannot be tapped during the countdown, and forces the text path
     * even after an earlier voice request.
     */
    @OnClick(R.id.tv_send_yzm)
    void mTvSend(View view) {
        mTvSend.setEnabled(false);
        doVoiceAuthOper = false;
        getAuthCode();
    }

    /**
     * Builds the request in insertion order (LinkedHashMap) and picks the action by type; bBack is
     * set before any navigation so that finish() closes without the confirmation prompt.
     */
    @OnClick(R.id.btn_ok)
    void doOk(View view) {
        HashMap map = new LinkedHashMap<>();
        // Types 1 and 2 share AuthPhoneEdit; only type 2 also sends the old number.
        if (mType == 2 || mType == 1) {//bind or change phone
            if (mType == 2) {
                map.put("old_phone_num", mOldPhonenum);
            }
            map.put("new_phone_num", mPhoneNumber);
            map.put("sms_yzm", mEtYzm.getText().toString().trim());
            map.put("is_send_phone_yzm", bVoiceAuthClicked ? "1" : "0");
            map.put("a", "AuthPhoneEdit");
            operUser(map, result -> {
                bBack = true;
                UserInfo userInfo = E0575Util.getCurrentUserInfo();
                // Stores a masked number locally, e.g. "12345678901" becomes "123****8901"; a
                // number shorter than four characters would throw here.
                userInfo.setAuth_phone_num(mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(mPhoneNumber.length() - 4, mPhoneNumber.length()));
                E0575Util.setCurrentUserInfo(getApplicationContext(), userInfo);
                EventBus.getDefault().post(new UserInfoChangeEvent(userInfo));

                // Binding clears the whole activity stack and goes to the main screen, or to the
                // profile guide while is_lack_required_data is "1"; changing the number just
                // closes this screen.
                if (mType == 1) {
                    ArmsUtils.obtainAppComponentFromContext(SmsActivity.this).appManager().killAll();
                    if (!"1".equals(E0575Util.getCurrentUserInfo().getIs_lack_required_data())) {
                        Intent intent = new Intent(SmsActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//Activity退栈;最顶层的Activity如果已存在则销毁，重新创建，其他Activity退栈
                        startActivity(intent);
                    } else {
                        ArmsUtils.obtainAppComponentFromContext(SmsActivity.this).appManager().startActivity(UserInfoGuideActivity.class);
                    }
                } else {
                    finish();
                }
            });
        } else {
            // Type 0 registers and any other type here (3) resets the password, both sending the
            // chosen password with the code.
            map.put("a", mType == 0 ? "RegisterInfo" : "FindPwdReset");
            map.put("phone_num", mPhoneNumber);
            map.put("sms_yzm", mEtYzm.getText().toString().trim());
            map.put("is_send_phone_yzm", bVoiceAuthClicked ? "1" : "0");
            map.put("password", mPassword);
            // Nothing happens unless the returned user carries a non-empty login key, which leaves
            // bBack false and the exit prompt active.
            operUserForUserInfo(map, userInfo -> {
                String loginKey = userInfo.getLogin_key();
                if (!TextUtils.isEmpty(loginKey)) {
                    bBack = true;
                    if (mType == 0) {
                        loginSuccess(userInfo);
                    } else {
                        // After a reset the user is sent through logout so they sign in again with
                        // the new password.
                        AppManager.postConfirm("", getString(R.string.reset_password_and_login), getString(R.string.login_right_now), (dialog, which) -> {
                            E0575Util.doLogout("restart_by_self");
                        });
                    }
                }
            });
        }
    }

    /**
     * Applies the gender-based skin, posts the push-registration event with the site tag, saves
     * the user, then routes: no verified phone goes back to RegisterOrFindPwdActivity, missing
     * profile data opens the guide, otherwise settings are refreshed before entering the main
     * screen.
     */
    private void loginSuccess(UserInfo userInfo) {
        E0575Util.loadSkin("1".equals(userInfo.getGender()));

        AppManager.postJPushEvent(userInfo.getId(), "site_id_" + E0575Util.getGlobalSetting().getSite().getId());

        E0575Util.setCurrentUserInfo(getApplicationContext(), userInfo);

        if (TextUtils.isEmpty(userInfo.getAuth_phone_num())) {
            AppManager.postNewActivity(RegisterOrFindPwdActivity.class);
            finish();
        } else if ("1".equals(userInfo.getIs_lack_required_data())) {
            UserInfoGuideActivity.launch(this);
            finish();
        } else {
            updateGlobalsetting();
        }
    }

    /**
     * Refetches global settings now that a user is logged in; the activity moves on only when the
     * response includes login_user, otherwise it stays open.
     */
    private void updateGlobalsetting() {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getGlobalSetting()
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<GlobalSetting>(rxErrorHandler) {
                    @Override
                    public void onNext(GlobalSetting globalSetting) {
                        if (globalSetting == null || globalSetting.getLogin_user() == null) {
                            return;
                        } else {
                            E0575Util.setGlobalSetting(SmsActivity.this, globalSetting);
                            AppManager.postNewActivity(MainActivity.class);
                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.ll_parent)
    void clickBackground(View view) {
        InputMethodUtils.hideSoftInput(this);
    }

    /**
     * Chooses among three send paths: SDK text code (client mode), SDK voice code, or a server
     * request whose success callback starts the countdown.
     */
    void getAuthCode() {
        // Text codes in "client" mode go straight to the SMS SDK. This path skips the isCanSendYzm
        // gate and starts the countdown at once.
        if ("client".equals(mSmsType) && !doVoiceAuthOper) {
            SMSSDK.getVerificationCode("86", mPhoneNumber);
            startTimer();
            return;
        }

        // A text request arriving while a send or countdown is in progress is dropped; voice
        // requests pass through.
        if (!isCanSendYzm && !doVoiceAuthOper) {
            return;
        }
        // Cleared before the request so a second tap cannot send twice; the voice path never
        // starts a timer, so the gate stays closed after a voice send.
        isCanSendYzm = false;

        if (doVoiceAuthOper) {
            SMSSDK.getVoiceVerifyCode("86", mPhoneNumber);
        } else {
            HashMap map = new LinkedHashMap<>();
            // The action name and phone key differ by flow; for a type outside 0–3 the map stays
            // empty and is still sent.
            if (mType == 2 || mType == 1) {
                map.put("a", "AuthPhoneSmsYzm");
                map.put("new_phone_num", mPhoneNumber);
            } else if (mType == 3 || mType == 0) {
                map.put("a", mType == 0 ? "RegisterSmsYzm" : "FindPwdSmsYzm");
                map.put("phone_num", mPhoneNumber);
            }
            operUser(map, result -> startTimer());
        }
    }

    /**
     * Counts down with one tick per second starting immediately, updating the send label on the
     * main thread and re-enabling sending when the ticks run out.
     */
    private void startTimer() {
        Flowable.intervalRange(0, resendInterval, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long i) throws Exception {
                        if (mTvSend != null) {
                            // Label is resendInterval minus the tick index plus a seconds suffix,
                            // e.g. with 60 it shows 60, 59 … 1.
                            RxTextView.text(mTvSend).accept(resendInterval - i + "秒");
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The null checks skip updates once the view binding's unbind has cleared
                        // the field, since the countdown is not tied to the activity lifecycle.
                        if (mTvSend != null) {
                            mTvSend.setEnabled(true);
                            mTvSend.setSelected(true);
                            isCanSendYzm = true;
                            RxTextView.text(mTvSend).accept(getString(R.string.resend));
                        }
                    }
                })
                .subscribe();
    }

    /**
     * Offers two choices: a voice code, confirmed through an alert that uses the server's message
     * when present, or the feedback web page, which falls back to a built-in address when the
     * setting is empty.
     */
    @OnClick(R.id.tv_voice_desc)
    void clickDesc(View view) {
        String phone_operate_alert_message = E0575Util.getGlobalSetting().getSmsyzm().getPhone_operate_alert_message();
        new ActionSheetDialog(this).builder()
                .addSheetItem(getString(R.string.get_voice_sms), item -> {
                    AppManager.postAlert(getString(R.string.voice_sms),
                            TextUtils.isEmpty(phone_operate_alert_message) ? getString(R.string.get_phone_sms) : phone_operate_alert_message,
                            "知道了", (dialog, which) -> {
                                // The confirm button switches the next send to voice and records
                                // it for the submit flag before sending.
                                doVoiceAuthOper = true;
                                bVoiceAuthClicked = true;
                                getAuthCode();
                            },
                            getString(R.string.cancel), null);
                })
                .addSheetItem(getString(R.string.help_feedback), item -> {
                    String feedbackUrl = E0575Util.getGlobalSetting().getOther().getFeedback_login_page_url();
                    WebViewActivity.launch(this, TextUtils.isEmpty(feedbackUrl) ? "https://app.forum.example/app.php?c=other&a=feedbacklogin" : feedbackUrl);
                })
                .show();
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    /**
     * Receives the typed code, not a phone number; fewer than 4 characters keeps OK disabled and
     * dimmed, and any text shows the clear button.
     */
    void checkParams(String inputPhoneNum) {
        if (TextUtils.isEmpty(inputPhoneNum) || inputPhoneNum.length() < 4) {
            mBtnOk.setEnabled(false);
            mBtnOk.setTextColor(getResources().getColor(R.color.semitransparent));
        } else {
            mBtnOk.setEnabled(true);
            mBtnOk.setTextColor(E0575Util.getMainColor());
        }

        if (!TextUtils.isEmpty(inputPhoneNum)) {
            mVClear.setVisibility(View.VISIBLE);
        } else {
            mVClear.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.v_clear)
    void clearClick(View view) {
        mEtYzm.setText("");
    }


    /**
     * Drops every SMS SDK handler, including the one registered in initSmsSdk, so failures no
     * longer post toasts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * Closes directly when bBack is true; otherwise it asks first, and confirming sets bBack and
     * calls finish again, while cancelling keeps it false.
     */
    @Override
    public void finish() {
        if (bBack) {
            super.finish();
        } else {
            AppManager.postAlert(getString(R.string.finish_soon), getString(R.string.sure_back), getString(R.string.ok), (dialog, which) -> {
                bBack = true;
                finish();
            }, getString(R.string.cancel), (dialog, which) -> bBack = false);
        }
    }
}
