/*
 * Stand-in for the Baidu Map SDK: a pop-up over a map position, either the app's own view or an
 * image whose taps go to an OnInfoWindowClickListener. MapView shows it bottom-centred on the
 * position, moved down by yOffset pixels (negative lifts it).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final Bitmap bitmap;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this(view, null, position, yOffset, null);
    }

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset,
            OnInfoWindowClickListener listener) {
        this(null, bitmap.getBitmap(), position, yOffset, listener);
    }

    private InfoWindow(View view, Bitmap bitmap, LatLng position, int yOffset,
            OnInfoWindowClickListener listener) {
        this.view = view;
        this.bitmap = bitmap;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    /**
     * Taps the window as a user would: an image window calls its listener, a view window clicks
     * its view. Returns whether anything handled the tap.
     */
    public boolean performClick() {
        if (listener != null) {
            listener.onInfoWindowClick();
            return true;
        }
        return view != null && view.performClick();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
