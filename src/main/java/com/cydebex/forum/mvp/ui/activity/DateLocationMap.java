/*
 * Map screen that shows a given place with a marker and lets the user switch the view between that
 * place and their own live position. launch passes the longitude and latitude as strings plus a
 * type, and starts the screen for a result with request code 16. initData parses the coordinates,
 * titles the page from the type, centres and marks the place at zoom 17, then starts location
 * updates. MyLocationListenner feeds each fix to the map, and on the first fix picks a zoom from
 * the distance between the user and the place. onRightBtnClick flips showMyLocFlag to move the
 * centre between the two points.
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
import android.widget.ImageView;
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

/**
 *去活动页发布地点的地图页
 */
public class DateLocationMap extends BaseActivity{
    private LocationClient mLocClient;
    /**
     * Label shown on the right button while the map is centred on the user; it names the kind of
     * place so the user can switch back to it.
     */
    private String mRightBtnText;//右上角按钮的文字
    @BindView(R.id.btn_left) ImageView mBtnLeft;
    @BindView(R.id.mapview) MapView mMapView;
    @BindView(R.id.btn_right) Button mBtnRight;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_right) TextView mTvRight;

    private BaiduMap mBaiduMap;
    /**
     * mMyLoc stays null until the first fix arrives; centerPoint is the place parsed from the
     * intent.
     */
    private LatLng mMyLoc,centerPoint;
    /**
     * Makes the distance-based zoom happen only once, on the first fix.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    /**
     * true means the map shows the place and the button offers the user's own location.
     */
    private boolean showMyLocFlag = true;
    private BitmapDescriptor mBitmap;

    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Paired by index with mZoomLevel: the first distance in metres that is at least the measured
     * gap selects the level at the same index.
     */
    private double[] mZoomDistance = { 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000,
            50000, 100000, 200000, 500000, 1000000, 2000000, 2000000, 2000000,
            2000000 };
    private float[] mZoomLevel = { 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8,
            7, 6, 5, 4, 3 };

    /**
     * The context must be an Activity because of the cast, and the caller receives request code 16
     * in its result.
     */
    public static void launch(Context context,String longitude,String latitude,String type){
        Intent intent = new Intent(context,DateLocationMap.class);
        intent.putExtra("key_type",type);
        intent.putExtra("key_longitude",longitude);
        intent.putExtra("key_latitude",latitude);
        ((Activity)context).startActivityForResult(intent,16);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_date_loc;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // Without both coordinates the screen closes before the map or location client is set up,
        // which is why onDestroy null-checks those.
        if (!intent.hasExtra("key_longitude") || !intent.hasExtra("key_latitude")) {
            finish();
            return;
        }
        // Both extras must be numeric strings, because Double.parseDouble throws on anything else.
        double longitude = Double.parseDouble(intent.getStringExtra("key_longitude"));
        double latitude = Double.parseDouble(intent.getStringExtra("key_latitude"));

        // Type "pick_loc" labels the page as a pickup place; any other type labels it as an
        // activity place.
        if (intent.getStringExtra("key_type").equals("pick_loc")) {
            mTvTitle.setText("上车地点");
            mRightBtnText = getString(R.string.pick_location);
        } else {
            mTvTitle.setText("活动地点");
            mRightBtnText = getString(R.string.date_location);
        }
        // The button starts by offering "my location" because showMyLocFlag starts true.
        mBtnRight.setText(getString(R.string.my_location));
        mBtnRight.setVisibility(View.VISIBLE);

        mBaiduMap = mMapView.getMap();
        mBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_place);
        centerPoint = new LatLng(latitude, longitude);
        // mapMaker clears all overlays first, so only one marker is shown at a time.
        setCenterPoint(centerPoint.latitude, centerPoint.longitude);
        mapMaker(latitude, longitude);
        initLocation();
    }

    private void mapMaker(double latitude,double longitude){
        mBaiduMap.clear();
        LatLng point = new LatLng(latitude, longitude);
        MarkerOptions option = new MarkerOptions().position(point).icon(mBitmap);
        mBaiduMap.addOverlay(option);
    }
    private void setCenterPoint(double latitude, double longitude){
        LatLng point = new LatLng(latitude, longitude);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point).zoom(17).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }
    /**
     * Requests bd09ll coordinates every 1000 ms with GPS and address lookup on, and delivers each
     * fix to myListener.
     */
    private void initLocation(){
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }
    /**
     * 根据距离计算显示的缩放级别
     */
    private float calculateZoomLevel(double distance) {
        // Linear scan over the table. For 1500 m, index 3 holds 1000 (too small) and index 4 holds
        // 2000, giving level 16. For 300 m the scan stops at 500 and gives level 18.
        for (int i = 0; i < mZoomDistance.length; i++) {
            if (mZoomDistance[i] >= distance) {
                return mZoomLevel[i];
            }
        }
        // Gaps beyond 2,000,000 m fall through to the widest level, 3.
        return mZoomLevel[17];
    }

    /**我的位置  活动地点**/
    @OnClick(R.id.btn_right)
    void onRightBtnClick(View v){
        // The label always changes, but the map moves to the user only once a fix exists; before
        // that it stays on the place.
        if(showMyLocFlag){
            showMyLocFlag = false;
            mBtnRight.setText(mRightBtnText);
            if(mMyLoc != null){
                setCenterPoint(mMyLoc.latitude, mMyLoc.longitude);
            }
        }else{
            showMyLocFlag = true;
            mBtnRight.setText(getString(R.string.my_location));
            setCenterPoint(centerPoint.latitude, centerPoint.longitude);
        }
    }

    /**定位监听**/
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // !!此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            mMyLoc = new LatLng(location.getLatitude(), location.getLongitude());
            // Only on the first fix is the zoom chosen from the distance, and the centre is kept.
            // For example, a 1500 m gap animates to level 16.
            if (isFirstLoc) {
                isFirstLoc = false;
                double distance = calculateDistance(mMyLoc.longitude,
                        mMyLoc.latitude, centerPoint.longitude,
                        centerPoint.latitude);
                MapStatusUpdate msu = MapStatusUpdateFactory
                        .zoomTo(calculateZoomLevel(distance));
                mBaiduMap.animateMapStatus(msu);
            }

        }
    }
    @Override
    protected void onDestroy() {
        // 提前结束时定位与图标尚未初始化
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        // mMapView is set to null after destruction so the listener ignores fixes that arrive
        // late. The map view is destroyed while still bound; super.onDestroy then unbinds the views.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();

    }
    @Override
    protected void onResume() {
        // MapView has its own lifecycle, so resume and pause must be forwarded to it.
        super.onResume();
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    /**返回两地之间的距离**/
    private double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double EARTH_RADIUS = 6378137.0;
        double radLat1 = (lat1 * Math.PI) / 180.0;
        double radLat2 = (lat2 * Math.PI) / 180.0;
        double a = radLat1 - radLat2;
        double b = (lng1 * Math.PI) / 180.0 - (lng2 * Math.PI) / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }
    /**
     * The back arrow closes the screen without setting a result.
     */
    @OnClick(R.id.btn_left)
    void onLeftClick(View view){
        finish();
    }
}
