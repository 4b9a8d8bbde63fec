// Stand-in for the Baidu Map SDK: a request for one place's details.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
