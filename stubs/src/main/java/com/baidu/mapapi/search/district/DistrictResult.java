// Stand-in for the Baidu Map SDK: a district boundary (rings of points) and its centre.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {
    private final List<List<LatLng>> polylines;
    private final LatLng center;

    DistrictResult(List<List<LatLng>> polylines, LatLng center) {
        this.polylines = polylines;
        this.center = center;
        if (polylines == null) error = ERRORNO.RESULT_NOT_FOUND;
    }

    public List<List<LatLng>> getPolylines() { return polylines; }

    public LatLng getCenterPt() { return center; }
}
