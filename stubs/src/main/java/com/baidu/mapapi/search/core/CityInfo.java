// Stand-in for the Baidu Map SDK: a city suggested by a search.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
