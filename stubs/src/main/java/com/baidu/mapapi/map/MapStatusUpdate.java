// Stand-in for the Baidu Map SDK: a change of centre and/or zoom (null / NaN keep the current value).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(target != null ? target : current.target, Float.isNaN(zoom) ? current.zoom : zoom);
    }
}
