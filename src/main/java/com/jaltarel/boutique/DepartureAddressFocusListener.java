package com.jaltarel.boutique;

/**
 * Gaining focus opens the search screen, as SearchFocusFallbackListener does.
 */
class DepartureAddressFocusListener extends SearchFocusFallbackListener {

    DepartureAddressFocusListener(ReservationFragment fragment) {
        super(fragment);
    }
}
