package com.jaltarel.boutique;

import android.view.View;

import java.io.UnsupportedEncodingException;

class LoadIdentityClickListener implements android.view.View.OnClickListener{

    final ReservationFragment fragment;
    LoadIdentityClickListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        try {
            fragment.loadIdentityAndValidate();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
