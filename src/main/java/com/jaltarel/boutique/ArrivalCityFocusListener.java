/*
 * On focus gain, starts SearchLocationTabActivity with "menu" set to true and logs a debug line
 * tagged FOCUS; losing focus does nothing.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ArrivalCityFocusListener implements android.view.View.OnFocusChangeListener{

    final ReservationFragment fragment;
    ArrivalCityFocusListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v,boolean hasFocus){
        if(hasFocus) {
            Intent i = new Intent(fragment.getActivity().getBaseContext(),SearchLocationTabActivity.class);
            i.putExtra("menu",true);
            fragment.startActivity(i);
            // The line is logged only inside the focus-gain branch, so each line marks one launch.
            Log.d("FOCUS", "Je passe");
        }
    }
}
