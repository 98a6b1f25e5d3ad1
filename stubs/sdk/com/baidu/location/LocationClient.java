/*
 * Stand-in for the Baidu Location SDK: hands locating on to the host. Each start() reads, on a
 * background thread, the newest last known location of the GPS (when setOpenGps), network and
 * passive providers of android.location.LocationManager; when there is one, it adds the address
 * from android.location.Geocoder (Locale.CHINA) if setIsNeedAddress, and gives the fix to the
 * listeners. Without a fix nobody is called. The client counts as started until stop().
 * Addresses come from one Geocoder per application, getGeocoder(context), so that a test can
 * give it addresses (Robolectric: shadowOf(LocationClient.getGeocoder(app)).setFromLocation).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The host geocoder this client asks for addresses: one per application context. */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app, Locale.CHINA);
            geocoderContext = app;
        }
        return geocoder;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Thread(this::locate, "LocationClient").start();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private void locate() {
        Location fix = lastKnownLocation();
        if (fix == null) {
            return;
        }
        BDLocation location = new BDLocation();
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        if (option.isNeedAddress) {
            addAddress(location);
        }
        if (!started) {
            return;
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        String[] providers = option.openGps
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            } catch (RuntimeException e) {
                // no such provider, or no location permission
            }
        }
        return newest;
    }

    @SuppressWarnings("deprecation")
    private void addAddress(BDLocation location) {
        try {
            List<Address> found = getGeocoder(context).getFromLocation(location.latitude, location.longitude, 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address address = found.get(0);
            location.province = address.getAdminArea();
            location.city = address.getLocality();
            location.district = address.getSubLocality();
            location.addrStr = describe(address);
        } catch (Exception e) {
            // no geocoding service on this host, or it failed: the fix goes without an address
        }
    }

    /** The first address line, else the parts from province down to street number. */
    private static String describe(Address address) {
        if (address.getMaxAddressLineIndex() >= 0) {
            return address.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {address.getAdminArea(), address.getLocality(),
                address.getSubLocality(), address.getThoroughfare(), address.getSubThoroughfare()}) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
