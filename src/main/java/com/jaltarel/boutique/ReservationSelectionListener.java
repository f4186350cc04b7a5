package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

/**
 * Implemented by the host to open a reservation chosen from a fragment.
 */
public interface ReservationSelectionListener {

    void openReservation(Fragment fragment, String idResa, String date, String cle, String from, String position);

}
