// Stand-in for the Baidu Location SDK: location request options (not acted on).
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
