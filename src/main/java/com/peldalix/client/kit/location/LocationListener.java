package com.peldalix.client.kit.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Receives what LocationHelper.requestLocation finds.
 */
public interface LocationListener {

    /** A new position from the location updates. */
    void onLocationChanged(Location location);

    /** Passed on from the system provider. */
    void onStatusChanged(String provider, int status, Bundle extras);

    /** The latest position the device already had, delivered at once when there is one. */
    void onLastKnownLocation(Location lastKnownLocation);
}
