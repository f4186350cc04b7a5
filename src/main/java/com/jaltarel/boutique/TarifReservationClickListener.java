package com.jaltarel.boutique;

import android.view.View;

/**
 * Each click starts a new TarifReservationTask with the check flag false.
 */
class TarifReservationClickListener implements android.view.View.OnClickListener
{

    TarifReservationClickListener(TarifFragment f )
    {
        fragment = f;
    }
    @Override
	public void onClick(View arg0)
    {
    	new TarifReservationTask( fragment, false).execute(new String[0]);
    }

    final TarifFragment fragment;
}
