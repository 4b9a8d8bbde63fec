// Stand-in for the Baidu Map SDK: an icon handle (a drawable id or a view); the placeholder map does not draw it.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }

    public void recycle() {
    }
}
