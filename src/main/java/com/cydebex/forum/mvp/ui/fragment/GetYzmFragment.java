/*
 * Drives the first step of a phone-number form whose behaviour depends on an integer mode from the
 * arguments: 0 checks a phone and password for registration, 1 and 2 check only a new phone
 * number, and 3 checks a phone and password for password recovery. Any other mode sends the
 * registration action. initData reads the mode, loads the password length rule and shapes the
 * layout. addTextWatcher then enables the submit button only while the phone and password pass
 * validation. A click sends a check request, and the outcome goes to the OnYzmSendSuccessListener
 * set by the host, which must be in place when the response arrives.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.HashMap;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class GetYzmFragment extends BaseFragment<NullPresenter> {

    /**
     * Argument keys read back in initData: a missing mode key falls back to 1 there, while a
     * fragment with no arguments at all keeps mode 0.
     */
    public static final String KEY_YZM_MODE      = "yzm_mode";
    public static final String KEY_YZM_PHONE      = "yzm_phonenum";
    @BindView(R.id.ll_password)
    View   mLlPassword;
    @BindView(R.id.view_eye)
    View   mSeePassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_get_yzm)
    Button   mBtnGetYzm;
    @BindView(R.id.view_clear)
    View     mVClear;
    @BindView(R.id.tv_agreement)
    TextView mTvagreement;
    @BindView(R.id.tv_desc)
    TextView mDesc;
    @BindView(R.id.btn_logout)
    Button   mLogout;
    /**
     * Tracks whether the password is shown. It starts true to match the eye view marked selected
     * and the visible-password input type set in initData.
     */
    private Boolean mBoolean       = true;
    private int     mMode;
    private String  mPhoneNum;
    /**
     * Filled inside the Observable in initData from the global setting. It stays null if that
     * setting is absent, and then showProtocol does nothing.
     */
    private GlobalSetting.UserBean mUserInfo;
    /**
     * Minimum length rule read by isValidPwd. It is assigned only when the Observable in initData
     * emits, with 6 to 8 as the fallback.
     */
    private GlobalSetting.UserBean.PasswordFormatBean passwordFormat;
    /**
     * Receives the outcome of getYzm. It is cleared in onDestroy, so later responses and dialog
     * clicks reach no listener.
     */
    private OnYzmSendSuccessListener mListener;

    /**
     * Packs the mode and the prefilled phone into the arguments Bundle, where initData reads them
     * back.
     */
    public static GetYzmFragment newInstance(int mode, String phone) {
        GetYzmFragment fragment = new GetYzmFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_YZM_MODE, mode);
        bundle.putString(KEY_YZM_PHONE, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnYzmSendSuccessListener(OnYzmSendSuccessListener listener) {
        mListener = listener;
    }

    /**
     * Drops the listener before the base teardown. getYzm checks for null at each use because a
     * response or a dialog click can arrive after this point.
     */
    @Override public void onDestroy() {
        mListener = null;
        super.onDestroy();
    }

    /**
     * Flips the flag and mirrors it on the eye view's selected state, then swaps the
     * transformation method. Each branch puts the cursor back at the end of the text after the
     * swap.
     */
    @OnClick(R.id.view_eye) void clickEye(View view) {
        mBoolean = !mBoolean;
        view.setSelected(mBoolean);
        if (mBoolean) {
            //如果选中，显示密码
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtPassword.setSelection(mEtPassword.getText().toString().length());
        } else {
            //否则隐藏密码
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPassword.setSelection(mEtPassword.getText().toString().length());
        }
    }

    /**
     * Focuses the phone field before emptying it. The empty text flows through addTextWatcher,
     * which hides this clear view and disables the button.
     */
    @OnClick(R.id.view_clear) void clearInput(View view) {
        mEtPhone.requestFocus();
        mEtPhone.performClick();
        mEtPhone.setText("");
    }

    /**
     * Picks the server action from the mode, treating unknown modes like registration. It posts
     * the phone and, except in modes 1 and 2, the password as well.
     */
    @OnClick(R.id.btn_get_yzm) void getYzm(View view) {
        String action;
        switch (mMode) {
            case 0:// 注册
                action = "RegisterCheckPhonePassword";
                break;
            case 1://绑定手机
                action = "AuthPhoneCheck";
                break;
            case 2://换绑手机
                action = "AuthPhoneCheck";
                break;
            case 3://找回密码
                action = "FindPwdCheckPhonePassword";
                break;
            default:
                action = "RegisterCheckPhonePassword";
                break;
        }
        // LinkedHashMap keeps insertion order, so the action key comes first among the parameters.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", action);
        // getPhoneNum strips the formatting spaces that isValidPhone adds; an empty field yields
        // null.
        final String username = getPhoneNum(mEtPhone.getText().toString()
                .trim());
        final String password = mEtPassword.getText().toString().trim();
        if (mMode == 1 || mMode == 2) {//绑定/更换手机
            params.put("new_phone_num", username);
        } else {
            params.put("phone_num", username);
            params.put("password", password);
        }
        // The request goes through RxUtils.io_main and is bound to the fragment lifecycle. Errors
        // go to the injected rxErrorHandler rather than to onNext.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .operUser(params)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(GetYzmFragment.this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override public void onNext(Result result) {
                        // An existing account is handled before the success check. With a
                        // listener, the server text is shown in a confirm dialog whose click
                        // passes the trimmed phone text, spaces included, to onAccountExist.
                        // Without a listener, the text is only toasted.
                        if ("fail_phone_existed".equals(result.action)) {//账号已经存在
                            if (null != mListener) {
                                AppManager.postConfirm("", result.value, "", (DialogInterface.OnClickListener) (dialog, which) -> {
                                    // Checked again because the dialog can be confirmed after
                                    // onDestroy has cleared the listener.
                                    if (null != mListener) {
                                        mListener.onAccountExist(mEtPhone.getText().toString().trim());
                                    }
                                });
                            } else {
                                AppManager.postToast(result.value);
                            }
                        } else if (E0575Util.isValidResult(result) && (action.equals("RegisterCheckPhonePassword") || action.equals("FindPwdCheckPhonePassword") || action.equals("AuthPhoneCheck"))) {
                            if (null != mListener) {
                                mListener.onSend(username, password, mMode);
                            }

                        }
                    }
                });
    }

    /**
     * Example: "123 4567 8901" becomes "12345678901". replaceAll treats its first argument as a
     * regex, here a single space.
     */
    private String getPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return null;
        }
        return phoneNum.replaceAll(" ", "");
    }

    @Override public void setData(@Nullable Object data) {

    }

    @Override public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    /**
     * Inflates with a null root, so the container's layout params are not applied to the layout's
     * root.
     */
    @Override public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_getyzm, null);
    }

    /**
     * Order matters: the arguments are read before the mode-specific setup, and addTextWatcher
     * runs last so its first emission sees the prefilled phone.
     */
    @Override public void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mMode = getArguments().getInt(KEY_YZM_MODE, 1);
            mPhoneNum = getArguments().getString(KEY_YZM_PHONE);
        }
        if (!TextUtils.isEmpty(mPhoneNum)) {
            mEtPhone.setText(mPhoneNum);
        }
        // Builds the password rule from the global setting's user entry and falls back to 6 to 8
        // when the setting, the user or the format is missing. It also caches the user for
        // showProtocol.
        Observable.<GlobalSetting.UserBean.PasswordFormatBean>create(e -> {
            if (null != E0575Util.getGlobalSetting()) {
                mUserInfo = E0575Util.getGlobalSetting().getUser();
            }
            GlobalSetting.UserBean.PasswordFormatBean passwordFormat = null;
            if (null != mUserInfo) {
                passwordFormat = mUserInfo.getPassword_format();
            }
            if (null == passwordFormat) {
                passwordFormat = new GlobalSetting.UserBean.PasswordFormatBean();
                passwordFormat.setMax_length(8);
                passwordFormat.setMin_length(6);
            }
            e.onNext(passwordFormat);
            e.onComplete();
        }).compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(GetYzmFragment.this))
                .subscribe((Consumer<GlobalSetting.UserBean.PasswordFormatBean>) custom -> {
                    // Stored for isValidPwd. The hint shows both bounds, for example 6 and 8 with
                    // the fallback.
                    passwordFormat = custom;
                    mEtPassword.setHint(String.format(getString(R.string.please_set_password1), custom.getMin_length(), custom.getMax_length()));
                });

        // Only mode 0 shows the agreement, only mode 1 shows logout, and modes 1 and 2 hide the
        // password row. A mode outside 0 to 3 keeps the layout as inflated.
        if (mMode == 0) {
            mTvagreement.setVisibility(View.VISIBLE);
            mLogout.setVisibility(View.GONE);
            mBtnGetYzm.setText(getString(R.string.get_yzm));
            mDesc.setText(String.format(getString(R.string.regist_step), 1));
            SpannableString agreement = new SpannableString(getString(R.string.agreement));
            // Underlines the agreement text from index 14 to its end. The string must be at least
            // 14 characters long, or setSpan throws.
            agreement.setSpan(new UnderlineSpan(), 14, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvagreement.setText(agreement);
        } else if (mMode == 2) {//更换手机
            mTvagreement.setVisibility(View.GONE);
            mLogout.setVisibility(View.GONE);
            mLlPassword.setVisibility(View.GONE);
            mEtPhone.setHint(getString(R.string.new_phone));
            mDesc.setText(String.format(getString(R.string.new_phone_step), 1));
        } else if (mMode == 3) {//找回密码
            mTvagreement.setVisibility(View.GONE);
            mLogout.setVisibility(View.GONE);
            mBtnGetYzm.setText(getString(R.string.get_yzm));
            mDesc.setText(String.format(getString(R.string.set_password_step), 1));
            mEtPhone.setHint(getString(R.string.registered_phone));
        } else if (mMode == 1) {//绑定手机
            mTvagreement.setVisibility(View.GONE);
            mLogout.setVisibility(View.VISIBLE);
            mLlPassword.setVisibility(View.GONE);
            mDesc.setText(getString(R.string.bind_phone));
        }
        // Starts with the password visible, matching the initial true of mBoolean.
        mSeePassword.setSelected(true);
        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        //结束完后弹出键盘
        new Handler().postDelayed(() -> {
            // 13 is the only length isValidPhone accepts, as in "123 4567 8901". A complete
            // prefilled phone therefore moves focus to the password; otherwise the phone field
            // gets focus with the cursor at its end.
            if (!TextUtils.isEmpty(mPhoneNum) && mPhoneNum.length() == 13) {//手机号+密码
                mEtPassword.requestFocus();
                mEtPassword.performClick();
                InputMethodUtils.showSoftInput(mEtPassword);
            } else {
                mEtPhone.requestFocus();
                mEtPhone.performClick();
                if (!TextUtils.isEmpty(mPhoneNum)) {
                    mEtPhone.setSelection(mPhoneNum.length());
                }
                InputMethodUtils.showSoftInput(mEtPhone);
            }
        }, 300);
        addTextWatcher();
    }

    /**
     * Both textChanges sources emit their current text on subscription. combineLatest therefore
     * sets the button state once at once, and again after every edit of either field.
     */
    private void addTextWatcher() {
        InitialValueObservable<CharSequence> phoneObs = RxTextView.textChanges(mEtPhone);
        Observable.combineLatest(RxTextView.textChanges(mEtPassword), phoneObs, (CharSequence password, CharSequence phone) -> {
            // The && short-circuits, so isValidPwd runs only once the phone is 13 characters long.
            // isValidPhone runs on every emission and may rewrite the field.
            return isValidPhone(phone.toString()) && isValidPwd(password.toString());
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(GetYzmFragment.this))
                .subscribe((Boolean aBoolean) -> {
                    if (aBoolean) {
                        mBtnGetYzm.setEnabled(true);
                        mBtnGetYzm.setTextColor(E0575Util.getMainColor());
                    } else {
                        mBtnGetYzm.setTextColor(getContext().getResources().getColor(R.color.semitransparent));
                        mBtnGetYzm.setEnabled(false);
                    }
                });
    }

    private boolean isValidPwd(String pwd) {
        // Modes 1 and 2 hide the password row, so they pass whatever the text. Otherwise the
        // untrimmed text must reach the minimum length; the maximum is not checked here.
        return (!TextUtils.isEmpty(pwd) && pwd.length() >= passwordFormat.getMin_length()) || mMode == 1 || mMode == 2;
    }

    private boolean isValidPhone(String phone) {
        mVClear.setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(phone))
            return false;
        int length = phone.length();
        // At 4 characters, "1234" becomes "123 4", while "123 " (left after deleting the digit
        // that followed the space) becomes "123", so deleting steps over the space. Each time the
        // cursor goes to the end.
        if (length == 4) {
            if (" ".equals(phone.substring(3))) {
                String substring = phone.substring(0, 3);
                mEtPhone.setText(substring);
                mEtPhone.setSelection(substring.length());
            } else {
                String substring = phone.substring(0, 3) + " " + phone.substring(3);
                mEtPhone.setText(substring);
                mEtPhone.setSelection(substring.length());
            }
        } else if (length == 9) {
            if (" ".equals(phone.substring(8))) {
                String substring = phone.substring(0, 8);
                mEtPhone.setText(substring);
                mEtPhone.setSelection(substring.length());
            } else {
                String substring = phone.substring(0, 8) + " " + phone.substring(8);
                mEtPhone.setText(substring);
                mEtPhone.setSelection(substring.length());
            }
        } else if (length == 13) {
            mEtPassword.requestFocus();
            mEtPassword.performClick();
            return true;
        }
        return false;
    }

    @OnClick(R.id.btn_logout) void onLogoutClick(View view) {
        E0575Util.doLogout("");
    }

    @OnClick(R.id.tv_agreement) void showProtocol(View view) {
        // Does nothing until initData has cached the user and a protocol URL is present.
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getRegistr_protocol_page_url())) {
            WebViewActivity.launch(getActivity(), mUserInfo.getRegistr_protocol_page_url());
        }
    }

    @OnClick(R.id.rl_parent) void clickBackground(View view) {
        InputMethodUtils.hideSoftInput(getActivity());
    }

    /**
     * Implemented by the host: onAccountExist gets the trimmed phone text with its spaces, and
     * onSend gets the space-free phone.
     */
    public interface OnYzmSendSuccessListener {
        void onAccountExist(String value);
        void onSend(String phone, String pwd, int mode);
    }
}
