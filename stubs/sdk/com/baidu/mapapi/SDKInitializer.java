/*
 * Stand-in for the Baidu Map SDK: initialisation. Nothing to start here; it only keeps the
 * application context for the classes that get none (BitmapDescriptorFactory, GeoCoder).
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static volatile Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /** The context given to initialize (or by the latest MapView); null before either. */
    public static Context getContext() {
        return context;
    }
}
