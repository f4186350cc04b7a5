/*
 * Each click starts SearchLocationTabActivity from the fragment with a bare intent; unlike the
 * arrival listeners, it sets no "menu" extra.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.view.View;

class DepartureCityClickListener implements android.view.View.OnClickListener{

    final ReservationFragment fragment;
    DepartureCityClickListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        Intent i = new Intent(fragment.getActivity().getBaseContext(),SearchLocationTabActivity.class);
        fragment.startActivity(i);

    }
}
