/*
 * Stand-in for the Baidu Location SDK: how LocationClient locates. The coordinate type and scan
 * span are kept but change nothing: positions are the host's, and each start() makes one fix.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType;
    int scanSpan;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Ignored: fixes keep the host's WGS84 coordinates. The Baidu SDK converts them to this type,
     * such as bd09ll.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        // Ignored: each start() gives at most one fix. The Baidu SDK locates again every scanSpan
        // milliseconds when it is 1000 or more.
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
