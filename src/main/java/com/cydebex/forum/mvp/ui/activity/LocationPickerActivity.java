/*
 * Lets the user choose a province and city, either from a list the server supplies or from the
 * device's current location, and then either saves the choice to the profile or just hands it
 * back. initData reads the mode extras, registers the list click handler, starts location and
 * requests the province list. onLocSuccess fills the auto-location row, and loadLocationInfo
 * installs the adapter once data arrives. A list tap and a tap on the auto-location row end in the
 * same branch: with need_return set they return province and city as extras, otherwise
 * updateLocation posts the choice and finishes after a delay.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.eventbus.EventBus;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.ProvincesInfo;
import com.cydebex.forum.mvp.model.entity.ResponseDataPercent;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.UserInfoCompletionChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.LocationListener;
import com.cydebex.forum.utils.LocationUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 类描述：选择地区
 */
public class LocationPickerActivity extends BaseActivity<NullPresenter> implements LocationUtils.OnLocationListener {

    @BindView(R.id.elv_location_picker)
    ExpandableListView mElvLocationPicker;
    @BindView(R.id.tv_auto_location)
    TextView mTvAutoLocation;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.btn_right)
    Button mBtnRight;

    /**
     * Province list with each province's cities. It stays null until loadLocationInfo delivers it,
     * and both the adapter and the child-click handler read from it.
     */
    private ProvincesInfo mData;

    /**
     * The literal "hometown" compared in initData and updateLocation equals this value, and any
     * other start_mode, including none, is treated as area.
     */
    public static final String MODE_PICK_HOMETOWN = "hometown";
    public static final String MODE_PICK_AREA = "area";

    /**
     * Holds the start_mode extra, which chooses the title and whether updateLocation sends
     * UpdateHometown or UpdateArea.
     */
    private String mMode;
    private LocationListener mLocListener;

    /**
     * The current user's info, read once in initData. updateLocation writes the chosen place into
     * it as "province,city".
     */
    private UserInfo mUserInfo;


    /**
     * Uses request code 49, the code LocationNearbyPickerActivity checks. need_return is left
     * unset, so the choice is sent to the server.
     */
    public static void launch(Activity activity, String startMode) {
        Intent intent = new Intent(activity, LocationPickerActivity.class);
        intent.putExtra("start_mode", startMode);
        activity.startActivityForResult(intent, 49);
    }

    /**
     * When true, a choice goes back to the caller as province and city extras and nothing is sent
     * to the server.
     */
    private boolean bNeedReturn;

    /**
     * 如果是true,只返回地点,不更新用户信息
     * @param activity
     * @param bNeedReturn
     */
    public static void launch(Activity activity, boolean bNeedReturn) {
        // start_mode is left unset here, so the title and any later update use the area variant.
        Intent intent = new Intent(activity, LocationPickerActivity.class);
        intent.putExtra("need_return", bNeedReturn);
        activity.startActivityForResult(intent, 49);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUserInfo = E0575Util.getCurrentUserInfo();
        Intent intent = getIntent();
        bNeedReturn = intent.getBooleanExtra("need_return", false);
        mMode = intent.getStringExtra("start_mode");
        mTvTitle.setText("hometown".equals(mMode) ? getString(R.string.pick_hometown) : getString(R.string.pick_area));
        // Child clicks can only happen after the adapter is set, and that happens only once mData
        // is non-null. The lookup by group and child position therefore reads the same list the
        // rows were drawn from.
        mElvLocationPicker.setOnChildClickListener((ExpandableListView parent, View v, int groupPosition, int childPosition, long id) ->{
            ProvincesInfo.ProvinceBean woohooNum = mData.getInfos().get(groupPosition);
            final String city = woohooNum.getCity().get(childPosition);
            if (!bNeedReturn) {
                updateLocation(woohooNum.getProvince(),city);
            } else {
                Intent data = new Intent();
                data.putExtra("province",woohooNum.getProvince());
                data.putExtra("city", city);
                setResult(RESULT_OK, data);
                finish();
            }
            // Returning false reports the click as not consumed by this listener.
            return false;
        });
        doLocation();
        loadLocationInfo();
    }

    private void updateLocation(final String province,final String city) {
        String type = null;
        if ("hometown".equals(mMode)) {
            type = "UpdateHometown";
        } else {
            type = "UpdateArea";
        }
        // Errors go to rxErrorHandler through ErrorHandleSubscriber, so onNext runs only for a
        // successful response.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateLocation(type,province,city)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent percent) {
                        // A completion percent of 0 leaves the screen open with no result and no
                        // change to mUserInfo.
                        if (percent.getData_completion_percent() == 0) {
                            return;
                        }
                        if ("hometown".equals(mMode)) {
                            mUserInfo.setHometown(province + "," + city);
                        } else {
                            mUserInfo.setArea(province + "," + city);
                        }
                        // The event fires only when the new percent differs from the one stored in
                        // mUserInfo, for example 60 against a stored 40. This method never updates
                        // the stored percent itself.
                        if (percent.getData_completion_percent() != mUserInfo.getData_completion_percent()) {
                            EventBus.getDefault().post(new UserInfoCompletionChangedEvent(percent.getData_completion_percent()));
                        }

                        // The result is set and the screen closed 300 ms after the response. This
                        // path returns RESULT_OK without province or city extras.
                        new Handler().postDelayed(() -> {
                            setResult(RESULT_OK);
                            finish();
                        },300);
                    }
                });
    }

    @OnClick({R.id.btn_left,R.id.ll_auto_location})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_auto_location:
                onAutoLocationClick();
                break;
        }
    }

    private void onAutoLocationClick() {
        String location = mTvAutoLocation.getText().toString().trim();
        // While the row still shows the locating text, a tap only repeats that text as a toast.
        if (getString(R.string.locating).equals(location)) {
            AppManager.postToast(getString(R.string.locating));
            return;
        }
        // onLocSuccess writes "province,city", so "A,B" splits into two parts. Any other count,
        // such as a name that contains a comma, ends the tap without effect.
        String[] loc = mTvAutoLocation.getText().toString().split(",");
        if (loc.length != 2) {
            return;
        }
        if (bNeedReturn) {
            Intent intent = new Intent();
            intent.putExtra("province",loc[0]);
            intent.putExtra("city",loc[1]);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        updateLocation(loc[0],loc[1]);
    }

    private void doLocation() {
        // Passing this registers the activity for onLocSuccess and onGenSuccess, and the returned
        // listener is kept so onDestroy can release it.
        mLocListener = LocationUtils.doLocation(this,true);
    }

    @Override
    public void onLocSuccess(BDLocation location) {
        // Writes the comma-joined format that onAutoLocationClick splits.
        mTvAutoLocation.setText(location.getProvince() + "," + location.getCity());
    }

    @Override
    public void onGenSuccess(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    protected void onDestroy() {
        // Releases the listener obtained in doLocation before the activity is torn down.
        mLocListener.destory();
        super.onDestroy();
    }

    private void loadLocationInfo() {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getLocationConfig()
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<ProvincesInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(ProvincesInfo provincesInfo) {
                        // A null response leaves mData null and no adapter set, so the list shows
                        // no rows and accepts no child clicks.
                        if (provincesInfo != null) {
                            mData = provincesInfo;
                            mElvLocationPicker.setAdapter(new LoactionPickerAdapter());
                        }
                    }
                });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_location_picker;
    }

    /**
     * Presents mData as a two-level list: each group is a ProvinceBean shown by its province name,
     * and its children are that province's city strings. Every method reads mData directly, so the
     * adapter must only be attached after mData is set.
     */
    private class LoactionPickerAdapter extends BaseExpandableListAdapter {


        @Override
        public int getGroupCount() {
            return mData.getInfos().size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mData.getInfos().get(groupPosition).getCity().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mData.getInfos().get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mData.getInfos().get(groupPosition).getCity().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so the list does not rely on ids
            // surviving a data change.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A row is inflated only when there is no view to reuse, and only its text is rebound
            // for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(LocationPickerActivity.this).
                        inflate(R.layout.item_loaction_picker_group, null);
            }
            TextView tv_province = convertView.findViewById(R.id.tv_province);
            ProvincesInfo.ProvinceBean bean = (ProvincesInfo.ProvinceBean) getGroup(groupPosition);
            tv_province.setText(bean.getProvince());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(LocationPickerActivity.this).
                        inflate(R.layout.item_loaction_picker_child, null);
            }
            TextView tv_city = convertView.findViewById(R.id.tv_city);
            String city = (String) getChild(groupPosition, childPosition);
            tv_city.setText(city);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every city row is selectable, which lets the child-click listener set in initData
            // fire.
            return true;
        }
    }
}
