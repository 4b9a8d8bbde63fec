// Stand-in for the Baidu Map SDK: a named place on the map (the placeholder map shows none).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private String name;
    private LatLng position;

    public String getName() { return name; }

    public LatLng getPosition() { return position; }
}
