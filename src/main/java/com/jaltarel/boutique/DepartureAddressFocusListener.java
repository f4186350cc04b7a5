package com.jaltarel.boutique;

import android.content.Intent;
import android.view.View;

class DepartureAddressFocusListener implements android.view.View.OnFocusChangeListener{

    final ReservationFragment fragment;
    DepartureAddressFocusListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v,boolean hasFocus){
        if(hasFocus) {
            // Only gaining focus opens the search screen, without the "menu" extra, so that screen
            // gets no flag.
            Intent i = new Intent(fragment.getActivity().getBaseContext(),SearchLocationTabActivity.class);
            fragment.startActivity(i);
        }
    }
}
