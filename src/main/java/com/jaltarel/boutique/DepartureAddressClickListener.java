package com.jaltarel.boutique;

/**
 * A click opens the search screen, as SearchClickFallbackListener does.
 */
class DepartureAddressClickListener extends SearchClickFallbackListener {

    DepartureAddressClickListener(ReservationFragment fragment) {
        super(fragment);
    }
}
