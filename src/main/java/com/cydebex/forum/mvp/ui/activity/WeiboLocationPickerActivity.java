/*
 * Lets the user pick a nearby place for a post, or pick none, and returns the choice as a JSON
 * PoiInfo under EXTRA_NAME_SELECTED_POI. initData decodes any preselected place and sets that same
 * selection as the default result. It then asks LocationUtils for the device location and the
 * nearby places from reverse geocoding. Typing in the search box runs a Baidu nearby search around
 * that location, whose results replace the list. Clearing the box restores the nearby list. Both
 * lists start with a blank PoiInfo that the adapter draws as the "no location" row. Tapping a row
 * writes it into the result and closes the screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.LocationUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public class WeiboLocationPickerActivity extends BaseActivity<NullPresenter> {
    /**
     * Extra key used both for the preselected place on launch and for the chosen place in the
     * result, each time as a PoiInfo serialised with the app's Gson.
     */
    public static final String EXTRA_NAME_SELECTED_POI = "poi_selected";
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.lv_locations)
    RecyclerView mRvList;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private LocationPickerAdapter mAdapter;
    /**
     * Nearby places from reverse geocoding, with a blank placeholder at index 0.
     */
    private List<PoiInfo> mPois = new ArrayList<>();
    /**
     * Keyword search results, also with a blank placeholder at index 0.
     */
    private List<PoiInfo> mSearchPois = new ArrayList<>();
    /**
     * The result Intent passed to setResult in initData; the row click handler later puts the new
     * choice into this same object.
     */
    private Intent mResponseData;
    /**
     * Place shown as selected; a blank PoiInfo, whose uid is empty, means "no location".
     */
    private PoiInfo mSelectedPoi = null;
    private PoiSearch mPoiSearch;
    /**
     * Stays null until LocationUtils reports a fix, and until then typed keywords start no search.
     */
    private LatLng mLocation;
    private OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // A failed or null search result leaves the current list as it is.
            if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                mSearchPois.clear();
                // First entry stands for "no location"
                mSearchPois.add(new PoiInfo());
                mSearchPois.addAll(poiResult.getAllPoi());
                mAdapter.setNewData(mSearchPois);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_weibo_location_picker;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra the selection starts as a blank PoiInfo, which marks the "no location"
        // row.
        if (intent.hasExtra(EXTRA_NAME_SELECTED_POI)) {
            String poiStr = intent.getStringExtra(EXTRA_NAME_SELECTED_POI);
            mSelectedPoi = ArmsUtils.obtainAppComponentFromContext(this).gson().fromJson(poiStr, PoiInfo.class);
        } else {
            mSelectedPoi = new PoiInfo();
        }
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        mTvTitle.setText(getString(R.string.location1));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocationPickerAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PoiInfo poiInfo = (PoiInfo) adapter.getItem(position);
            mResponseData.putExtra(EXTRA_NAME_SELECTED_POI, ArmsUtils.obtainAppComponentFromContext(WeiboLocationPickerActivity.this).gson().toJson(poiInfo));
            finish();
        });
        // RxTextView emits the current text when subscribed, so the empty-text branch runs right
        // away and is what first attaches the adapter to the RecyclerView. The subscription is
        // tied to this activity's lifecycle.
        RxTextView.textChanges(mEtSearch).compose(RxLifecycleUtils.bindToLifecycle(WeiboLocationPickerActivity.this)).subscribe(sequence -> {
            if (sequence.length() > 0) {
                if (mLocation == null) {
                    return;
                }
                // Searches a 10000 radius around the last fix for the typed keyword and asks for
                // the first page; results arrive in poiListener.
                mPoiSearch.searchNearby(new PoiNearbySearchOption().location(mLocation).radius(10000).keyword(sequence.toString()).pageNum(0));
            } else {
                // Clearing the text puts the nearby list back and scrolls to the top.
                mAdapter.setNewData(mPois);
                mRvList.setAdapter(mAdapter);
                mRvList.smoothScrollToPosition(0);
            }
        });
        // Registering the incoming selection as an OK result means leaving with the back button
        // returns the place the caller passed in, unchanged.
        mResponseData = new Intent();
        mResponseData.putExtra(EXTRA_NAME_SELECTED_POI, ArmsUtils.obtainAppComponentFromContext(this).gson().toJson(mSelectedPoi));
        setResult(RESULT_OK, mResponseData);
        getPoiList((List<PoiInfo> poiInfoList) -> {
            // The search box is revealed only once a non-empty list of nearby places has arrived.
            mEtSearch.setVisibility(View.VISIBLE);
            mPois.clear();
            // First entry stands for "no location"
            mPois.add(new PoiInfo());
            mPois.addAll(poiInfoList);
            mAdapter.setNewData(mPois);
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the search object before the rest of the teardown.
        this.mPoiSearch.destroy();
        super.onDestroy();
    }

    /**
     * Requests a location fix and reverse geocoding. The fix sets mLocation for later searches.
     * The listener is called only when the geocoder returns a non-empty place list; otherwise the
     * list and search box stay as they are.
     */
    private void getPoiList(onGetPoiListListener listener) {
        if (listener == null) {
            return;
        }
        LocationUtils.doLocation(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocSuccess(BDLocation location) {
                mLocation = new LatLng(location.getLatitude(), location.getLongitude());
            }

            @Override
            public void onGenSuccess(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult.getPoiList() != null && !reverseGeoCodeResult.getPoiList().isEmpty()) {
                    listener.getResult(reverseGeoCodeResult.getPoiList());
                }
            }
        }, true);
    }

    @OnClick({R.id.btn_left})
    void onLeftClick(View v) {
        finish();
    }

    /**
     * Every exit path, whether a row tap, the left button or the back key, goes through here, so
     * the soft keyboard is hidden before the screen closes.
     */
    @Override
    public void finish() {
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }

    interface onGetPoiListListener {
        void getResult(List<PoiInfo> poiInfoList);
    }

    /**
     * Draws the row at position 0 as "no location" and every other row as a place name and
     * address, each with a check mark when it matches mSelectedPoi.
     */
    private class LocationPickerAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
        public LocationPickerAdapter() {
            super(R.layout.item_weibo_location_picker);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiInfo item) {
            int position = helper.getAdapterPosition();
            if (position == 0) {
                helper.setVisible(R.id.tv_no_location, true);
                helper.setVisible(R.id.tv_loc_name, false);
                helper.setVisible(R.id.tv_loc_address, false);
                // The placeholder row is checked whenever the selection has an empty uid.
                helper.setVisible(R.id.iv_selected, TextUtils.isEmpty(mSelectedPoi.uid));
            } else {
                helper.setVisible(R.id.tv_no_location, false);
                helper.setVisible(R.id.tv_loc_name, true);
                helper.setVisible(R.id.tv_loc_address, true);
                helper.setText(R.id.tv_loc_name, item.name);
                helper.setText(R.id.tv_loc_address, item.address);
                // Places are matched by name, not uid, so every row with the selected place's name
                // shows the check mark.
                helper.setVisible(R.id.iv_selected, !TextUtils.isEmpty(mSelectedPoi.uid) && mSelectedPoi.name.equals(item.name));
            }
        }
    }
}
