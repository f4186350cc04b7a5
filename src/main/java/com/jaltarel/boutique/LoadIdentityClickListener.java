/*
 * Hands every click on its view to the fragment's loadIdentityAndValidate, whichever view it was.
 */
package com.jaltarel.boutique;

import android.view.View;

class LoadIdentityClickListener implements android.view.View.OnClickListener{

    final ReservationFragment fragment;
    LoadIdentityClickListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        fragment.loadIdentityAndValidate();

    }
}
