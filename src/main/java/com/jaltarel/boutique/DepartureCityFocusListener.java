/*
 * Starts SearchLocationTabActivity with a bare intent, with no "menu" extra, whenever its view
 * gains focus.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.view.View;

class DepartureCityFocusListener implements android.view.View.OnFocusChangeListener{

    final ReservationFragment fragment;
    DepartureCityFocusListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v,boolean hasFocus){
        // Focus loss is ignored, so leaving the field does not reopen the search.
        if(hasFocus) {
            Intent i = new Intent(fragment.getActivity().getBaseContext(),SearchLocationTabActivity.class);
            fragment.startActivity(i);
        }
    }
}
