/*
 * Runs one location request in two stages: start builds a one-shot Baidu LocationClient, and
 * onReceiveLocation stops it, checks the fix, hands it to the listener and, when asked, starts a
 * GeoCoder whose answer arrives in onGetReverseGeoCodeResult. The mDestroyed flag is shared by
 * both stages, so once destory has run, late callbacks return at once and nothing more reaches the
 * listener.
 */
package com.cydebex.forum.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * One location request of {@link LocationUtils#doLocation}: a single fix from the Baidu location
 * client, then optionally a reverse geocoding of it.
 */
public class LocationListener implements BDLocationListener, OnGetGeoCoderResultListener {

    private final Context mContext;
    private final LocationUtils.OnLocationListener mListener;
    private final boolean mWithReverseGeo;
    private LocationClient mClient;
    private GeoCoder mGeoCoder;
    private boolean mDestroyed;

    LocationListener(Context context, LocationUtils.OnLocationListener listener, boolean withReverseGeo) {
        // The application context is kept so a pending request does not hold an activity; the
        // given context is the fallback when it is null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mListener = listener;
        mWithReverseGeo = withReverseGeo;
    }

    void start() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A scan span under 1000 ms asks for a single fix.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        mClient = new LocationClient(mContext);
        mClient.registerLocationListener(this);
        mClient.setLocOption(option);
        mClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (mDestroyed) {
            return;
        }
        // Stopping first makes this a one-shot request, whatever happens next.
        stopClient();
        if (!isValid(location)) {
            destory();
            return;
        }
        if (mListener != null) {
            mListener.onLocSuccess(location);
        }
        // The listener callback may itself have called destory, so the flag is checked again
        // before geocoding starts.
        if (!mWithReverseGeo || mDestroyed) {
            destory();
            return;
        }
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        // A false return means the search was not started, so the request is ended here instead of
        // waiting for a result.
        if (!mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(location.getLatitude(), location.getLongitude())))) {
            destory();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (mDestroyed) {
            return;
        }
        // Resources are released first whatever the outcome; only a non-null NO_ERROR result
        // reaches the listener, so failed geocoding stays silent.
        destory();
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && mListener != null) {
            mListener.onGenSuccess(result);
        }
    }

    /**
     * Stops the request; no callback follows. Safe to call more than once.
     */
    public void destory() {
        mDestroyed = true;
        stopClient();
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
    }

    private void stopClient() {
        if (mClient != null) {
            mClient.unRegisterLocationListener(this);
            mClient.stop();
            // Clearing the field lets stopClient run twice, from onReceiveLocation and then from
            // destory, without touching a stopped client.
            mClient = null;
        }
    }

    /** The SDK reports failed fixes with 4.9E-324 (Double.MIN_VALUE) or 0 coordinates. */
    private static boolean isValid(BDLocation location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // A fix is rejected when either coordinate is the failure marker or both are exactly zero;
        // e.g. (0, 116.4) passes but (0, 0) does not.
        return !(lat == Double.MIN_VALUE || lng == Double.MIN_VALUE || (lat == 0 && lng == 0));
    }
}
