package com.jaltarel.boutique;

import android.content.Intent;
import android.view.View;

class DepartureAddressClickListener implements android.view.View.OnClickListener{

    final ReservationFragment fragment;
    DepartureAddressClickListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        // Every click opens the search screen without the "menu" extra.
        Intent i = new Intent(fragment.getActivity().getBaseContext(),SearchLocationTabActivity.class);
        fragment.startActivity(i);

    }
}
