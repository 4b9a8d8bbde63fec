/*
 * A settings screen whose rows each open another activity or a confirmation dialog. Dagger injects
 * through the simple activity component, initView supplies the layout, and initData sets every row
 * label and starts the cache-size lookup. The clear-cache and logout rows first show a dialog;
 * clearing empties the cache folders and then calls showCacheSize again so the row shows what is
 * left. The size lookup and the clearing both run through Observables bound to this activity's
 * lifecycle.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.DialogUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.SuperTextView;

import java.io.File;

import io.reactivex.Observable;

/**
 * The settings hub (opened from the "my" tab): account, notices, privacy, advanced settings,
 * the block lists, the cache, about, and logout.
 */
public class SettingActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.stv_account_safe)
    SuperTextView mStvAccountSafe;
    @BindView(R.id.stv_notice_setting)
    SuperTextView mStvNoticeSetting;
    @BindView(R.id.stv_privacy_setting)
    SuperTextView mStvPrivacySetting;
    @BindView(R.id.stv_advanced_setting)
    SuperTextView mStvAdvancedSetting;
    @BindView(R.id.stv_blacklist)
    SuperTextView mStvBlacklist;
    @BindView(R.id.stv_my_weibo_blacklist)
    SuperTextView mStvMyWeiboBlacklist;
    @BindView(R.id.stv_other_weibo_blacklist)
    SuperTextView mStvOtherWeiboBlacklist;
    @BindView(R.id.stv_clear_cache)
    SuperTextView mStvClearCache;
    @BindView(R.id.stv_about)
    SuperTextView mStvAbout;

    /**
     * A plain explicit intent with no extras; the screen needs no arguments.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    /**
     * The component injects a NullPresenter, so this screen keeps all its logic in the activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout id instead of inflating it.
        return R.layout.act_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Labels are set in code from string resources rather than in the layout.
        mTvTitle.setText(R.string.main_setting);
        mStvAccountSafe.setLeftString(getString(R.string.account_and_safty));
        mStvNoticeSetting.setLeftString(getString(R.string.notice_setting));
        mStvPrivacySetting.setLeftString(getString(R.string.privacy_setting));
        mStvAdvancedSetting.setLeftString(getString(R.string.advanced_setting));
        mStvBlacklist.setLeftString(getString(R.string.blacklist));
        mStvMyWeiboBlacklist.setLeftString(getString(R.string.my_weibo_backlist));
        mStvOtherWeiboBlacklist.setLeftString(getString(R.string.other_weibo_backlist));
        mStvClearCache.setLeftString(getString(R.string.main_clear_cache));
        mStvAbout.setLeftString(getString(R.string.about_app));
        // Starts the asynchronous size lookup; the clear-cache row's right text stays unset until
        // it completes.
        showCacheSize();
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    /**
     * One handler serves ten ids; tv_logout has a click binding but no field.
     */
    @OnClick({R.id.stv_account_safe, R.id.stv_notice_setting, R.id.stv_privacy_setting, R.id.stv_advanced_setting,
            R.id.stv_blacklist, R.id.stv_my_weibo_blacklist, R.id.stv_other_weibo_blacklist, R.id.stv_clear_cache,
            R.id.stv_about, R.id.tv_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_account_safe:
                AccountAndSafeActivity.launch(this);
                break;
            case R.id.stv_notice_setting:
                NoticeMsgSetting.launch(this);
                break;
            case R.id.stv_privacy_setting:
                PrivacySettingActivity.launch(this);
                break;
            case R.id.stv_advanced_setting:
                AdvancedSettingActivity.launch(this);
                break;
            // BlackListActivity types: 7 the user blacklist, 5 / 6 the two post shield lists.
            case R.id.stv_blacklist:
                BlackListActivity.launch(this, 7);
                break;
            case R.id.stv_my_weibo_blacklist:
                BlackListActivity.launch(this, 5);
                break;
            case R.id.stv_other_weibo_blacklist:
                BlackListActivity.launch(this, 6);
                break;
            case R.id.stv_clear_cache:
                // Clearing is not started here; only confirming the dialog runs clearCache.
                confirmClearCache();
                break;
            case R.id.stv_about:
                AboutApp.launch(this);
                break;
            case R.id.tv_logout:
                // Logout likewise happens only through the dialog's confirm action.
                confirmLogout();
                break;
            default:
                break;
        }
    }

    private void showCacheSize() {
        Context app = getApplicationContext();
        // Adds the internal and external cache folders; getExternalCacheDir can return null, which
        // sizeOf counts as 0. Errors are only printed, so on failure the row keeps its old text.
        Observable.fromCallable(() -> sizeOf(app.getCacheDir()) + sizeOf(app.getExternalCacheDir()))
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(size -> mStvClearCache.setRightString(Formatter.formatFileSize(this, size)),
                        Throwable::printStackTrace);
    }

    private void confirmClearCache() {
        // The first listener runs clearCache; the second is null, so the other choice only closes
        // the dialog.
        DialogUtil.showAlertDialog(this, "", getString(R.string.main_hint_clear_cache),
                "", (dialog, which) -> clearCache(), "", null);
    }

    /** Glide's memory cache must be cleared on the main thread, its disk cache and the files off it. */
    private void clearCache() {
        // Runs synchronously on the calling thread before the background work is subscribed.
        E0575Util.clearCacheMemory();
        Context app = getApplicationContext();
        // The callable returns true only so the Observable emits a value; an exception from any
        // step skips the toast and the refresh.
        Observable.fromCallable(() -> {
            Glide.get(app).clearDiskCache();
            deleteContents(app.getCacheDir());
            deleteContents(app.getExternalCacheDir());
            return true;
        }).compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(done -> {
                    AppManager.postToast(getString(R.string.main_cache_cleared));
                    // Recomputes the size, so files that could not be deleted still show up in the
                    // row.
                    showCacheSize();
                }, Throwable::printStackTrace);
    }

    /**
     * Sums file lengths recursively: a folder with a 100-byte file and a subfolder holding a
     * 50-byte file gives 150. A null or missing path gives 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists())
            return 0;
        if (file.isFile())
            return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error or for an unreadable folder; that folder then
        // counts as 0.
        if (children != null)
            for (File child : children)
                size += sizeOf(child);
        return size;
    }

    private static void deleteContents(File dir) {
        // A null folder or a failed listing leaves nothing to delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null)
            return;
        // Only the contents are removed; the folder passed in is kept.
        for (File child : children) {
            // A folder is emptied before it is deleted, because File.delete fails on a non-empty
            // folder.
            if (child.isDirectory())
                deleteContents(child);
            // The result of delete is not checked, so a file that stays is still counted by the
            // next showCacheSize.
            child.delete();
        }
    }

    private void confirmLogout() {
        // Both logout calls run only in the confirm listener; the other listener is null.
        DialogUtil.showAlertDialog(this, "", getString(R.string.main_hint_logout), "", (dialog, which) -> {
            // Leave the IM account too, so the next user does not receive this one's chats.
            JMessageClient.logout();
            E0575Util.doLogout("");
        }, "", null);
    }
}
