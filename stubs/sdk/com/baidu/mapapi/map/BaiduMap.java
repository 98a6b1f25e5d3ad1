/*
 * Stand-in for the Baidu Map SDK: the map model behind a MapView. It keeps the markers, the
 * info window and the status (zoom, centre) the app sets, fires the listeners the app registers
 * and asks its MapView to show the result. Markers may be added from any thread.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {

    /** Status until the app sets one: zoom 12 over Beijing. */
    private static final MapStatus START = new MapStatus(12f, new LatLng(39.915, 116.404));

    private final MapView view;
    private final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
    private volatile InfoWindow infoWindow;
    private volatile MapStatus status = START;
    private volatile OnMarkerClickListener markerClickListener;
    private volatile OnMapClickListener mapClickListener;
    private volatile OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** Applies the change at once; the listener hears start, change and finish. */
    public void setMapStatus(MapStatusUpdate update) {
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
        }
        status = update.applyTo(status);
        if (listener != null) {
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
        view.refresh();
    }

    /** No animation here: the same as setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        view.refresh();
    }

    public Marker addOverlay(OverlayOptions options) {
        // Any OverlayOptions other than MarkerOptions throws ClassCastException here. The Baidu
        // SDK also draws polylines, circles and text.
        Marker marker = new Marker(this, (MarkerOptions) options);
        markers.add(marker);
        view.refresh();
        return marker;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.refresh();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.refresh();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** Draws the MapView into a bitmap, on the main thread, and hands it to the callback. */
    public void snapshot(SnapshotReadyCallback callback) {
        view.snapshot(callback);
    }

    public Projection getProjection() {
        return view.projection(status);
    }

    /** The markers now on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(markers);
    }

    /** The info window now shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    boolean tapMarker(Marker marker) {
        OnMarkerClickListener listener = markerClickListener;
        return markers.contains(marker) && listener != null && listener.onMarkerClick(marker);
    }

    void tapMap(LatLng position) {
        OnMapClickListener listener = mapClickListener;
        if (listener != null) {
            listener.onMapClick(position);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng position);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
