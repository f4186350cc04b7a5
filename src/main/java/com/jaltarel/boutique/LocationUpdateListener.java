package com.jaltarel.boutique;

/**
 * Hands each location fix to the GeoLoc, as PermissionLocationListener does.
 */
class LocationUpdateListener extends PermissionLocationListener {

    LocationUpdateListener(GeoLoc owner) {
        super(owner);
    }
}
