package com.cydebex.forum.utils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cydebex.forum.base.BaseApplication;

public final class LocationUtils {

    /**
     * Called on the main thread, each at most once per {@link #doLocation} call.
     */
    public interface OnLocationListener {
        /** A valid fix (never null). */
        void onLocSuccess(BDLocation location);

        /** The address and places around the fix, when reverse geocoding was asked for and found it. */
        void onGenSuccess(ReverseGeoCodeResult result);
    }

    private LocationUtils() {
    }

    /**
     * Takes one position fix and, if withReverseGeo, looks its places up. Must be called on the
     * main thread. Keep the returned handle to cancel with {@link LocationListener#destory()};
     * it also releases itself when done.
     */
    public static LocationListener doLocation(OnLocationListener listener, boolean withReverseGeo) {
        LocationListener locationListener = new LocationListener(BaseApplication.getInstance(), listener, withReverseGeo);
        locationListener.start();
        return locationListener;
    }
}
