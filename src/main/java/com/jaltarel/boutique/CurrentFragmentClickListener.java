package com.jaltarel.boutique;

import android.view.View;

class CurrentFragmentClickListener implements android.view.View.OnClickListener{

    final ReservationFragment fragment;
    CurrentFragmentClickListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Hands every click to showCurrentFragment on the fragment.
     */
    @Override
    public void onClick(View v){
        fragment.showCurrentFragment();

    }
}
