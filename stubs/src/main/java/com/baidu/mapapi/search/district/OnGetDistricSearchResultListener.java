// Stand-in for the Baidu Map SDK: receives district boundary answers.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
