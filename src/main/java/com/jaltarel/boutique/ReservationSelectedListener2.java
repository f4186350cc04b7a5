package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

/**
 * Called after ReservationTask2 finishes. The data is null when building the availability failed.
 */
public interface ReservationSelectedListener2
{
	public void onReservationSelected( Fragment fragment, DataHolder data );

}
