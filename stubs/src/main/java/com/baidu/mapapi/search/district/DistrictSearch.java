// Stand-in for the Baidu Map SDK: district boundaries. Only the configured city is known: its boundary is a square of
// about 10 km around the configured position; any other city is RESULT_NOT_FOUND. Answers come later on the main thread.
package com.baidu.mapapi.search.district;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DistrictSearch {
    private OnGetDistricSearchResultListener listener;
    private boolean destroyed;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() { return new DistrictSearch(); }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) { this.listener = listener; }

    public boolean searchDistrict(DistrictSearchOption option) {
        if (destroyed) return false;
        BDLocation here = BDLocation.fromSetting();
        String asked = option.cityName == null ? "" : option.cityName.trim();
        DistrictResult result;
        if (!asked.isEmpty() && (here.getCity().contains(asked) || asked.contains(here.getCity()))) {
            double lat = here.getLatitude(), lng = here.getLongitude(), d = 0.045;
            List<LatLng> ring = Arrays.asList(new LatLng(lat + d, lng - d), new LatLng(lat + d, lng + d),
                    new LatLng(lat - d, lng + d), new LatLng(lat - d, lng - d));
            result = new DistrictResult(Collections.singletonList(ring));
        } else {
            result = new DistrictResult(null);
        }
        Places.answer(() -> {
            if (!destroyed && listener != null) listener.onGetDistrictResult(result);
        });
        return true;
    }

    public void destroy() { destroyed = true; }
}
