/*
 * Stand-in for the Baidu Map SDK: a point of interest on the map. This map draws none, so
 * OnMapClickListener.onMapPoiClick is never called.
 */
package com.baidu.mapapi.map;

public class MapPoi {

    private MapPoi() {
    }
}
