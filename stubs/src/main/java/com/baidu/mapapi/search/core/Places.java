// Stand-in only (not SDK API): the small in-memory list of places that the search stand-ins answer from. The places
// lie around the configured device position (com.baidu.location.BDLocation.fromSetting()), in its city.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Places {
    // name, street, words it is found by, latitude offset, longitude offset
    private static final Object[][] PLACES = {
            {"城市广场", "人民中路1号", "广场 plaza square", 0.0008, 0.0011},
            {"世贸中心写字楼", "胜利东路88号", "写字楼 办公 office tower", -0.0015, 0.0020},
            {"市图书馆", "文化路20号", "图书馆 library", 0.0030, -0.0025},
            {"湖畔咖啡馆", "环湖路3号", "咖啡 餐厅 cafe restaurant", -0.0040, -0.0010},
            {"火车站", "车站路1号", "火车站 车站 station railway", 0.0120, 0.0090},
    };

    /** The places whose name, address or words contain keyword (all for an empty one). */
    public static List<PoiInfo> find(String keyword) {
        BDLocation here = BDLocation.fromSetting();
        List<PoiInfo> list = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            Object[] p = PLACES[i];
            String text = p[0] + " " + here.getCity() + p[1] + " " + p[2];
            if (keyword != null && !keyword.trim().isEmpty() && !text.contains(keyword.trim())) continue;
            PoiInfo poi = new PoiInfo();
            poi.uid = "stand-in-poi-" + (i + 1);
            poi.name = (String) p[0];
            poi.address = here.getCity() + p[1];
            poi.location = new LatLng(here.getLatitude() + (Double) p[3], here.getLongitude() + (Double) p[4]);
            list.add(poi);
        }
        return list;
    }

    /** The places matching keyword within radius metres of center, nearest first. */
    public static List<PoiInfo> near(LatLng center, int radius, String keyword) {
        List<PoiInfo> list = new ArrayList<>();
        for (PoiInfo p : find(keyword)) if (distance(center, p.location) <= radius) list.add(p);
        Collections.sort(list, (a, b) -> Double.compare(distance(center, a.location), distance(center, b.location)));
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = Math.PI / 180, dLat = (b.latitude - a.latitude) * r, dLng = (b.longitude - a.longitude) * r;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(a.latitude * r) * Math.cos(b.latitude * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Searches answer later, on the main thread, as the real service does. */
    public static void answer(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }
}
