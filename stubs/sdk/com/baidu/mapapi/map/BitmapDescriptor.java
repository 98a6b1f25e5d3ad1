/*
 * Stand-in for the Baidu Map SDK: an image for a marker or an info window.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Lets go of the image. The bitmap itself is not Bitmap.recycle()d, because a marker or an
     * info window made from it may still be drawn on the map.
     */
    public void recycle() {
        bitmap = null;
    }
}
