// Stand-in for the Baidu Map SDK: places found by a search (null list when none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;
    private final List<CityInfo> suggestCities;

    public PoiResult(List<PoiInfo> pois, List<CityInfo> suggestCities) {
        this.pois = pois == null || pois.isEmpty() ? null : pois;
        this.suggestCities = suggestCities;
        if (this.pois == null) error = ERRORNO.RESULT_NOT_FOUND;
    }

    public List<PoiInfo> getAllPoi() { return pois; }

    public List<CityInfo> getSuggestCityList() { return suggestCities; }
}
