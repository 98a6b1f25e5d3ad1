/*
 * Stand-in for the Baidu Map SDK: converts between map positions and MapView pixels with a
 * linear projection around the status target (the view's centre); at zoom z one degree is
 * 256 * 2^z / 360 dp. MapView places markers and info windows with the same projection.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final LatLng target;
    private final float centreX;
    private final float centreY;
    private final double pixelsPerDegree;

    Projection(MapStatus status, int width, int height, float density) {
        this.target = status.target;
        this.centreX = width / 2f;
        this.centreY = height / 2f;
        this.pixelsPerDegree = density * 256 * Math.pow(2, status.zoom) / 360;
    }

    public Point toScreenLocation(LatLng position) {
        // Latitude scales linearly here, unlike the SDK's Mercator projection.
        return new Point(
                (int) Math.round(centreX + (position.longitude - target.longitude) * pixelsPerDegree),
                (int) Math.round(centreY - (position.latitude - target.latitude) * pixelsPerDegree));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - centreY) / pixelsPerDegree,
                target.longitude + (point.x - centreX) / pixelsPerDegree);
    }
}
