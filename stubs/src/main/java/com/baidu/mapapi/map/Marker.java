// Stand-in for the Baidu Map SDK: a point marker on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() { return position; }
}
