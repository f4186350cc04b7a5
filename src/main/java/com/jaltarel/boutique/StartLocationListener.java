package com.jaltarel.boutique;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each location fix to the CommandeListFragment.
 */
class StartLocationListener implements LocationListener {

    final CommandeListFragment owner;

    StartLocationListener(CommandeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        owner.updateLocation(location);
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
