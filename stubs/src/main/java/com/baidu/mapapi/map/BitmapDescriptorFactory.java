// Stand-in for the Baidu Map SDK: makes icon handles.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(); }

    public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(); }
}
