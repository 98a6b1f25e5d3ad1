/*
 * Stand-in for the Baidu Map SDK: a marker on the map, made by BaiduMap.addOverlay. MapView
 * shows it as an image view; a click on that view, or performClick(), is a tap on the marker.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final BaiduMap map;
    private final LatLng position;
    private final Bitmap icon;
    private final Bundle extraInfo;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon == null ? null : options.icon.getBitmap();
        this.extraInfo = options.extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    Bitmap getIcon() {
        return icon;
    }

    /**
     * Taps the marker as a user would: while it is on the map, the map's OnMarkerClickListener
     * gets it. Returns what the listener returns (false when it is not on the map).
     */
    public boolean performClick() {
        return map.tapMarker(this);
    }
}
