// Stand-in for the Baidu Location SDK: a position fix. fromSetting() reads the device position from Java system
// properties: baidu.location=lat,lng (default 30.0,120.58), baidu.location.province / .city / .address.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    /**
     * Fixed at 30 metres here; Baidu's BDLocation reports the accuracy of each fix.
     */
    private float radius = 30f;
    private String province;
    private String city;
    private String addrStr;

    public BDLocation() {
    }

    /** Stand-in only: the configured position. */
    public static BDLocation fromSetting() {
        BDLocation l = new BDLocation();
        l.latitude = 30.0;
        l.longitude = 120.58;
        String[] ll = System.getProperty("baidu.location", "").split(",");
        if (ll.length == 2) {
            try {
                l.latitude = Double.parseDouble(ll[0].trim());
                l.longitude = Double.parseDouble(ll[1].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        l.province = System.getProperty("baidu.location.province", "浙江省");
        l.city = System.getProperty("baidu.location.city", "绍兴市");
        l.addrStr = System.getProperty("baidu.location.address", l.province + l.city + "越城区");
        return l;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getRadius() { return radius; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getAddrStr() { return addrStr; }
}
