/*
 * Stand-in for the Baidu Location SDK: a position fix from the host's LocationManager, with the
 * address from the host's Geocoder when one was asked for and found (otherwise null parts).
 */
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    String addrStr;
    String province;
    String city;
    String district;

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
