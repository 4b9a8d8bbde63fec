// Stand-in for the Baidu Map SDK: the address of a point and the places around it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private LatLng location;
    private String address;
    private List<PoiInfo> poiList;

    public LatLng getLocation() { return location; }

    public void setLocation(LatLng location) { this.location = location; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public List<PoiInfo> getPoiList() { return poiList; }

    public void setPoiList(List<PoiInfo> poiList) { this.poiList = poiList; }
}
