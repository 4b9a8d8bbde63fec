// Stand-in for the Baidu Location SDK: a location device. start() reports one fix, the configured position
// (BDLocation.fromSetting()), to every registered listener on the main thread (posted); stop() drops pending fixes.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }

    public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        Runnable fix = () -> {
            if (!started) return;
            BDLocation location = BDLocation.fromSetting();
            for (BDLocationListener l : listeners) l.onReceiveLocation(location);
        };
        Looper main = Looper.getMainLooper();
        if (main == null) fix.run();
        else new Handler(main).post(fix);
    }

    public void stop() { started = false; }
}
