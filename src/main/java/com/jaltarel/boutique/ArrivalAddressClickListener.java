/*
 * Each click starts SearchLocationTabActivity from the fragment, adding a boolean "menu" extra set
 * to true; the departure listeners start it without that extra.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.view.View;

class ArrivalAddressClickListener implements android.view.View.OnClickListener{

    final ReservationFragment fragment;
    ArrivalAddressClickListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        Intent i = new Intent(fragment.getActivity().getBaseContext(),SearchLocationTabActivity.class);
        i.putExtra("menu",true);
        fragment.startActivity(i);

    }
}
