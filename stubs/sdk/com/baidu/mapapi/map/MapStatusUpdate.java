/*
 * Stand-in for the Baidu Map SDK: a change of the map status; unset parts keep their value.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(Float.isNaN(change.zoom) ? current.zoom : change.zoom,
                change.target == null ? current.target : change.target);
    }
}
