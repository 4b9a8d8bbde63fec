// Stand-in for the Baidu Map SDK: makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng target) { return new MapStatusUpdate(target, Float.NaN); }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) { return new MapStatusUpdate(target, zoom); }

    /**
     * Only recentres here; Baidu's version also zooms so that the bounds fit.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(bounds == null ? null : bounds.getCenter(), Float.NaN);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) { return new MapStatusUpdate(status.target, status.zoom); }

    public static MapStatusUpdate zoomTo(float zoom) { return new MapStatusUpdate(null, zoom); }
}
