/*
 * Shows the people-nearby screen. It first requests fine-location permission, then checks for a
 * usable location and for the current user's nearby status being "1"; if both hold it adds
 * NewsNearbyFragment to fl_container, and otherwise it posts an alert. updateLocation fetches a
 * fix, stores it in E0575Util.mLocation, reruns the checks and reports the coordinates to the
 * server. onResume, LocationUpdateEvent and the gender sheet all rerun checkLocationCondition
 * while no fragment carries NewsNearbyFragment's simple-name tag. Once the list exists, the gender
 * sheet reloads it with a sex filter instead.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.http.SilentHandleSubscriber;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Location;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.LocationUpdateEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.NewsNearbyFragment;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.LocationUtils;
import com.cydebex.forum.utils.PermissionUtil;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;

/**
 * 附近的人
 */
public class NewsNearbyActivity extends BaseActivity<NullPresenter>
        implements ActionSheetDialog.OnSheetItemClickListener {

    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Last fix from updateLocation, with coordinates kept as strings; the first location callback
     * creates it and later callbacks reuse it.
     */
    private Location mLocation;

    /**
     * Read once in initData; checkLocationCondition reads its nearby status, so initData must run
     * before any check.
     */
    private UserInfo mUserInfo;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, NewsNearbyActivity.class));
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUserInfo = E0575Util.getCurrentUserInfo();
        mTvTitle.setText(getString(R.string.people_nearby));
        // The right button shows only the gender-picker drawable; tapping it opens the sheet in
        // onRightBtnClick.
        mBtnRight.setText("");
        mBtnRight.setBackgroundResource(R.drawable.btn_gender_pick);
        mBtnRight.setVisibility(View.VISIBLE);
        // The location checks do not wait on this request; onResume and LocationUpdateEvent rerun
        // them.
        checkPermission();
    }

    private void checkPermission() {
        PermissionUtil.request(this, null, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void updateLocation() {
        LocationUtils.doLocation(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocSuccess(BDLocation bdLocation) {
                // A null result returns before coordinates, the shared store, the checks or the
                // server report are touched.
                if (mLocation == null) {
                    mLocation = new Location();
                }
                if (bdLocation == null) {
                    return;
                }
                // Doubles become strings by concatenation, e.g. 30.5 + "" gives "30.5", which
                // checkLocationCondition later tests with TextUtils.isEmpty.
                mLocation.setLatitude(bdLocation.getLatitude() + "");
                mLocation.setLongitude(bdLocation.getLongitude() + "");
                //存储用户位置
                E0575Util.mLocation = mLocation;
                // The checks run before the report is sent; the report passes longitude before
                // latitude, and its response goes only to SilentHandleSubscriber.
                checkLocationCondition();
                //上报位置到服务器
                repositoryManager.obtainRetrofitService(E0575APIService.class)
                        .addLocation(mLocation.getLongitude(), mLocation.getLatitude())
                        .compose(RxLifecycleUtils.bindToLifecycle(NewsNearbyActivity.this))
                        .compose(RxUtils.io_main()).subscribe(new SilentHandleSubscriber<>());
            }

            @Override
            public void onGenSuccess(ReverseGeoCodeResult result) {
            }
        }, false);
    }

    /**
     * 附近的人判断条件
     */
    private void checkLocationCondition() {
        // Reads through E0575Util.getLocation() rather than mLocation; a null location, or a blank
        // latitude or longitude, counts as a failed fix.
        Location location = E0575Util.getLocation();
        if (location == null || TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude())) {
            /**定位失败，显示此状态的小弹窗*/
            AppManager.postAlert("", getString(R.string.locate_fail_relocate), "", (dialog, which) -> updateLocation(), "", (dialog, which) -> finish());
            // Stops here so the status check and the fragment add only run with coordinates; the
            // alert's first listener retries updateLocation and the second closes the screen.
            return;
        }
        // With the constant first, a null status or any value other than "1" counts as off and
        // shows the privacy-settings alert; only "1" adds the list, and each such call adds a new
        // fragment, so callers guard with findFragmentByTag.
        if (!"1".equals(mUserInfo.getFind_user_map_coordinate_status())) {
            /**提示开启查看附近的人功能，去隐私设置*/
            AppManager.postAlert("", getString(R.string.hint_switch_on_nearby_function),
                    getString(R.string.to_privacy_setting), (dialog, which) -> PrivacySettingActivity.launch(this), "", (dialog, which) -> finish());
        } else {
            /**加载附近的人列表*/
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, NewsNearbyFragment.newInstance(), NewsNearbyFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the permission prompt or from privacy settings
        // retries the checks until the list fragment is found.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NewsNearbyFragment.class.getSimpleName());
        if (fragment == null) {
            checkLocationCondition();
        }
    }

    /**
     * Uses the same guard as onResume: a location update reruns the checks only while the list is
     * absent.
     */
    public void onEvent(LocationUpdateEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NewsNearbyFragment.class.getSimpleName());
        if (fragment == null) {
            checkLocationCondition();
        }
    }


    @OnClick(R.id.btn_right)
    void onRightBtnClick(View view) {
        // Items are added in the order all, only girls, only boys; the chosen index comes back
        // through onClick(int).
        new ActionSheetDialog(this).builder()
                .addSheetItem(getString(R.string.all), this)
                .addSheetItem(getString(R.string.only_girls), this)
                .addSheetItem(getString(R.string.only_boys), this)
                .show();
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onClick(int which) {
        NewsNearbyFragment fragment = (NewsNearbyFragment) getSupportFragmentManager()
                .findFragmentByTag(NewsNearbyFragment.class.getSimpleName());
        // Before the list exists, a pick only reruns the checks and no filter is kept.
        if (fragment == null) {
            checkLocationCondition();
        } else {
            String gender = "";
            Bundle args = fragment.getArguments();
            // which 1 clears the filter, 2 sends "2" and 3 sends "1"; any other value keeps the
            // empty string, the same as "all". For example, picking index 3 reloads with "1".
            switch (which) {
                case 1: //全部
                    gender = "";
                    break;
                case 2: //只看她
                    gender = "2";
                    break;
                case 3: //只看他
                    gender = "1";
                    break;
            }
            // The filter is written into the fragment's arguments under NewsNearbyFragment_sex so
            // it stays with the fragment, and the list is then reloaded at once with the same
            // value.
            if (args != null) {
                args.putString("NewsNearbyFragment_sex", gender);
            }
            fragment.reloadData(gender);
        }
    }

}
