package com.jaltarel.boutique;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each location fix to its owner, the map screen or the driver's planning, once the
 * location permission is granted.
 */
class PermissionLocationListener implements LocationListener {

    GeoLoc geoLoc;
    CommandeListFragment planning;

    PermissionLocationListener(GeoLoc geoLoc) {
        this.geoLoc = geoLoc;
    }

    PermissionLocationListener(CommandeListFragment planning) {
        this.planning = planning;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (geoLoc != null) {
            geoLoc.updateCurrentLocation(location);
        } else {
            planning.updateLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
