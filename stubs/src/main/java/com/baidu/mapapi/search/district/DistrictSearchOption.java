// Stand-in for the Baidu Map SDK: a city / district whose boundary is wanted.
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    String cityName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        return this;
    }
}
