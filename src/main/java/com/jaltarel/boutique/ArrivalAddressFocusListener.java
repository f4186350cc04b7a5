/*
 * Starts SearchLocationTabActivity with "menu" set to true when its view gains focus.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.view.View;

class ArrivalAddressFocusListener implements android.view.View.OnFocusChangeListener{

    final ReservationFragment fragment;
    ArrivalAddressFocusListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v,boolean hasFocus){
        // Losing focus starts nothing, so each focus gain, not each focus change, opens one search
        // screen.
        if(hasFocus) {
            Intent i = new Intent(fragment.getActivity().getBaseContext(),SearchLocationTabActivity.class);
            i.putExtra("menu",true);
            fragment.startActivity(i);
        }
    }
}
