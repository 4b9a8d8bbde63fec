/*
 * Picks the first screen the splash view shows from the launching Intent and the login state. init
 * copies two extras into public fields, may schedule a kick-out notice, then asks the view for
 * either the login or the ad fragment.
 */
package com.cydebex.forum.mvp.presenter;

import android.content.Intent;

import com.cydebex.forum.R;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BasePresenter;
import com.cydebex.forum.mvp.contract.SplashContract;
import com.cydebex.forum.utils.DialogUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Splash presenter: shows the ad page when the user is logged in, otherwise the login page.
 *
 */
public class SplashPresenter extends BasePresenter<SplashContract.Model,
    SplashContract.View> {

    /**
     * Package-private so that the members injector in this package can assign it.
     */
    @Inject
    IRepositoryManager repositoryManager;
    /**
     * 启动intent中携带的推送消息数据
     */
    public String mPushMessage;

    /**
     * Splash操作类型，例如重启app，登录错误等
     */

    public String mStartType;

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView ) {
        super(model, rootView);
    }

    public void init(Intent intent) {
        mPushMessage = intent.getStringExtra("PUSH_MSG_DATA");

        mStartType = intent.getStringExtra("start_type");
        // The literal is the receiver, so a missing extra (null) just fails the match.
        if ("restart_app_by_kickout".equals(mStartType)) {
            //提示踢出
            Observable.just(1)
                .delay(1, TimeUnit.SECONDS)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(integer -> DialogUtil.showConfirmDialog(mRootView.getContext(),
                    mRootView.getContext().getString(R.string.kick_out_desc),
                    mRootView.getContext().getString(R.string.ok)
                    , null));
        }

        // Login is shown whenever E0575Util.isLogin() is false or start_type is login_error, so a
        // logged-in user started with login_error still gets the login fragment.
        if (!E0575Util.isLogin() || "login_error".equals(mStartType)) {
            mRootView.showLoginFragment();
        } else {
            mRootView.showAdFragment();
        }

    }




}
