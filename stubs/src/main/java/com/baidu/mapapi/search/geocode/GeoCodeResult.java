// Stand-in for the Baidu Map SDK: address-to-point answer (not produced: forward geocoding is not offered).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
