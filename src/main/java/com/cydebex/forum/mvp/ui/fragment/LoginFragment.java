/*
 * Runs the phone-and-password login screen and the third-party sign-in buttons, handing the actual
 * work to the injected presenter. Once the views are bound, initData combines the live text of the
 * ID and password fields into one enabled-or-disabled state for the login button. The ID check
 * also reformats the phone number as the user types. Clicks arrive through one onClick switch,
 * which starts login, platform authorization, registration or the help sheet. The presenter calls
 * back showLoading/hideLoading and hideAuthDialog, so each dialog field must be built by its show
 * method before its hide method runs.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerLoginFragComponent;
import com.cydebex.forum.di.module.LoginFragModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.IView;
import com.cydebex.forum.mvp.contract.LoginFragContract;
import com.cydebex.forum.mvp.presenter.LoginFragPresenter;
import com.cydebex.forum.mvp.ui.activity.RegisterOrFindPwdActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.PermissionUtil;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;

import io.reactivex.Observable;

public class LoginFragment extends BaseFragment<LoginFragPresenter> implements LoginFragContract.View {

    @BindView(R.id.v_clear)
    View mVClear;
    @BindView(R.id.et_id)
    AutoCompleteTextView mEtId;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_qq)
    ImageView mIvQq;
    @BindView(R.id.iv_weibo)
    ImageView mIvWeibo;
    @BindView(R.id.tv_login_desc)
    TextView mTvLoingHelpDesc;
    @BindView(R.id.v_visiable)
    View mVvisiable;

    /**
     * True means the password is shown as plain text; initData marks the eye view selected to
     * match, and clickEye flips this before applying it, so the first tap switches to the hidden
     * input type.
     */
    private boolean isChecked = true;
    /**
     * Built by showAuthDialog and dereferenced by hideAuthDialog, so the presenter must only hide
     * after a show.
     */
    private CBDialogBuilder mAuthDialog;
    /**
     * Built by showLoading and dereferenced by hideLoading, so hideLoading needs a prior
     * showLoading.
     */
    private CBDialogBuilder mLoginDialog;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Passing this to LoginFragModule is how the presenter gets this view; inject then fills
        // mPresenter and the other base fields.
        DaggerLoginFragComponent
                .builder()
                .appComponent(appComponent)
                .loginFragModule(new LoginFragModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_* attributes are not applied
        // against the container.
        return inflater.inflate(R.layout.frag_login, null);
    }

    /**
     * Turns the displayed "138 1234 5678" back into "13812345678" for the presenter; an empty
     * field gives null rather than "".
     */
    private String getPhoneNum(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return s.replaceAll(" ", "");
    }

    /**
     * Flips the stored flag, mirrors it on the eye view's selected state and swaps the password
     * field between visible and hidden input types.
     */
    private void clickEye(View view) {
        isChecked = !isChecked;
        view.setSelected(isChecked);
        if (isChecked) {
            //显示明文
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Moves the cursor back to the end after the input type change so further typing
            // appends.
            mEtPassword.setSelection(mEtPassword.getText().toString().length());
        } else {
            //隐藏密码
            mEtPassword.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtPassword.setSelection(mEtPassword.getText().toString().length());
        }
    }

    private void clearInput() {
        // Focus goes back to the ID field first; clearing its text then fires a text change, which
        // runs isIdValid with length 0 and hides the clear view.
        mEtId.requestFocus();
        mEtId.performClick();
        getActivity().runOnUiThread(() -> mEtId.setText(""));
    }

    private void onLoginHelpClick() {
        // Offers two actions: reset by phone, prefilled with the current ID text and type 3, or a
        // feedback page.
        new ActionSheetDialog(getContext())
                .builder()
                .addSheetItem(getString(R.string.reset_password_by_phone),
                        i -> RegisterOrFindPwdActivity.launch(getActivity(), 3, mEtId.getText().toString().trim()))
                .addSheetItem(getString(R.string.help_feedback),
                        i -> {
                            String feedbackLoginPageUrl = E0575Util.getGlobalSetting().getOther().getFeedback_login_page_url();
                            // Uses the feedback address from the global settings and falls back to
                            // the built-in address only when that setting is empty.
                            String url = TextUtils.isEmpty(feedbackLoginPageUrl) ? "https://app.forum.example/app.php?c=other&a=feedbacklogin" : feedbackLoginPageUrl;
                            WebViewActivity.launch(getActivity(), url);
                        })
                .show();
    }

    // Formats the phone number as "xxx xxxx xxxx" while typing; valid once it reaches 13 characters
    private boolean isIdValid(String idStr) {
        // Setting text inside this method triggers another text change and reruns it. That rerun
        // sees length 3 or 5 and so does nothing. Typing "1381" (4 chars) becomes "138 1", and
        // deleting back to "138 " trims it to "138". Typing "138 12345" (9 chars) becomes "138
        // 1234 5".
        int count = idStr.length();
        mVClear.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count == 4) {
            if (" ".equals(idStr.substring(3))) {
                String stringBuilder = idStr.substring(0, 3);
                mEtId.setText(stringBuilder);
                mEtId.setSelection(stringBuilder.length());
            } else {
                StringBuilder stringBuilder = new StringBuilder(idStr);
                stringBuilder.insert(3, " ");
                mEtId.setText(stringBuilder.toString());
                mEtId.setSelection(stringBuilder.length());
            }
        } else if (count == 9) {
            if (" ".equals(idStr.substring(8))) {
                String stringBuilder = idStr.substring(0, 8);
                mEtId.setText(stringBuilder);
                mEtId.setSelection(stringBuilder.length());
            } else {
                StringBuilder stringBuilder = new StringBuilder(idStr);
                stringBuilder.insert(8, " ");
                mEtId.setText(stringBuilder.toString());
                mEtId.setSelection(stringBuilder.length());
            }
        } else if (count == 13) {
            mEtPassword.requestFocus();
            mEtPassword.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //running  permission
        PermissionUtil.request(getActivity(), null, "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");

        Observable<CharSequence> password = RxTextView.textChanges(mEtPassword);
        Observable<CharSequence> id = RxTextView.textChanges(mEtId);
        // textChanges emits the current text on subscription, so combineLatest produces a first
        // state at once. The button is enabled only when the ID is exactly 13 characters and
        // E0575Util.isPasswordAllow accepts the password. The subscription is bound to this view's
        // lifecycle.
        Observable.combineLatest(id, password, (temp1, temp2) ->
                isIdValid(temp1.toString()) && E0575Util.isPasswordAllow(temp2.toString()))
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .subscribe((result) -> {
                    if (result) {
                        mBtnLogin.setEnabled(true);
                        mBtnLogin.setTextColor(E0575Util.getMainColor());
                    } else {
                        mBtnLogin.setEnabled(false);
                        mBtnLogin.setTextColor(getContext().getResources().getColor(R.color.semitransparent));
                    }
                });
        // Starts the eye view selected so it agrees with the initial isChecked value of true.
        mVvisiable.setSelected(true);
        mPresenter.getGlobalsetting();
    }

    @Override
    public void hideAuthDialog() {
        mAuthDialog.create().hide();
        mAuthDialog.create().dismiss();
    }

    @Override
    public void showLoading() {
        // Not cancelable, so the progress dialog stays until the presenter calls hideLoading.
        mLoginDialog = new CBDialogBuilder(getContext(), R.layout.dialog_progress).setDialogAnimation(R.style.DialogAnimationSlidBottom).setCancelable(false).setMessage(getString(R.string.logining));
        mLoginDialog.create().show();
    }

    @Override
    public void hideLoading() {
        // Closes the keyboard as the login request finishes.
        InputMethodUtils.hideSoftInput(getActivity());
        mLoginDialog.create().hide();
        mLoginDialog.create().dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        AppManager.postToast(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 48 is the one used when starting registration; the returned phone goes
        // through the text watchers like typed input.
        if (requestCode == 48 && resultCode == Activity.RESULT_OK) {
            setPhoneNum(data.getStringExtra("phone"));
        }
    }

    @OnClick({R.id.ll_parent, R.id.iv_wechat, R.id.iv_qq, R.id.iv_weibo, R.id.tv_login_desc, R.id.btn_regist, R.id.btn_login, R.id.v_clear, R.id.v_visiable})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_parent:
                InputMethodUtils.hideSoftInput(getActivity());
                break;
            case R.id.iv_wechat:
                showAuthDialog(Wechat.NAME);
                break;
            case R.id.iv_qq:
                showAuthDialog(QQ.NAME);
                break;
            case R.id.iv_weibo:
                showAuthDialog(SinaWeibo.NAME);
                break;
            case R.id.btn_regist:
                Intent registerIntent = new Intent(getContext(), RegisterOrFindPwdActivity.class);
                registerIntent.putExtra("type", 0);
                registerIntent.putExtra("phone", "");
                // Type 0 with an empty phone; the result comes back to onActivityResult under code
                // 48.
                startActivityForResult(registerIntent, 48);
                break;
            case R.id.btn_login:
                // Sends the ID with its formatting spaces removed and the password trimmed.
                mPresenter.doLogin(getPhoneNum(mEtId.getText().toString().trim()), mEtPassword.getText().toString().trim());
                break;
            case R.id.v_clear:
                clearInput();
                break;
            case R.id.v_visiable:
                clickEye(view);
                break;
            case R.id.tv_login_desc:
                onLoginHelpClick();
                break;
        }
    }

    private void showAuthDialog(String shareType) {
        // Unlike the login dialog this one is cancelable; it is shown before authPlatform so the
        // presenter can close it through hideAuthDialog.
        mAuthDialog = new CBDialogBuilder(getContext(), R.layout.dialog_progress).setMessage(getContext().getString(R.string.authing)).setDialogAnimation(R.style.DialogAnimationSlidBottom).setCancelable(true);
        mAuthDialog.create().show();
        mPresenter.authPlatform(shareType);
    }

    public void setPhoneNum(String phone) {
        mEtId.setText(phone);
    }

    /**
     * Returns the field text as displayed, spaces included, unlike the private overload that
     * strips them.
     */
    public String getPhoneNum() {
        return mEtId.getText().toString();
    }
}
