package com.jaltarel.boutique;

/**
 * Hands each location fix to the SearchLocationTabActivity, as GpsLocationListener does.
 */
class SearchPermissionLocationListener extends GpsLocationListener {

    SearchPermissionLocationListener(SearchLocationTabActivity owner) {
        super(owner);
    }
}
