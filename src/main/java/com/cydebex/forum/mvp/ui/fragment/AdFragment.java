/*
 * Decides on the splash screen whether to show a launch ad, then hands off to the main screen.
 * initData either reuses a cached global setting and user (when started from the background) or
 * fetches login info, stores it, applies a skin, and then fetches and caches the global setting.
 * updateViews checks the ad image URL and the show dates, and showAdView shows the ad with a
 * countdown. Every path ends in toMain, and only a tap on the ad image passes the ad's jump URL.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import multi_image_selector.utils.TimeUtils;
import com.cydebex.forum.widget.CountDownView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import skin.support.SkinCompatManager;

public class AdFragment extends BaseFragment<NullPresenter> {


    /**
     * AdFragment_ViewBinding fills these four views and sets them back to null on unbind, which is
     * why the delayed and lifecycle code checks mCountDownView for null.
     */
    @BindView(R.id.rl_countdown)
    RelativeLayout mRlCountDown;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.count_down)
    CountDownView mCountDownView;


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_ad, null);
    }

    private void updateViews(GlobalSetting globalSetting) {

        // With no ad image URL the ad is skipped at once and main opens with an empty jump URL.
        if (TextUtils.isEmpty(globalSetting.getAdv().getLaunch_app().getImage_url())) {
            toMain("");
        } else {
            // The show-date check runs on an IO thread and its result arrives on the main thread,
            // bound to this fragment's lifecycle. An entry matches when it occurs anywhere inside
            // the current-minute string, so a shorter entry covers more minutes. A null or empty
            // show_date list never matches and leads to main.
            Observable.create(e -> {
                String[] showDate = globalSetting.getAdv().getLaunch_app().getShow_date();
                boolean formatFound = false;
                if (showDate != null) {
                    String date = TimeUtils.getCurrentMinute();
                    for (String s : showDate) {
                        if (date.contains(s)) {
                            formatFound = true;
                            break;
                        }
                    }
                }
                e.onNext(formatFound);
                e.onComplete();
            }).compose(RxUtils.io_main())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .subscribe(o -> {
                        // True means at least one show_date entry was found in the current minute.
                        if ((boolean) o) {
                            showAdView(globalSetting);
                        } else {
                            toMain("");
                        }

                    });
        }


    }

    private void showAdView(GlobalSetting globalSetting) {
        Glide.with(this).load(globalSetting.getAdv().getLaunch_app().getImage_url())
                .into(mIvAd);
        // Tapping the countdown skips to main without a URL; tapping the ad also stops the
        // countdown but passes the launch ad's jump URL.
        mCountDownView.setOnClickListener(view -> {
            mCountDownView.stop();
            toMain("");
        });
        mIvAd.setOnClickListener(view -> {
            mCountDownView.stop();
            toMain(globalSetting.getAdv().getLaunch_app().getJump_url());
        });
        mRlCountDown.setVisibility(View.VISIBLE);
        mCountDownView.setOnTickListener(() -> toMain(""));
        // The countdown length comes from the setting's show_time.
        mCountDownView.setDurationTime(globalSetting.getAdv().getShow_time());
        // The countdown starts one second after the ad is set up. The null check covers the views
        // having been unbound during that second.
        new Handler().postDelayed(() -> {
            if (mCountDownView != null) {
                mCountDownView.start();
            }
        }, 1000);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() must not be null here. The cached path is used only when start_type is
        // type_from_background and both the global setting and the user info are cached. If any
        // piece is missing, the full network refresh runs.
        if ("type_from_background".equals(getArguments().getString("start_type"))
                && E0575Util.getGlobalSetting() != null
                && E0575Util.getCurrentUserInfo() != null) {
            updateViews(E0575Util.getGlobalSetting());
        } else {
            updateUserData();
        }

    }

    private void updateUserData() {
        // Key a names the requested action, here LoginInfo.
        HashMap param = new LinkedHashMap();
        param.put("a", "LoginInfo");
        // The user info is stored first. The push tag needs the site id, so it is posted once the
        // global setting has been fetched.
        operUserForUserInfo(param, loginUserInfo -> {
            E0575Util.setCurrentUserInfo(BaseApplication.getInstance(), loginUserInfo);
            loadSkin(loginUserInfo.getGender());
            repositoryManager.obtainRetrofitService(E0575APIService.class)
                    .getGlobalSetting()
                    .compose(RxUtils.io_main())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .subscribe(new ErrorHandleSubscriber<GlobalSetting>(rxErrorHandler) {
                        @Override
                        public void onNext(GlobalSetting globalSetting) {
                            // A setting without login_user is neither cached nor shown, and goes
                            // straight to main.
                            if (globalSetting.getLogin_user() != null) {
                                // Cached with the application context, so the stored setting does
                                // not hold this fragment's activity.
                                E0575Util.setGlobalSetting(repositoryManager.getContext().getApplicationContext(), globalSetting);
                                //极光推送
                                AppManager.postJPushEvent(loginUserInfo.getId(), "site_id_" + globalSetting.getSite().getId());
                                updateViews(globalSetting);
                            } else {
                                toMain("");
                            }
                        }
                    });
        });
    }

    /**
     * Only gender "1" loads the named skin, and the main color is reset only after loading
     * succeeds. Any other value keeps the current skin.
     */
    private void loadSkin(String gender) {
        if ("1".equals(gender)) {
            SkinCompatManager.getInstance().loadSkin(E0575Util.mSkinName, new SkinCompatManager.SkinLoaderListener() {
                @Override
                public void onSuccess() {
                    E0575Util.setMainColor();

                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailed(String errMsg) {
                }
            }, 0);
        }
    }

    /**
     * Does nothing when the fragment is detached or hosted by an activity other than
     * SplashActivity.
     */
    private void toMain(String jumpUrl) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof SplashActivity) {
            ((SplashActivity) activity).toMain(jumpUrl);
        }
    }

    /**
     * Forwards resume and pause to the countdown so it follows the screen's lifecycle. The field
     * is null while views are not bound.
     */
    @Override
    public void onResume() {
        if (mCountDownView != null) {
            mCountDownView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mCountDownView != null) {
            mCountDownView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
