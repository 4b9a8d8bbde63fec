// Stand-in for the Baidu Location SDK: location request options (kept, not acted on).
package com.baidu.location;

public class LocationClientOption {
    private boolean openGps;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean needAddress;

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }

    public boolean isOpenGps() { return openGps; }

    public String getCoorType() { return coorType; }

    public int getScanSpan() { return scanSpan; }

    public boolean isNeedAddress() { return needAddress; }
}
