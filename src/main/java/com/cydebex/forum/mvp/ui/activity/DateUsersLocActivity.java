/*
 * Shows on a map where the members of one date are, along with the date's target place, and
 * refreshes them on a schedule. initData builds a timer task that reloads data for the date id
 * from the Intent, then starts the location client. The first location fix centers the map and
 * schedules that task every 10 seconds on the Timer's background thread. Each response replaces
 * mData and mDateInfo, and updateViews clears the map and draws one marker per member plus a
 * target marker. Tapping a member marker opens an info window whose click opens that user's
 * profile, and onDestroy stops location updates, the map and the timer.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.DateUsersLocList;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DateUsersLocActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.mv_map)
    MapView mMapView;

    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * Registered with the location client in initLocation, so it receives every location fix.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private InfoWindow mInfoWindow;
    private InfoWindow.OnInfoWindowClickListener listener;
    /**
     * Member markers sit at the same indices as their entries in mData, and the target marker is
     * added last. The click handler relies on this order.
     */
    private List<Marker> mMarkers;
    private List<DateUsersLocList.DateUsersLoc> mData;
    private DateUsersLocList.DateActivityInfo mDateInfo;

    //构建Marker图标
    private BitmapDescriptor bdGround = BitmapDescriptorFactory.fromResource(R.drawable.icon_user_place);
    /**
     * Icons for member markers and for the target marker; both are recycled in onDestroy.
     */
    private BitmapDescriptor targetIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_place);

    private LatLng mMyLoc;
    private LatLng mTargetLoc;
    private Timer timer = new Timer();
    /**
     * Stays true until initOverLay has drawn once. While it is true, each location fix re-centers
     * the map on the user.
     */
    private boolean bFirstLoad = true;
    // 刷新任务只能调度一次
    private boolean bTimerStarted = false;
    /**
     * Created in initData and scheduled at most once, guarded by bTimerStarted. A java.util.Timer
     * throws IllegalStateException if the same TimerTask is scheduled again.
     */
    private TimerTask timerTask;

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, DateUsersLocActivity.class);
        intent.putExtra("key_date_id", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText("成员位置");

        mBaiduMap = mMapView.getMap();
        String dateId = getIntent().getStringExtra("key_date_id");

        // Runs on the Timer's own thread and captures the date id read above, so every refresh
        // asks for the same date.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                DateUsersLocActivity.this.loadData(dateId);
            }
        };
        initLocation();
    }

    private void loadData(String dateId) {
        repositoryManager
                .obtainRetrofitService(E0575APIService.class)
                .getDateUsersLocation(dateId)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<DateUsersLocList>(rxErrorHandler) {
                    @Override
                    public void onNext(DateUsersLocList list) {
                        // A null response empties the list and cancels the timer, which stops
                        // polling for good. updateViews then returns early because mDateInfo is
                        // null, so the markers already on the map stay.
                        if (list != null) {
                            mData = list.getInfos();
                            mDateInfo = list.getActivity();
                        } else {
                            mData = new ArrayList<>();
                            mDateInfo = null;
                            timer.cancel();
                        }
                        updateViews();
                    }
                });
    }

    private void updateViews() {
        // With no date info the map is neither cleared nor redrawn.
        if (mDateInfo == null) {
            return;
        }

        mBaiduMap.clear();
        if (!TextUtils.isEmpty(mDateInfo.getLocation_coordinate())) {
            // 坐标格式为 "经度,纬度"
            String[] aLoc = mDateInfo.getLocation_coordinate().split(",");
            // The stored order is longitude first, while LatLng takes latitude first. For example,
            // "120.5,30.2" becomes latitude 30.2 and longitude 120.5. A value without a comma
            // throws an index exception.
            mTargetLoc = new LatLng(Double.parseDouble(aLoc[1]), Double.parseDouble(aLoc[0]));
        } else {
            // Falls back to the latest own position. That position has been set already, because
            // loading only starts from the location listener after it stores mMyLoc.
            mTargetLoc = mMyLoc;
        }

        initOverLay();
    }

    /**
     * Moves the map at once, without animation, to the given point at zoom level 17.
     */
    private void setCenterPoint(double latitude, double longitude) {
        LatLng cenpt = new LatLng(latitude, longitude);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(17)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    private void initOverLay() {
        // The list is rebuilt from scratch on each refresh, because updateViews has just cleared
        // the map.
        mMarkers = new ArrayList<>();

        for (int i = 0; i < mData.size(); i++) {
            // Member coordinates arrive as strings, and a non-numeric value makes parseDouble
            // throw.
            LatLng ll = new LatLng(Double.parseDouble(mData.get(i).getLatitude()),
                    Double.parseDouble(mData.get(i).getLongitude()));
            // Members get zIndex values 1 to n, and the target gets 0, which ranks it below every
            // member marker.
            OverlayOptions oo = new MarkerOptions().position(ll).icon(bdGround).zIndex(i + 1).draggable(false);
            Marker marker = (Marker) (mBaiduMap.addOverlay(oo));
            mMarkers.add(marker);
        }

        OverlayOptions oo = new MarkerOptions().position(mTargetLoc).icon(targetIcon).zIndex(0).draggable(false);
        Marker marker = (Marker) (mBaiduMap.addOverlay(oo));
        mMarkers.add(marker);

        // Replaced on every refresh. It finds the tapped marker's position in mMarkers by
        // reference comparison.
        mBaiduMap.setOnMarkerClickListener(marker1 -> {
            mBaiduMap.hideInfoWindow();
            int index = 0;
            for (index = 0; index < mMarkers.size(); index++) {
                if (mMarkers.get(index) == marker1) {
                    break;
                }
            }

            // The target marker sits at index mData.size(), and a marker that is not found leaves
            // index at mMarkers.size(); both are rejected here. For example, with 3 members the
            // target is at index 3 and opens no window. Returning true consumes the tap.
            if (index == Integer.MAX_VALUE || index >= mData.size()) {
                return true;
            }

            final int dataIndex = index;

            // Tapping the info window opens the profile of the member at dataIndex and then hides
            // the window.
            listener = () -> {
                UserInfoActivity.launchById(this, mData.get(dataIndex).getId());
                mBaiduMap.hideInfoWindow();
            };

            LatLng ll1 = marker1.getPosition();
            //创建InfoWindow展示的view
            View view = LayoutInflater.from(this).inflate(R.layout.ui_location_desc, null);
            TextView tvDescribe = (TextView) view.findViewById(R.id.tv_content);
            tvDescribe.setText(mData.get(index).getDescribe());

            //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll1, -80, listener);

            //显示InfoWindow
            mBaiduMap.showInfoWindow(mInfoWindow);


            return true;
        });

        // Happens only after the first redraw. The map jumps to the target at zoom 17 and then
        // animates to the user's own position at zoom 19, so the view ends up centered on the
        // user.
        if (bFirstLoad) {
            setCenterPoint(mTargetLoc.latitude, mTargetLoc.longitude);
            //设定中心点坐标
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(mMyLoc, 19);
            mBaiduMap.animateMapStatus(u);
            bFirstLoad = false;
        }
    }


    @Override
    protected void onPause() {
        // activity 暂停时同时暂停地图控件
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // activity 恢复时同时恢复地图控件
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // activity 销毁时同时销毁地图控件
        mMapView.onDestroy();
        super.onDestroy();

        // Runs after the map is destroyed. Cancelling the timer stops any further loadData calls
        // from its thread.
        bdGround.recycle();
        targetIcon.recycle();
        timer.cancel();
    }

    /**
     * The client asks for a fix every 1000 ms in bd09ll coordinates, with address details, and
     * every fix goes to myListener.
     */
    private void initLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // Kept as the fallback target location and as the first-load center used in
            // initOverLay.
            mMyLoc = new LatLng(location.getLatitude(), location.getLongitude());
            mBaiduMap.setMyLocationData(locData);


            // Until the first redraw, each fix animates to the user at zoom 17. The refresh task
            // starts with no delay and a 10000 ms period, so the first load begins right after the
            // first fix.
            if (bFirstLoad) {
                //设定中心点坐标
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(mMyLoc, 17);
                mBaiduMap.animateMapStatus(u);

                if (!bTimerStarted) {
                    bTimerStarted = true;
                    timer.schedule(timerTask, 0, 10000);
                }
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_date_users_loc;
    }
}
