package com.jaltarel.boutique;

import android.view.View;

/**
 * Each click starts a new ReservationTask2 with the check flag false.
 */
class ReservationClickListener2 implements android.view.View.OnClickListener
{

    ReservationClickListener2(TarifFragment f )
    {
        fragment = f;
    }
    @Override
	public void onClick(View arg0)
    {
    	new ReservationTask2( fragment, false).execute(new String[0]);
    }

    final TarifFragment fragment;
}
