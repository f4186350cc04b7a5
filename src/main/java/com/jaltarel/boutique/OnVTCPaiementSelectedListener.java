package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

/**
 * Implemented by the host, which confirms a provisional reservation ("O") or takes its payment
 * first ("B"). The strings are the booking's details, URL-encoded, in the order the vehicle page
 * sends them.
 */
public interface OnVTCPaiementSelectedListener {
    void onReservationValid(Fragment fr, String result, String reservationId, String postId, String bookingDate,
            String bookingTime, String bookingDetailW, String bookingDetailX, String bookingDetailY,
            String bookingDetailZ, String detailA, String detailB, String detailC, String detailD, String detailE,
            String detailF, String detailG, String detailH, String detailI, String detailJ, String detailK,
            String detailL, String detailM);
}
