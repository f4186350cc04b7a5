package com.jaltarel.boutique;

/**
 * Hands each location fix to the SearchLocationTabActivity, as GpsLocationListener does.
 */
class PermissionLocationListener2 extends GpsLocationListener {

    PermissionLocationListener2(SearchLocationTabActivity owner) {
        super(owner);
    }
}
