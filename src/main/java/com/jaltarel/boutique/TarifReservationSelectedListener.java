package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

/**
 * Called after TarifReservationTask finishes. The data is null when building the availability failed.
 */
public interface TarifReservationSelectedListener
{
	public void onReservationSelected( Fragment fragment, DataHolder data );

}
