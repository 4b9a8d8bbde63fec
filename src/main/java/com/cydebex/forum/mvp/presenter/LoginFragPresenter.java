/*
 * Drives the login screen through password login and third-party login with QQ, Weibo or WeChat,
 * and both end in the same routing step. Third-party login authorizes on the platform and reads
 * the profile from the platform's local store. It then exchanges the profile with the server for a
 * UserInfo, saves it, sets the push alias and tags, and only after that picks the next screen.
 * Routing sends a user without a bound phone number to registration and a user lacking required
 * data to the info guide. Any other user reaches the main screen once the global setting has been
 * reloaded and holds a login user.
 */
package com.cydebex.forum.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.BasePresenter;
import com.cydebex.forum.mvp.contract.LoginFragContract;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.ui.activity.RegisterOrFindPwdActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoGuideActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import skin.support.SkinCompatManager;

@FragmentScope
public class LoginFragPresenter extends BasePresenter<LoginFragContract.Model, LoginFragContract.View> {

    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application mApplication;
    /**
     * Replaced on every authPlatform call. The listener attached to it is the only path into
     * authComplete.
     */
    private Platform mPlatform = null;

    @Inject
    public LoginFragPresenter(LoginFragContract.Model model, LoginFragContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The name is matched against each platform's NAME constant. For example, passing QQ.NAME
     * creates a QQ platform, clears any stored authorization and requests the user profile, which
     * arrives later in the listener below.
     */
    public void authPlatform(String platform) {
        if (QQ.NAME.equals(platform)) {
            mPlatform = new QQ();
        } else if (SinaWeibo.NAME.equals(platform)) {
            mPlatform = new SinaWeibo();
        } else if (Wechat.NAME.equals(platform)) {
            mPlatform = new Wechat();
        }
        // Clearing an authorization that is still valid means showUser authorizes again instead of
        // reusing the stored account.
        if (mPlatform.isAuthValid()) {
            mPlatform.removeAccount(true);
        }
        mPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 8: showUser 请求的用户信息回调
                if (i == 8) {
                    // These values come from the platform's local store, which the showUser
                    // request fills. unionid has no typed getter and is read by its key.
                    PlatformDb platDB = platform.getDb();
                    String platformNname = platDB.getPlatformNname();
                    String unionid = platDB.get("unionid");
                    String userId = platDB.getUserId();
                    String userName = platDB.getUserName();
                    String userIcon = platDB.getUserIcon();
                    String userGender = platDB.getUserGender();
                    authComplete(platformNname, unionid, userId, userName, userIcon, userGender);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Error and cancel both close the authorization dialog, but only an error shows a
                // message, built from the throwable's toString.
                mRootView.hideAuthDialog();
                mRootView.showMessage(throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                mRootView.hideAuthDialog();
            }
        });
        mPlatform.SSOSetting(false);
        // The request is asynchronous and every outcome comes back through the listener, which is
        // why the listener is set before this call.
        mPlatform.showUser(null);
    }

