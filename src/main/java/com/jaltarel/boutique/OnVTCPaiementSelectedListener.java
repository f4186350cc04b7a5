package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

/**
 * Implemented by the host, which confirms a provisional reservation ("O") or takes its payment
 * first ("B"). The strings are the booking's details, URL-encoded, in the order the vehicle page
 * sends them.
 */
public interface OnVTCPaiementSelectedListener {
    void onReservationValid(Fragment fr, String result, String reservationId, String postId, String departureDate,
            String departureLatitude, String departureLongitude, String arrivalLatitude, String arrivalLongitude,
            String lastName, String firstName, String email, String phone, String address, String zipcode,
            String city, String country, String customerNumber, String departureText, String arrivalText, String price,
            String distance, String driver);
}
