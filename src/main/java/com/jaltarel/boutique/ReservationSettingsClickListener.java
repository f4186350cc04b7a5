/*
 * Lets a view click reach a ReservationFragment through showSettings, using the fragment held
 * since construction.
 */
package com.jaltarel.boutique;

import android.view.View;

class ReservationSettingsClickListener implements android.view.View.OnClickListener{

    final ReservationFragment fragment;
    ReservationSettingsClickListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Hands every click to showSettings on the fragment.
     */
    @Override
    public void onClick(View v){
        fragment.showSettings();

    }
}
