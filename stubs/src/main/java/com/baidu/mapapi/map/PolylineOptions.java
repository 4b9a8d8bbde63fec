// Stand-in for the Baidu Map SDK: describes a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xFF000000;
    private int width = 5;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /**
     * Ignored: the line is always drawn solid, where the SDK draws it dashed.
     */
    public PolylineOptions dottedLine(boolean dotted) {
        return this;
    }

    @Override Overlay create() { return new ShapeOverlay(points, false, color, 0, width); }
}
