// Stand-in for the Baidu Map SDK: reverse geocoding from the in-memory places. The answer (later, on the main thread)
// holds the point, the places within 2 km nearest first, and the nearest one's address, or the configured address
// when the point is within 5 km of the configured position; otherwise an empty address and RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) return false;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        BDLocation here = BDLocation.fromSetting();
        List<PoiInfo> near = Places.near(option.location, 2000, null);
        result.setLocation(option.location);
        result.setPoiList(near);
        if (!near.isEmpty()) result.setAddress(near.get(0).address);
        else if (Places.distance(option.location, new LatLng(here.getLatitude(), here.getLongitude())) < 5000) {
            result.setAddress(here.getAddrStr());
        } else {
            result.setAddress("");
            result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        }
        Places.answer(() -> {
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() { destroyed = true; }
}
