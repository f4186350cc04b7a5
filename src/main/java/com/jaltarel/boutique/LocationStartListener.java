package com.jaltarel.boutique;

/**
 * Hands each location fix to the ReservationFragment, as LocationPermissionListener does.
 */
class LocationStartListener extends LocationPermissionListener {

    LocationStartListener(ReservationFragment owner) {
        super(owner);
    }
}
