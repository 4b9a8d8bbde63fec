// Stand-in for the Baidu Map SDK: details of one place ("not found" when there is none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    PoiDetailResult(PoiInfo poi) {
        if (poi == null) error = ERRORNO.RESULT_NOT_FOUND;
    }
}
