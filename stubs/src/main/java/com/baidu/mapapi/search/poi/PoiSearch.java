// Stand-in for the Baidu Map SDK: place search over the in-memory list of com.baidu.mapapi.search.core.Places; answers
// arrive later on the main thread (one page holds every hit, nearest first for nearby searches; "not found" when nothing matches).
package com.baidu.mapapi.search.poi;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchNearby(PoiNearbySearchOption option) {
        BDLocation here = BDLocation.fromSetting();
        LatLng center = option.location != null ? option.location : new LatLng(here.getLatitude(), here.getLongitude());
        return send(new PoiResult(Places.near(center, option.radius, option.keyword), null));
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        String city = BDLocation.fromSetting().getCity(), asked = option.city == null ? "" : option.city.trim();
        // Only the configured city has places here, while the SDK searches any city.
        boolean here = asked.isEmpty() || city.contains(asked) || asked.contains(city);
        return send(new PoiResult(here ? Places.find(option.keyword) : null, null));
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        PoiInfo hit = null;
        for (PoiInfo p : Places.find(null)) if (p.uid.equals(option.uid)) hit = p;
        final PoiDetailResult result = new PoiDetailResult(hit);
        if (destroyed) return false;
        Places.answer(() -> {
            if (!destroyed && listener != null) listener.onGetPoiDetailResult(result);
        });
        return true;
    }

    public void destroy() { destroyed = true; }

    private boolean send(PoiResult result) {
        if (destroyed) return false;
        Places.answer(() -> {
            if (!destroyed && listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }
}
