// Stand-in for the Baidu Map SDK: the map model behind a MapView. Keeps overlays, map status (centre, zoom), the
// user's location and the info window; projects points on a plain linear scale (by zoom) for drawing and taps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        /**
         * Never called here, because this map shows no places; Baidu's map calls it when a place
         * is tapped.
         */
        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float TAP_RADIUS = 48f;
    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    MyLocationData myLocation;
    boolean myLocationEnabled;
    InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.create();
        o.map = this;
        overlays.add(o);
        view.invalidate();
        return o;
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
        o.map = null;
        view.invalidate();
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        infoWindow = null;
        view.invalidate();
    }

    /** Stand-in only: the overlays now on the map, in the order added. */
    public List<Overlay> getOverlays() { return new ArrayList<>(overlays); }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        view.invalidate();
    }

    /**
     * Jumps at once here; Baidu's map animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.invalidate();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    /**
     * Linear scale here: the world is 256 px wide at zoom 0 and doubles each level, so zoom 12
     * gives about 0.00034 degrees per pixel; Baidu's map uses a Mercator projection instead.
     */
    double degreesPerPixel() { return 360.0 / (256.0 * Math.pow(2, status.zoom)); }

    float[] toScreen(LatLng p) {
        double d = degreesPerPixel();
        return new float[]{(float) (view.getWidth() / 2f + (p.longitude - status.target.longitude) / d),
                (float) (view.getHeight() / 2f - (p.latitude - status.target.latitude) / d)};
    }

    LatLng fromScreen(float x, float y) {
        double d = degreesPerPixel();
        return new LatLng(status.target.latitude - (y - view.getHeight() / 2f) * d,
                status.target.longitude + (x - view.getWidth() / 2f) * d);
    }

    /** A tap at view coordinates: the info window, else the top marker near it, else the map point. */
    void tap(float x, float y) {
        if (infoWindow != null && infoWindow.listener != null) {
            float[] p = toScreen(infoWindow.position);
            if (Math.hypot(x - p[0], y - (p[1] + infoWindow.yOffset)) < TAP_RADIUS) {
                infoWindow.listener.onInfoWindowClick();
                return;
            }
        }
        Marker hit = null;
        for (Overlay o : overlays) {
            if (!(o instanceof Marker) || (hit != null && o.zIndex < hit.zIndex)) continue;
            float[] p = toScreen(((Marker) o).position);
            if (Math.hypot(x - p[0], y - p[1]) < TAP_RADIUS) hit = (Marker) o;
        }
        if (hit != null) {
            if (markerClickListener != null) markerClickListener.onMarkerClick(hit);
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}
