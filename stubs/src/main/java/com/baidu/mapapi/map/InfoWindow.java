// Stand-in for the Baidu Map SDK: a bubble shown above a map point; a tap on it calls the listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor view, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }
}