    /**
     * Shows loading and logs in on an IO thread. doFinally hides the loading whether the call
     * succeeds, fails or is ended by the view's lifecycle. A null user or empty id is ignored with
     * no message, and errors go to the injected handler.
     */
    public void doLogin(String username, String pwd) {
        mRootView.showLoading();
        mModel.doLogin(username, pwd)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
                            loginSuccess(userInfo);
                        }
                    }
                });
    }

    /**
     * 登录成功·
     *
     * @param userInfo
     */
    private void loginSuccess(UserInfo userInfo) {
        // The push tag is "site_id_" followed by the site id of the stored global setting, so site
        // id 12 gives "site_id_12". A global setting with a site must already be stored.
        AppManager.postJPushEvent(userInfo.getId(), "site_id_" + E0575Util.getGlobalSetting().getSite().getId());
        // The user is saved before any navigation, so whichever screen opens next can read it.
        E0575Util.setCurrentUserInfo(BaseApplication.getInstance(), userInfo);
        // A gender of "1" loads the boy skin first and waits for it before navigating. Navigation
        // happens on success and on failure, but the main color is refreshed only on success. Any
        // other gender navigates at once.
        if ("1".equals(userInfo.getGender())) {
            SkinCompatManager.getInstance().
                    loadSkin("boy.skin", new SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {
                            E0575Util.setMainColor();
                            launchActivity(userInfo.getAuth_phone_num(), userInfo.getIs_lack_required_data());
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            launchActivity(userInfo.getAuth_phone_num(), userInfo.getIs_lack_required_data());
                        }
                    }, 0);
        } else {
            launchActivity(userInfo.getAuth_phone_num(), userInfo.getIs_lack_required_data());
        }
    }

    /**
     * The phone check comes first: an empty bound phone opens registration even when the lack flag
     * is "1". With a phone and flag "1" the info guide opens. Otherwise the global setting is
     * fetched again, and the main screen launches only if that setting has a login user.
     */
    private void launchActivity(String authPhoneNum, String isLackRequiredData) {
        if (TextUtils.isEmpty(authPhoneNum)) {
            AppManager.postNewActivity(RegisterOrFindPwdActivity.class);
        } else if ("1".equals(isLackRequiredData)) {
            UserInfoGuideActivity.launch(mRootView.getActivity());
        } else {
            mModel.getGlobalSetting()
                    .compose(RxUtils.io_main())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<GlobalSetting>(rxErrorHandler) {
                        @Override
                        public void onNext(GlobalSetting globalSetting) {
                            // A setting without login_user leaves the user on the current screen
                            // and shows no message.
                            if (globalSetting.getLogin_user() != null) {
                                E0575Util.setGlobalSetting(mApplication, globalSetting);
                                ((BaseApplication) mApplication).launchMain(null);
                            }
                        }
                    });
        }
    }

    /**
     * 第三方授权登录
     *
     * @param platformNname 平台名称
     * @param unionid       平台id
     * @param userId        openId
     * @param userName      用户昵称
     * @param userIcon      头像
     * @param userGender    用户性别
     */
    private void authComplete(String platformNname,
                              String unionid, String userId,
                              String userName, String userIcon,
                              String userGender) {
        // Maps the platform name from the profile store to the auth type sent to the server. An
        // unmatched name sends an empty type.
        String authType = "";
        if (Wechat.NAME.equals(platformNname)) {
            authType = "wechat";
        } else if (QQ.NAME.equals(platformNname)) {
            authType = "qq";
        } else if (SinaWeibo.NAME.equals(platformNname)) {
            authType = "weibo";
        }
        // userId fills both the third and the fourth argument. The lifecycle binding here comes
        // before the thread switch, and doFinally closes the auth dialog on success, error or
        // disposal.
        mModel.auth2Login(authType, unionid, userId,
                userId, userName, userIcon, userGender)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxUtils.io_main())
                .doFinally(() -> mRootView.hideAuthDialog())
                .subscribe(new ErrorHandleSubscriber<UserInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // A response without an id ends the flow silently, and doFinally still
                        // closes the dialog.
                        if (TextUtils.isEmpty(userInfo.getId())) {
                            return;
                        }
                        authLoginSuccess(userInfo);
                    }
                });
    }

    /**
     * 第三方授权登录成功后处理流程
     *
     * @param userInfo
     */
    private void authLoginSuccess(UserInfo userInfo) {
        // Unlike password login, this path saves the user and routes only after
        // registerPushService has set the push alias and tags.
        E0575Util.setCurrentUserInfo(mApplication, userInfo);
        registerPushService(mApplication, userInfo);
    }

    /**
     * 跳转页面
     *
     * @param userInfo
     */
    private void authLaunch(UserInfo userInfo) {
        // Follows the same routing rules as launchActivity. The difference is that registration
        // opens directly with the arguments 1 and "", and the guide is started from the
        // application context.
        if (TextUtils.isEmpty(userInfo.getAuth_phone_num())) {
            RegisterOrFindPwdActivity.launch(mRootView.getActivity(), 1, "");
        } else if ("1".equals(userInfo.getIs_lack_required_data())) {
            UserInfoGuideActivity.launch(mApplication);
        } else {
            mModel.getGlobalSetting()
                    .compose(RxUtils.io_main())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<GlobalSetting>(rxErrorHandler) {
                        @Override
                        public void onNext(GlobalSetting globalSetting) {
                            if (globalSetting.getLogin_user() != null) {
                                E0575Util.setGlobalSetting(mApplication, globalSetting);
                                ((BaseApplication) mApplication).launchMain(null);
                            }
                        }
                    });
        }
    }

    /**
     * 设置推送别名和标签，完成后跳转页面
     */
    private void registerPushService(Context context, UserInfo userInfo) {
        // With a real site tag, routing waits for the push library's alias-and-tags callback. That
        // callback routes whatever the response code is and only logs codes other than zero. The
        // tag "site_id_0" skips registration and routes at once.
        String id = userInfo.getId();
        String siteTag = "site_id_" + E0575Util.getGlobalSetting().getSite().getId();
        Consumer<Integer> launchConsumer = integer -> {
            Log.d(TAG, "accept: " + integer);
            authLaunch(userInfo);
        };
        // just(2) emits one value on each subscribe, so every subscribe runs authLaunch exactly
        // once. The value 2 itself is only logged.
        final Observable<Integer> observable = Observable.just(2);
        if (!"site_id_0".equals(siteTag)) {
            Set<String> tag = new HashSet<>();
            tag.add(siteTag);
            JPushInterface.setAliasAndTags(context,
                    id,
                    tag,
                    (responseCode, alias, tags1) -> {
                        observable.subscribe(launchConsumer);
                        if (responseCode != 0) {
                            Log.e("JPush", "Error Code: " + responseCode + "! " + alias);
                        }
                    });
        } else {
            observable.subscribe(launchConsumer);
        }
    }

    /**
     * 获取后台配置
     */
    public void getGlobalsetting() {
        // Retried up to two times, two seconds apart, before the error reaches the handler. The
        // setting is stored only when it carries newest_app_version.
        mModel.getGlobleSetting()
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribe(new ErrorHandleSubscriber<GlobalSetting>(rxErrorHandler) {
                    @Override
                    public void onNext(GlobalSetting setting) {
                        if (setting.getNewest_app_version() != null) {
                            E0575Util.setGlobalSetting(mRootView.getActivity(), setting);
                        }
                    }
                });
    }
}
