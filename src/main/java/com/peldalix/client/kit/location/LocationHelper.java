/*
 * One process-wide instance owns the single active update listener: requestLocation installs it
 * and stopLocation removes it, so whoever starts updates must stop them. Provider on and off
 * events are dropped.
 */
package com.peldalix.client.kit.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Locates the device through the system LocationManager (network and GPS providers). The caller
 * must hold the location permission before requestLocation.
 */
public class LocationHelper {

    private static final long MIN_TIME_MS = 10 * 1000;
    private static final float MIN_DISTANCE_M = 10;
    private static final String[] PROVIDERS = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};

    private static LocationHelper instance;

    private final LocationManager locationManager;
    private android.location.LocationListener updatesListener;

    private LocationHelper(Context context) {
        // Only the application context is used, so the static instance holds no activity.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * synchronized so two first calls at once still create one instance; later calls ignore their
     * context.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * Hands listener the newest last-known position at once (when the device has one), then
     * every update of the enabled providers, at most every 10 s or 10 m, until stopLocation. A
     * new request replaces the previous one.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(final LocationListener listener) {
        // Removing the old listener first means two requests never deliver to the caller together.
        stopLocation();
        Location lastKnown = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            // The later fix wins: a GPS fix 5 s old beats a network fix 60 s old, whichever
            // provider is read first.
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
        }
        if (lastKnown != null) {
            // Delivered synchronously, before requestLocation returns.
            listener.onLastKnownLocation(lastKnown);
        }
        updatesListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : PROVIDERS) {
            // A provider that is off gets no request. With both off, only the last-known fix
            // arrives, and switching one on later starts nothing because onProviderEnabled is
            // empty.
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, updatesListener);
            }
        }
    }

    public void stopLocation() {
        // With no request running this does nothing, which is why requestLocation can call it
        // first.
        if (updatesListener != null) {
            locationManager.removeUpdates(updatesListener);
            updatesListener = null;
        }
    }
}
