/*
 * Each click starts SearchLocationTabActivity with "menu" set to true, then logs a debug line
 * tagged ONCLICK.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ArrivalCityClickListener implements android.view.View.OnClickListener{

    final ReservationFragment fragment;
    ArrivalCityClickListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        Intent i = new Intent(fragment.getActivity().getBaseContext(),SearchLocationTabActivity.class);
        // The "menu" extra is the only difference between this intent and the ones the departure
        // listeners build.
        i.putExtra("menu",true);
        fragment.startActivity(i);
        Log.d("ONCLICK", "Je passe");

    }
}
