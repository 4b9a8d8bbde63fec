package com.cydebex.forum.widget.baidu;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.cydebex.forum.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the places of a PoiResult as markers on a BaiduMap (at most MAX_POI_SIZE, those with a
 * location). addToMap also makes this overlay the map's marker click listener, so a tap on one of
 * its markers calls onPoiClick with that place's index in getPoiResult().getAllPoi().
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private static final int MAX_POI_SIZE = 10;
    private static final String KEY_INDEX = "poi_index";

    private final BaiduMap mBaiduMap;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private PoiResult mPoiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /** One marker per place with a location, each carrying its index; earlier markers are replaced. */
    public void addToMap() {
        if (mBaiduMap == null) return;
        removeFromMap();
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) return;
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_loc);
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        for (int i = 0; i < pois.size() && mOverlays.size() < MAX_POI_SIZE; i++) {
            PoiInfo poi = pois.get(i);
            if (poi == null || poi.location == null) continue;
            Bundle extra = new Bundle();
            extra.putInt(KEY_INDEX, i);
            mOverlays.add(mBaiduMap.addOverlay(new MarkerOptions()
                    .position(poi.location)
                    .icon(icon)
                    .zIndex(10 + i)
                    .extraInfo(extra)));
        }
        mBaiduMap.setOnMarkerClickListener(this);
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlays) overlay.remove();
        mOverlays.clear();
    }

    /** Centres the map on the box around this overlay's markers. */
    public void zoomToSpan() {
        if (mBaiduMap == null || mOverlays.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker) builder.include(((Marker) overlay).getPosition());
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    /**
     * Called with the tapped place's index. Subclasses override it; this one only reports whether
     * the index is one of the result's places.
     */
    public boolean onPoiClick(int index) {
        return mPoiResult != null && mPoiResult.getAllPoi() != null
                && index >= 0 && index < mPoiResult.getAllPoi().size();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!mOverlays.contains(marker) || marker.getExtraInfo() == null) return false;
        return onPoiClick(marker.getExtraInfo().getInt(KEY_INDEX));
    }
}
