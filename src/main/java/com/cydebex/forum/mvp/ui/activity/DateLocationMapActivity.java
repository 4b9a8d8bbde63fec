/*
 * Shows a caller-given point on a Baidu map with a marker while tracking the device's own
 * position. launch packs longitude, latitude and a type as string extras. initData parses them,
 * picks the title and button label by type, centers the map on the point at zoom 17, adds the
 * marker and starts location updates. Each fix from MyLocationListenner updates the my-location
 * layer and mMyLoc, and only the first fix picks a zoom level from the distance between the device
 * and the point. The right button toggles the view between the device position and the point, and
 * lifecycle callbacks are forwarded to the MapView.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.presenter.NullPresenter;

public class DateLocationMapActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private BaiduMap mBaiduMap;
    private BitmapDescriptor mBitmap;

    private LocationClient mLocClient;
    /**
     * Registered with the location client in initLocation and receives every fix.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Point passed in by the caller; the right button returns the view here, and the first fix
     * measures its distance from it.
     */
    private LatLng centerPoint;
    /**
     * Cleared by the first fix so that only that fix changes the zoom.
     */
    private boolean isFirstLoc = true;
    /**
     * True while the button shows the my-location label, meaning the next click centers on the
     * device.
     */
    private boolean showMyLocFlag = true;
    /**
     * Label shown after switching to the device position, chosen from the type extra in initData.
     */
    private String mRightBtnText;
    /**
     * Latest device position; null until the first fix arrives.
     */
    private LatLng mMyLoc;


    /**
     * 定义缩放级别distance
     */
    private double[] mZoomDistance = new double[]{
            100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000, 2000000, 2000000, 2000000
    };
    /**
     * 缩放级别对应于百度地图级别
     */
    private float[] mZoomLevel = new float[]{
            20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3
    };

    /**
     * The context is cast to Activity, so it must be one, and the result comes back with request
     * code 0x10. Both coordinates are strings and must parse as doubles in initData.
     */
    public static void launch(Context context, String longitude, String latitude, String type) {
        Intent intent = new Intent(context, DateLocationMapActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_longitude", longitude);
        intent.putExtra("key_latitude", latitude);
        ((Activity) context).startActivityForResult(intent, 0x10);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_date_loc;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // A missing or non-numeric extra makes parseDouble throw here, before any view is set up.
        double longitude = Double.parseDouble(intent.getStringExtra("key_longitude"));
        double latitude = Double.parseDouble(intent.getStringExtra("key_latitude"));

        // Any type other than "pick_loc" takes the second title and label.
        if (intent.getStringExtra("key_type").equals("pick_loc")) {
            mTvTitle.setText("上车地点");
            mRightBtnText = getString(R.string.pick_location);
        } else {
            mTvTitle.setText("活动地点");
            mRightBtnText = getString(R.string.date_location);
        }
        // Starts on the my-location label to match showMyLocFlag being true.
        mBtnRight.setText(getString(R.string.my_location));
        mBtnRight.setVisibility(View.VISIBLE);
        mBaiduMap = mMapView.getMap();
        // Created before mapMaker needs it, and recycled in onDestroy.
        mBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_place);

        // LatLng takes latitude first, the reverse of the launch argument order.
        centerPoint = new LatLng(latitude, longitude);
        setCenterPoint(centerPoint.latitude, centerPoint.longitude);

        mapMaker(latitude, longitude);
        // Started last because the listener reads mBaiduMap and centerPoint, both set above.
        initLocation();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Clearing first removes every overlay, so after the call the map holds only this one marker.
     */
    private void mapMaker(double latitude, double longitude) {
        mBaiduMap.clear();
        LatLng point = new LatLng(latitude, longitude);
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(mBitmap);
        mBaiduMap.addOverlay(option);
    }

    /**
     * Every call also resets the zoom to 17, discarding the zoom chosen on the first fix.
     */
    private void setCenterPoint(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);

        //设定中心点坐标
        MapStatus mapStatus = new MapStatus.Builder()
                .target(point)
                //设定地图zoom level
                .zoom(17)
                .build();

        //定义地图状态
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(update);
    }

    private void initLocation() {
        // Needed for the data passed to setMyLocationData to be drawn.
        mBaiduMap.setMyLocationEnabled(true);
        //定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for repeated fixes 1000 ms apart rather than a single one.
        option.setScanSpan(1000);
        // 设置是否需要地址信息
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * Returns the level of the first distance entry that is at least the given distance. Past the
     * last entry it falls back to mZoomLevel[17], level 3, so both arrays must keep 18 entries.
     * Example: 1500 m passes 100 through 1000, stops at 2000 (index 4) and gives level 16.
     */
    private float calculateZoomLevel(double distance){
        float mapLevel = mZoomLevel[17];
        for (int i=0;i<mZoomDistance.length;i++){
            if (mZoomDistance[i]>=distance){
                mapLevel = mZoomLevel[i];
                break;
            }
        }
        return mapLevel;
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    @OnClick(R.id.btn_right)
    void onRightBtnClick() {
        if (showMyLocFlag) {
            showMyLocFlag = false;
            mBtnRight.setText(mRightBtnText);
            // Before the first fix only the label changes, and the map stays where it is.
            if (mMyLoc != null) {
                setCenterPoint(mMyLoc.latitude, mMyLoc.longitude);
            }
        } else {
            showMyLocFlag = true;
            mBtnRight.setText(getString(R.string.my_location));
            // Also brings back zoom 17 via setCenterPoint.
            setCenterPoint(centerPoint.latitude, centerPoint.longitude);
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the view makes the listener drop any fix that arrives before the client is
        // stopped below.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        mLocClient.stop();
        mBitmap.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Haversine great-circle distance in meters with radius 6378137 m; longitude comes before
     * latitude in the arguments. Example: two points 0.01° of latitude apart on one meridian give
     * a = 0.000174533 rad and s = a, about 1113 m.
     */
    private double calculateDistance(double lon1, double lat1, double lon2, double lat2) {
        double EARTH_RADIUS = 6378137.0;
        double radLat1 = (lat1 * Math.PI / 180.0);
        double radLat2 = (lat2 * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lon1 - lon2) * Math.PI / 180.0;

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes after onDestroy are ignored because mMapView is null by then.
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            mMyLoc = new LatLng(location.getLatitude(), location.getLongitude());
            if (isFirstLoc) {
                isFirstLoc = false;

                double distance = calculateDistance(mMyLoc.longitude, mMyLoc.latitude, centerPoint.longitude, centerPoint.latitude);
                // zoomTo changes only the zoom, so the view stays centered where it was. Example:
                // a device 1113 m away matches the 2000 m entry and zooms to level 16.
                MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(calculateZoomLevel(distance));
                mBaiduMap.animateMapStatus(update);
            }
        }
    }
}
