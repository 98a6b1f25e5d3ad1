/*
 * Stand-in for the Baidu Map SDK: reverse geocoding handed on to the host's
 * android.location.Geocoder, on a background thread that then calls the listener. It asks one
 * Geocoder per application, getGeocoder(context), made with the context kept by SDKInitializer,
 * so that a test can give it addresses (Robolectric: shadowOf(GeoCoder.getGeocoder(app))
 * .setFromLocation).
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.SDKInitializer;

import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private static Geocoder geocoder;
    private static Context geocoderContext;

    private volatile OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** The host geocoder the lookups ask: one per application context. */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app, Locale.CHINA);
            geocoderContext = app;
        }
        return geocoder;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts the lookup; false when this coder is destroyed or has no point to look up. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) {
            return false;
        }
        new Thread(() -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                    lookUp(option.location.latitude, option.location.longitude));
            OnGetGeoCoderResultListener current = listener;
            if (!destroyed && current != null) {
                current.onGetReverseGeoCodeResult(result);
            }
        }, "GeoCoder").start();
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    @SuppressWarnings("deprecation")
    private static Address lookUp(double latitude, double longitude) {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return null;
        }
        try {
            List<Address> found = getGeocoder(context).getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            // no geocoding service on this host, or it failed
            return null;
        }
    }
}
