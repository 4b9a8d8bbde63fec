package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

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

    private SuperTextView mStvClearCache;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.main_setting);
        findViewById(R.id.btn_left).setOnClickListener(v -> finish());

        row(R.id.stv_account_safe, R.string.account_and_safty, v -> AccountAndSafeActivity.launch(this));
        row(R.id.stv_notice_setting, R.string.notice_setting, v -> NoticeMsgSetting.launch(this));
        row(R.id.stv_privacy_setting, R.string.privacy_setting, v -> PrivacySettingActivity.launch(this));
        row(R.id.stv_advanced_setting, R.string.advanced_setting, v -> AdvancedSettingActivity.launch(this));
        // BlackListActivity types: 7 the user blacklist, 5 / 6 the two post shield lists.
        row(R.id.stv_blacklist, R.string.blacklist, v -> BlackListActivity.launch(this, 7));
        row(R.id.stv_my_weibo_blacklist, R.string.my_weibo_backlist, v -> BlackListActivity.launch(this, 5));
        row(R.id.stv_other_weibo_blacklist, R.string.other_weibo_backlist, v -> BlackListActivity.launch(this, 6));
        mStvClearCache = row(R.id.stv_clear_cache, R.string.main_clear_cache, v -> confirmClearCache());
        row(R.id.stv_about, R.string.about_app, v -> AboutApp.launch(this));
        findViewById(R.id.tv_logout).setOnClickListener(v -> confirmLogout());
        showCacheSize();
    }

    private SuperTextView row(int id, int textRes, View.OnClickListener listener) {
        SuperTextView stv = findViewById(id);
        stv.setLeftString(getString(textRes));
        stv.setOnClickListener(listener);
        return stv;
    }

    private void showCacheSize() {
        Context app = getApplicationContext();
        Observable.fromCallable(() -> sizeOf(app.getCacheDir()) + sizeOf(app.getExternalCacheDir()))
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(size -> mStvClearCache.setRightString(Formatter.formatFileSize(this, size)),
                        Throwable::printStackTrace);
    }

    private void confirmClearCache() {
        DialogUtil.showAlertDialog(this, "", getString(R.string.main_hint_clear_cache),
                "", (dialog, which) -> clearCache(), "", null);
    }

    /** Glide's memory cache must be cleared on the main thread, its disk cache and the files off it. */
    private void clearCache() {
        E0575Util.clearCacheMemory();
        Context app = getApplicationContext();
        Observable.fromCallable(() -> {
            Glide.get(app).clearDiskCache();
            deleteContents(app.getCacheDir());
            deleteContents(app.getExternalCacheDir());
            return true;
        }).compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(done -> {
                    AppManager.postToast(getString(R.string.main_cache_cleared));
                    showCacheSize();
                }, Throwable::printStackTrace);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists())
            return 0;
        if (file.isFile())
            return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                size += sizeOf(child);
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            if (child.isDirectory())
                deleteContents(child);
            child.delete();
        }
    }

    private void confirmLogout() {
        DialogUtil.showAlertDialog(this, "", getString(R.string.main_hint_logout), "", (dialog, which) -> {
            // Leave the IM account too, so the next user does not receive this one's chats.
            JMessageClient.logout();
            E0575Util.doLogout("");
        }, "", null);
    }
}
