/*
 * Lets the user pick a place on a map and returns it to the calling activity as an activity
 * result. On start it centres the map, begins location updates and lists nearby places, then
 * reacts to map taps, label taps, keyword searches and city picks. Each of these paths ends by
 * changing mCurrentLoc, the shared mPois list shown in the RecyclerView, or the map overlays. Row
 * 0 of the list is drawn and returned from mCurrentLoc rather than from its own list entry, and
 * tapping any row finishes with RESULT_OK carrying a coordinate and an address. The search and
 * location objects created in initData are released in onDestroy.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.LocationUtils;
import com.cydebex.forum.widget.baidu.PoiOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides being the screen, the activity is the listener for district searches started by a city
 * pick.
 */
public class MapActivity extends BaseActivity<NullPresenter> implements OnGetDistricSearchResultListener {
  @BindView(R.id.ll_city) LinearLayout mLlCity;
  @BindView(R.id.tv_city) TextView mTvCity;
  @BindView(R.id.et_search) AutoCompleteTextView mEtSearch;
  @BindView(R.id.mapview) MapView mMapView;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.btn_right) Button mBtnRight;
  @BindView(R.id.lv_main) RecyclerView mLvMain;

  BitmapDescriptor mBitmap;
  BaiduMap mBaiduMap;
  /**
   * Cleared by the first location fix, so only that fix recentres the map and records centerPoint
   * and centerAddr.
   */
  boolean isFirstLoc = true;
  /**
   * Map centre used by initData before any fix arrives; the first fix replaces it, and the right
   * button returns to it.
   */
  LatLng centerPoint = new LatLng(30.002552, 120.594146);
  String centerAddr;
  /**
   * Backing list of the adapter; when filled from a nearby or location lookup, index 0 is an empty
   * PoiInfo that only holds the place of the current-location row.
   */
  List<PoiInfo> mPois = new ArrayList<>();

  LocationClient mLocClient;
  public MyLocationListenner myListener = new MyLocationListenner();

  GeoCoder mGeoCoder;
  LocationPickerAdapter mAdapter;
  OnGetPoiListListener onGetPoiListListener = null;
  PoiSearch mPoiSearch = null;
  DistrictSearch mDistrictSearch;
  /**
   * Set by a keyword search and cleared when the next POI result arrives, so onGetPoiResult can
   * tell a city search from a nearby search, since both go through mPoiSearch.
   */
  boolean bSearchClicked = false;
  /**
   * Place shown and returned by row 0; replaced by updateLoc, by location and reverse-geocode
   * callbacks, and by the first hit of a keyword search.
   */
  PoiInfo mCurrentLoc = new PoiInfo();

  public static void launchActivity(Context context) {
    // The cast requires an Activity context; the picked place comes back to it under request code
    // 13.
    Intent intent = new Intent(context, MapActivity.class);
    ((Activity) context).startActivityForResult(intent, 13);
  }

  @Override public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerSimpleActivityComponent.builder().appComponent(appComponent).build().inject(this);
  }

  @Override public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.act_map;
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);

    mTvTitle.setText("选择地点");
    mBtnRight.setText("当前\n位置");
    mBtnRight.setVisibility(View.VISIBLE);
    initAdapter();
    // The keyboard's action key runs the city search and then toggles the soft keyboard off;
    // returning true consumes the action.
    mEtSearch.setOnEditorActionListener((view, actionId, event) -> {
      searchButtonProcess(view);
      InputMethodManager manager = ((InputMethodManager) getSystemService(
          Context.INPUT_METHOD_SERVICE));
      manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      return true;
    });

    mBaiduMap = mMapView.getMap();
    //初始化图标
    mBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_place);
    mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

      // A tap on empty map reverse-geocodes the point (the address arrives later in
      // onGetReverseGeoCodeResult), drops a single marker there and searches for nearby places.
      public void onMapClick(LatLng point) {
        ReverseGeoCodeOption rr = new ReverseGeoCodeOption();
        rr.location(point);
        mGeoCoder.reverseGeoCode(rr);
        mapMaker(point.latitude, point.longitude);
        searchNeayBy(point.latitude, point.longitude);
      }

      // A tap on a map label stores its name with no address, since updateLoc sets all three
      // fields, then marks and searches around the label's position.
      public boolean onMapPoiClick(MapPoi poi) {
        updateLoc(poi.getName(), null, poi.getPosition());
        mapMaker(poi.getPosition().latitude, poi.getPosition().longitude);
        searchNeayBy(poi.getPosition().latitude, poi.getPosition().longitude);
        return false;
      }
    });

    mGeoCoder = GeoCoder.newInstance();
    mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
      @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
      }

      // A failed lookup leaves mCurrentLoc unchanged; a successful one replaces it with the
      // address and clears the name.
      @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) {
          return;
        }
        updateLoc(null, result.getAddress(), result.getLocation());
      }
    });

    mPoiSearch = PoiSearch.newInstance();
    mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
      @Override public void onGetPoiResult(PoiResult result) {
        // Only a null result or RESULT_NOT_FOUND shows the toast; other error codes fall to the
        // else branch.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
          AppManager.postToast("未找到结果");
          bSearchClicked = false;
        } else {

          // For a keyword search the hits are drawn on the map and the first one becomes
          // mCurrentLoc.
          if (bSearchClicked) {
            onClickSearch(result);
            if (result.getAllPoi() != null && !result.getAllPoi().isEmpty()) {
              mCurrentLoc = result.getAllPoi().get(0);
            }
          }
          // An empty result keeps the old list. Nearby results get the placeholder row 0; keyword
          // results do not, so their first hit is row 0, which also matches mCurrentLoc.
          if (result.getAllPoi() != null && result.getAllPoi().size() > 0) {
            mPois.clear();
            if (!bSearchClicked) {
              mPois.add(new PoiInfo());
            }
            mPois.addAll(result.getAllPoi());
            mAdapter.setNewData(mPois);
          }
          bSearchClicked = false;
        }
      }

      @Override public void onGetPoiDetailResult(PoiDetailResult result) {
        //获取Place详情页检索结果
      }

      @Override public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {
      }
    });
    // Centres on the default point at zoom 17 so the map shows something before the first location
    // fix.
    setCenterPoint(centerPoint.latitude, centerPoint.longitude);

    // Replaces the list with a placeholder row 0 followed by the places delivered by getPoiList.
    onGetPoiListListener = new OnGetPoiListListener() {
      @Override public void getResult(List<PoiInfo> list) {
        mPois.clear();
        mPois.add(new PoiInfo());
        mPois.addAll(list);
        mAdapter.setNewData(mPois);
      }
    };
    // Runs last because it calls getPoiList with onGetPoiListListener, which must already be set,
    // and its results need mAdapter.
    initLocation();
  }

  private void initAdapter() {
    mAdapter = new LocationPickerAdapter();
    mLvMain.setLayoutManager(new LinearLayoutManager(this));
    mLvMain.setAdapter(mAdapter);
    // Tapping a row returns the place and closes the screen. Example: name "A" and address "B"
    // give "A · B"; for row 0 with no name, only the address is used.
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent();
      StringBuilder sb = new StringBuilder();
      if (position == 0) {
        if (!TextUtils.isEmpty(mCurrentLoc.name)) {
          sb.append(mCurrentLoc.name);
          if (!TextUtils.isEmpty(mCurrentLoc.address)) {
            sb.append(" · ");
            sb.append(mCurrentLoc.address);
          }
        } else {
          sb.append(mCurrentLoc.address);
        }
      } else {
        sb.append(mPois.get(position).name);
        sb.append(" · ");
        sb.append(mPois.get(position).address);
      }
      // The coordinate is that of the row's place (mCurrentLoc for row 0). Example:
      // "120.594146,30.002552".
      LatLng location = position == 0 ? mCurrentLoc.location : mPois.get(position).location;
      intent.putExtra("coordinate", location.longitude + "," + location.latitude);
      intent.putExtra("address", sb.toString());
      setResult(RESULT_OK, intent);
      finish();
    });
  }

  /**
   * Overwrites all three fields together, so passing null clears the earlier value.
   */
  void updateLoc(String name, String addr, LatLng point) {
    mCurrentLoc.name = name;
    mCurrentLoc.address = addr;
    mCurrentLoc.location = point;
  }

  /**
   * Returns to the point and address of the first location fix (or the default point before any
   * fix), removes every overlay and reloads nearby places.
   */
  @OnClick(R.id.btn_right) void onRightBtnClick(View view) {
    updateLoc(null, centerAddr, centerPoint);
    setCenterPoint(centerPoint.latitude, centerPoint.longitude);
    mBaiduMap.clear();
    getPoiList(onGetPoiListListener);
  }

  @OnClick(R.id.btn_left) void onLeftClick(View view) {
    finish();
  }

  @OnClick(R.id.ll_city) void onCityPickClick(View view) {
    LocationPickerActivity.launch(this, true);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a city picked under request code 49 (LocationPickerActivity.launch) is handled.
    // Picking the same city again does nothing.
    if (requestCode == 49 && resultCode == RESULT_OK) {
      String province = data.getStringExtra("province");
      String city = data.getStringExtra("city");
      if (!mTvCity.getText().toString().equals(city)) {
        mBaiduMap.clear();
        mTvCity.setText(city);
        // Created on first use and released in onDestroy.
        if (mDistrictSearch == null) {
          mDistrictSearch = DistrictSearch.newInstance();
          mDistrictSearch.setOnDistrictSearchListener(this);
        }
        // The city name is given as both city and district so the outline of the whole city is
        // requested; the result lands in onGetDistrictResult.
        mDistrictSearch.searchDistrict(new DistrictSearchOption().cityName(city).districtName(city));
      }
    }
  }

  /**
   * Jumps the camera, without animation, to the point at zoom 17.
   */
  void setCenterPoint(double lat, double lng) {
    LatLng ll = new LatLng(lat, lng);
    MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(17).build());
    mBaiduMap.setMapStatus(u);
  }

  /**
   * Turns on the my-location layer and starts updates every 1000 ms in bd09ll coordinates with
   * addresses, delivered to myListener. It also starts a separate lookup of nearby places through
   * getPoiList.
   */
  void initLocation() {
    mBaiduMap.setMyLocationEnabled(true);
    mLocClient = new LocationClient(this);
    mLocClient.registerLocationListener(myListener);
    LocationClientOption option = new LocationClientOption();

    option.setOpenGps(true); // 打开gps
    option.setCoorType("bd09ll"); // 设置坐标类型
    option.setScanSpan(1000);
    option.setIsNeedAddress(true);//需要地址信息
    mLocClient.setLocOption(option);
    mLocClient.start();
    getPoiList(onGetPoiListListener);
  }

  private class LocationPickerAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public LocationPickerAdapter() {
      super(R.layout.item_weibo_location_picker);
    }

    /**
     * Row 0 ignores its item and shows a fixed label with mCurrentLoc's name, or its address when
     * the name is empty; other rows show the item's own name and address.
     */
    @Override protected void convert(BaseViewHolder helper, PoiInfo item) {
      TextView tvName = helper.getView(R.id.tv_loc_name);
      TextView tvAddr = helper.getView(R.id.tv_loc_address);
      if (helper.getAdapterPosition() == 0) {
        tvName.setText("定位位置");
        if (!TextUtils.isEmpty(mCurrentLoc.name)) {
          tvAddr.setText(mCurrentLoc.name);
        } else if (!TextUtils.isEmpty(mCurrentLoc.address)) {
          tvAddr.setText(mCurrentLoc.address);
        }
      } else {
        tvName.setText(item.name);
        tvAddr.setText(item.address);
      }
    }
  }

  /**
   * Clears every overlay first, so at most one marker is on the map after this call.
   */
  void mapMaker(double lat, double lng) {
    mBaiduMap.clear();
    LatLng point = new LatLng(lat, lng);
    //构建MarkerOption，用于在地图上添加Marker
    OverlayOptions option = new MarkerOptions().position(point).icon(mBitmap);
    //在地图上添加Marker，并显示
    mBaiduMap.addOverlay(option);
  }

  /**
   * Stops location, frees the searches and the marker bitmap and destroys the map view; nulling
   * mMapView is what the location listener checks for late fixes.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (mLocClient != null) { mLocClient.stop(); }
    if (mPoiSearch != null) { mPoiSearch.destroy(); }
    if (mBitmap != null) { mBitmap.recycle(); }
    if (mMapView != null) { mMapView.onDestroy(); }
    if (mGeoCoder != null) { mGeoCoder.destroy(); }
    if (mDistrictSearch != null) { mDistrictSearch.destroy(); }
    mMapView = null;
  }

  @Override protected void onResume() {
    super.onResume();
    // The map view is kept in step with the activity through these forwarding calls.
    mMapView.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  //定位结果回调
  class MyLocationListenner implements BDLocationListener {

    /**
     * Every fix moves the my-location dot with a fixed direction of 100; only the first also
     * animates the camera and sets centerPoint, centerAddr and mCurrentLoc.
     */
    @Override public void onReceiveLocation(BDLocation location) {
      //MapView 销毁后不在处理新接收的位置
      if (location == null || mMapView == null) { return; }
      MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
        // 方向，顺时针0-360
        .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
      mBaiduMap.setMyLocationData(locData);
      if (isFirstLoc) {
        isFirstLoc = false;
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
        centerPoint = ll;
        centerAddr = location.getAddrStr();
        updateLoc(null, centerAddr, centerPoint);
      }
    }
  }

  /**
   * A null listener means nothing to deliver, so no lookup starts. LocationUtils reports the fix
   * through onLocSuccess, which updates mCurrentLoc, and reverse-geocoded places through
   * onGenSuccess.
   */
  void getPoiList(OnGetPoiListListener listener) {
    if (listener == null) { return; }
    LocationUtils.doLocation(new LocationUtils.OnLocationListener() {
      @Override public void onGenSuccess(ReverseGeoCodeResult result) {
        // A null or empty place list is dropped, so the shown list is not cleared; otherwise a
        // copy is handed to the listener.
        if (result.getPoiList() == null) { return; }
        if (result.getPoiList().size() == 0) { return; }
        List<PoiInfo> list = new ArrayList<>();
        list.addAll(result.getPoiList());
        listener.getResult(list);
      }

      @Override public void onLocSuccess(BDLocation point) {
        updateLoc(null, point.getAddrStr(), new LatLng(point.getLatitude(), point.getLongitude()));
      }
    }, true);
  }

  interface OnGetPoiListListener {
    void getResult(List<PoiInfo> list);
  }

  /**
   * Searches a 1000 m radius around the point for the fixed keyword, nearest first, first page of
   * at most 20; results reach onGetPoiResult with bSearchClicked false.
   */
  void searchNeayBy(double lat, double lng) {
    String keyword = "写字楼";
    PoiNearbySearchOption option = new PoiNearbySearchOption();
    option.keyword(keyword);
    option.sortType(PoiSortType.distance_from_near_to_far);
    option.location(new LatLng(lat, lng));
    option.radius(1000);
    option.pageCapacity(20);
    mPoiSearch.searchNearby(option);
  }

  /**
   * Searches the keyword within the city shown in mTvCity, page 0; the flag makes onGetPoiResult
   * draw the hits and skip the placeholder row.
   */
  public void searchButtonProcess(View v) {
    bSearchClicked = true;
    String city = mTvCity.getText().toString();
    String keyword = mEtSearch.getText().toString();
    mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(keyword).pageNum(0));
  }

  /**
   * With NO_ERROR the overlay replaces all map overlays and zooms to fit the hits.
   * AMBIGUOUS_KEYWORD toasts the suggested cities; cities A and B give "在A,B,找到结果". Other errors
   * do nothing here.
   */
  public void onClickSearch(PoiResult result) {
    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
      mBaiduMap.clear();
      PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
      overlay.setData(result);
      overlay.addToMap();
      overlay.zoomToSpan();
      return;
    }
    if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
      StringBuilder builder = new StringBuilder();
      builder.append("在");
      for (CityInfo cityInfo : result.getSuggestCityList()) {
        builder.append(cityInfo.city);
        builder.append(",");
      }
      builder.append("找到结果");
      AppManager.postToast(builder.toString());
    }
  }

  class MyPoiOverlay extends PoiOverlay {

    public MyPoiOverlay(BaiduMap baiduMap) {
      super(baiduMap);
    }

    /**
     * Asks for details of the tapped hit; returning true marks the tap as handled.
     */
    @Override public boolean onPoiClick(int index) {
      super.onPoiClick(index);
      PoiInfo poi = getPoiResult().getAllPoi().get(index);
      mPoiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poi.uid));
      return true;
    }
  }

  /**
   * The map is cleared first, even when the result is null or failed.
   */
  @Override public void onGetDistrictResult(DistrictResult districtResult) {
    mBaiduMap.clear();
    if (districtResult == null) { return; }
    if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
      List<List<LatLng>> polyLines = districtResult.getPolylines();
      if (polyLines == null) { return; }
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      // Each boundary ring is drawn twice, as a dotted line and as a filled polygon, and every
      // point widens the bounds so the final camera update fits the whole district.
      for (List<LatLng> polyline : polyLines) {
        OverlayOptions ooPolyline = new PolylineOptions().width(10).points(polyline).dottedLine(true).color(0);
        mBaiduMap.addOverlay(ooPolyline);
        OverlayOptions ooPolygon = new PolygonOptions().points(polyline).stroke(new Stroke(5, 0xAA00FF88))
          .fillColor(0xAAFFFF00);
        mBaiduMap.addOverlay(ooPolygon);
        for (LatLng latlng : polyline) {
          builder.include(latlng);
        }
      }
      mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
  }
}
