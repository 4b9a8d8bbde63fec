// Stand-in for the Baidu Map SDK: describes an overlay to add to a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayOptions {
    abstract Overlay create();
}

/** A line or filled polygon drawn by the placeholder map. */
class ShapeOverlay extends Overlay {
    final List<LatLng> points;
    final boolean closed;
    final int color;
    final int fillColor;
    final int width;

    ShapeOverlay(List<LatLng> points, boolean closed, int color, int fillColor, int width) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        this.closed = closed;
        this.color = color;
        this.fillColor = fillColor;
        this.width = width;
    }
}
