// Stand-in for the Baidu Map SDK: something drawn on a BaiduMap (marker or shape).
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    public Bundle getExtraInfo() { return extraInfo; }

    /** Takes this overlay off its map. */
    public void remove() {
        if (map != null) map.removeOverlay(this);
    }
}
