/*
 * Builds the "about this app" screen from the global setting: it shows the installed version,
 * fills one row per company contact detail that is set, and hides rows whose value is empty. The
 * version row stays visible only when the server's newest Android internal number is above the
 * local version, and it is turned into an int by dropping the dots. Tapping the version row,
 * throttled to one click per two seconds, runs updateApp. Other rows either copy a value to the
 * clipboard, offer a phone call after the CALL_PHONE permission is granted, or open the feedback
 * page.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.http.UpdateApkTask;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.utils.ClipboardUtil;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.NumberUtil;
import com.cydebex.forum.utils.PackageUtil;
import com.cydebex.forum.utils.PermissionUtil;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.widget.SuperTextView;
import com.cydebex.forum.widget.UpdateDialog;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AboutApp extends BaseActivity {

    @BindView(R.id.stv_coperation)
    SuperTextView mStvCoperation;
    @BindView(R.id.stv_wechat)
    SuperTextView mStvWechat;
    @BindView(R.id.stv_qq)
    SuperTextView mStvQq;
    @BindView(R.id.stv_phone_num)
    SuperTextView mStvPhone;
    @BindView(R.id.stv_email)
    SuperTextView mStvEmail;
    @BindView(R.id.stv_version)
    SuperTextView mStvVersion;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.v_version_line)
    View mVersionLine;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    /**
     * Local version name as an int, set in initData and compared against the server's android
     * internal number there and in doSelfUpdateCheck.
     */
    private int mCurrVersion;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.about_app));
        String currVersionName = PackageUtil.getAppVersionName(this);
        mTvVersion.setText("v " + PackageUtil.getAppVersionName(this));
        // "1.2.3" becomes 123 here. This number is compared with the server's integer, so both
        // must follow the same digit scheme.
        mCurrVersion = versionName2Int(currVersionName);

        // If the server's number is at or below the local one there is nothing to install, so the
        // version row and its separator are hidden.
        if (E0575Util.getGlobalSetting().getNewest_app_version().getAndroid_internal_num() <= mCurrVersion) {
            mStvVersion.setVisibility(View.GONE);
            mVersionLine.setVisibility(View.GONE);
        }
        // Holds the resId index of the last visible contact row. MAX_VALUE means every row is
        // hidden. Each non-empty field overwrites it in top-to-bottom order, so after the five
        // checks it points at the lowest visible row.
        int lastlineIndex = Integer.MAX_VALUE;

        GlobalSetting.OtherBean other = E0575Util.getGlobalSetting().getOther();

        if (TextUtils.isEmpty(other.getSite_company_name())) {
            mStvCoperation.setVisibility(View.GONE);
        } else {
            lastlineIndex = 0;
            mStvCoperation.setLeftString1(other.getSite_company_name());
        }

        if (TextUtils.isEmpty(other.getSite_company_wechat())) {
            mStvWechat.setVisibility(View.GONE);
        } else {
            lastlineIndex = 1;
            mStvWechat.setLeftString1(other.getSite_company_wechat());
        }

        if (TextUtils.isEmpty(other.getSite_company_qq())) {
            mStvQq.setVisibility(View.GONE);
        } else {
            lastlineIndex = 2;
            mStvQq.setLeftString1(other.getSite_company_qq());
        }

        if (TextUtils.isEmpty(other.getSite_company_phone())) {
            mStvPhone.setVisibility(View.GONE);
        } else {
            lastlineIndex = 3;
            mStvPhone.setLeftString1(other.getSite_company_phone());
        }

        if (TextUtils.isEmpty(other.getSite_company_mail())) {
            mStvEmail.setVisibility(View.GONE);
        } else {
            mStvEmail.setLeftString1(other.getSite_company_mail());
            lastlineIndex = 4;
        }


        // Adjusts the last visible row with setLineShow(0) unless that row is the email row or no
        // row is visible. For example, with only company and wechat set, lastlineIndex is 1, so
        // stv_wechat gets the call. resId is already filled here because field initializers run at
        // construction, even though it is declared further down.
        if (lastlineIndex != 4 && lastlineIndex != Integer.MAX_VALUE) {
            SuperTextView lastSuperTextView = findViewById(resId[lastlineIndex]);
            lastSuperTextView.setLineShow(0);
        }


        // throttleFirst keeps the first click and drops any others within two seconds. The
        // lifecycle binding ends the subscription with the activity.
        RxView.clicks(mStvVersion)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(o -> updateApp());

        // The launcher icon is drawn with corners rounded by 5dp, converted to pixels for this
        // screen's density.
        Glide.with(this).load(R.mipmap.ic_launcher)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(this, 5), 0)))
                .into(mIvLogo);

    }

    /**
     * Every "." is removed and the digits are parsed as one number, so "1.10" and "11.0" both give
     * 110.
     */
    private int versionName2Int(String currVersionName) {
        return NumberUtil.convertToint(currVersionName.replace(".", ""), 0);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_about_app;
    }

    /**
     * The company row is bound but its case does nothing. The other values are read from the
     * global setting at click time rather than cached from initData.
     */
    @OnClick({R.id.stv_coperation, R.id.stv_wechat, R.id.stv_qq, R.id.stv_phone_num, R.id.stv_email, R.id.stv_suggest})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_coperation:
                break;
            case R.id.stv_wechat:
                ClipboardUtil.copyToClipboard(this, E0575Util.getGlobalSetting().getOther().getSite_company_wechat());
                AppManager.postToast(this.getString(R.string.copy_to_clipboard));
                break;
            case R.id.stv_qq:
                ClipboardUtil.copyToClipboard(this, E0575Util.getGlobalSetting().getOther().getSite_company_qq());
                AppManager.postToast(this.getString(R.string.copy_to_clipboard));
                break;
            case R.id.stv_phone_num:
                // The call happens only after the user accepts the alert and then grants
                // CALL_PHONE. A denial shows a failure toast instead.
                AppManager.postAlert("", "想要打电话联系我们吗？", "", (dialog, which) -> PermissionUtil.request(this, (granted) -> {
                    if (granted)
                        callPhone(E0575Util.getGlobalSetting().getOther().getSite_company_phone());
                    else AppManager.postToast("授权失败");
                }, Manifest.permission.CALL_PHONE), "", null);
                break;
            case R.id.stv_email:
                ClipboardUtil.copyToClipboard(this, E0575Util.getGlobalSetting().getOther().getSite_company_mail());
                AppManager.postToast(this.getString(R.string.copy_to_clipboard));
                break;
            case R.id.stv_suggest:
                WebViewActivity.launch(this,E0575Util.getGlobalSetting().getOther().getFeedback_page_url());
                break;
        }
    }

    /**
     * A download URL containing "apk" is treated as a direct package. It is handed to the
     * UpdateApkTask service under the "url" extra, but only once write-storage permission is
     * granted, and a denial does nothing. Any other URL opens in a viewer, tagged with this
     * package so a browser can reuse its window for this app.
     */
    private void updateApp() {
        if (E0575Util.getGlobalSetting().getNewest_app_version().getAndroid_download_url().contains("apk")) {
            PermissionUtil.request(this, (granted) -> {
                if (granted) {
                    Intent intent = new Intent(this, UpdateApkTask.class);
                    intent.putExtra("url", E0575Util.getGlobalSetting().getNewest_app_version().getAndroid_download_url());
                    startService(intent);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            Uri uri = Uri.parse(E0575Util.getGlobalSetting().getNewest_app_version().getAndroid_download_url());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
            startActivity(intent);
        }
    }

    /**
     * ACTION_CALL dials at once without a dialer confirmation, which is why onClick requests
     * CALL_PHONE before reaching here.
     */
    private void callPhone(String phone_number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone_number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Ids of the five contact rows, in the same order as the lastlineIndex values 0 to 4 assigned
     * in initData.
     */
    private int[] resId = new int[]{R.id.stv_coperation, R.id.stv_wechat, R.id.stv_qq, R.id.stv_phone_num, R.id.stv_email};

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutApp.class));
    }

    /**
     * 检查应用是否有更新
     */
    private void doSelfUpdateCheck() {
        if (E0575Util.getGlobalSetting().getNewest_app_version().getAndroid_internal_num() <= mCurrVersion)
            return;
        new UpdateDialog(this).builder()
                .setData(E0575Util.getGlobalSetting().getNewest_app_version())
                .setCancelable(false)
                .showCanacelButton(E0575Util.getGlobalSetting().getNewest_app_version().getAndroid_must_upgrade_status())
                .show();
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View btn) {
        finish();
    }
}
