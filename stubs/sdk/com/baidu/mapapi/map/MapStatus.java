/*
 * Stand-in for the Baidu Map SDK: the map's zoom level and centre. A status built without a
 * zoom (NaN) or target (null) leaves that part of the map's status as it is when applied.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final float zoom;
    public final LatLng target;

    MapStatus(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }

    public static class Builder {

        private float zoom = Float.NaN;
        private LatLng target;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom, target);
        }
    }
}
