package com.jaltarel.boutique;

/**
 * A click opens the search screen, as DepartureCityClickListener does.
 */
class DepartureAddressClickListener extends DepartureCityClickListener {

    DepartureAddressClickListener(ReservationFragment fragment) {
        super(fragment);
    }
}
