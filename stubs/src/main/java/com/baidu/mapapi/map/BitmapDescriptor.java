// Stand-in for the Baidu Map SDK: an icon handle (a drawable id or a view); the placeholder map does not draw it.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public int getResourceId() { return resourceId; }

    public View getView() { return view; }

    public void recycle() {
    }
}
