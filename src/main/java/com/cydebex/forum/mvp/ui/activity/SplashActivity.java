/*
 * Runs the splash screen and sends the user on to the main screen, a web page, an ad fragment or a
 * login fragment. setupActivityComponent injects the presenter. initData then hands the launch
 * intent to that presenter, unless the device is offline. The contract callbacks showAdFragment
 * and showLoginFragment add fragments into fl_container. toMain builds the next Intent from a URL
 * and from the presenter's mStartType and mPushMessage, then finishes the splash. A second back
 * press within two seconds exits the whole app.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSplashComponent;
import com.cydebex.forum.di.module.SplashModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.contract.SplashContract;
import com.cydebex.forum.mvp.model.entity.PushMessage;
import com.cydebex.forum.mvp.presenter.SplashPresenter;
import com.cydebex.forum.mvp.ui.fragment.AdFragment;
import com.cydebex.forum.mvp.ui.fragment.LoginFragment;
import com.cydebex.forum.utils.AndroidWorkaround;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.Network;

/**
 * <p>启动页</p>
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_splash;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and a SplashModule bound to this view, then
        // injects the presenter, error handler and repository manager into the base fields.
        DaggerSplashComponent
                .builder()
                .appComponent(appComponent)
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // When offline, only a toast is shown and the presenter is never started, so the splash
        // stays on screen with nothing loading.
        if (!Network.isConnected(this)) {
            AppManager.postToast("网络异常");
            return;
        }
        // The layout workaround is applied only on devices that report a navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // mPresenter must already be injected here; it reads start type and push data from the
        // launch intent.
        mPresenter.init(getIntent());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    /** Pushes are shown by MainActivity; the splash only passes PUSH_MSG_DATA on. */
    @Override
    public void onReceived(PushMessage pushMessage, boolean isforegound) {
    }

    /**
     * Three routes, each ending in finish(). A non-empty URL with a start type other than
     * "type_from_background" is wrapped as a "webview" PushMessage and handed to MainActivity. A
     * non-empty URL with the background start type opens WebViewActivity directly. An empty or
     * null URL goes to MainActivity with the presenter's stored push string, if any.
     */
    public void toMain(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!"type_from_background".equals(mPresenter.mStartType)) {
                //如果不是后台启动，就是前台位置启动，也是广告启动
                PushMessage pushMessage = new PushMessage();
                pushMessage.setPush_type("webview");
                pushMessage.setUrl(url);
                // Serialized with the app-wide Gson instance, so MainActivity receives the same
                // JSON form as a real push.
                String jsonString = ArmsUtils.obtainAppComponentFromContext(this).gson().toJson(pushMessage);
                Intent intent = new Intent(this, MainActivity.class);
                // The extra is attached only when serialization produced non-empty text.
                if (!TextUtils.isEmpty(jsonString)) {
                    intent.putExtra("PUSH_MSG_DATA", jsonString);
                }
                // CLEAR_TOP reuses an existing MainActivity in the task and drops any activities
                // stacked above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else {
                //如果是后台启动，且广告启动
                WebViewActivity.launch(this, url);
            }

        } else {
            Intent intent = new Intent(this, MainActivity.class);
            if (!TextUtils.isEmpty(mPresenter.mPushMessage))
                intent.putExtra("PUSH_MSG_DATA", mPresenter.mPushMessage);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always show the prompt.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at t=10000 shows the toast and stores 10000; a press at 11500
            // differs by 1500, which is not over 2000, so the app exits. Returning true swallows
            // the back key either way.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                AppManager.postToast("再按一次 退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ArmsUtils.obtainAppComponentFromContext(this).appManager().appExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showAdFragment() {
        Bundle bundle = new Bundle();
        // The ad fragment gets the start type through its arguments so it can choose its own
        // route.
        bundle.putString("start_type", mPresenter.mStartType);
        AdFragment adFragment = new AdFragment();
        adFragment.setArguments(bundle);
        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost of
        // losing this add on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container,adFragment)
                .commitAllowingStateLoss();
    }
    @Override
    public void showLoginFragment() {
        // Tagged with the class's simple name so findPassword can look the fragment up again.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container,new LoginFragment(), LoginFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
    /**
     * Does nothing unless the login fragment was added. Otherwise it passes the mode 3 as given,
     * together with the phone number typed there.
     */
    public void findPassword() {
        Fragment loginFragment = getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getSimpleName());
        if(loginFragment != null){
            RegisterOrFindPwdActivity.launch(this, 3, ((LoginFragment)loginFragment).getPhoneNum());
        }
    }
}
