package com.jaltarel.boutique;

/**
 * Gaining focus opens the search screen, as DepartureCityFocusListener does.
 */
class DepartureAddressFocusListener extends DepartureCityFocusListener {

    DepartureAddressFocusListener(ReservationFragment fragment) {
        super(fragment);
    }
}
