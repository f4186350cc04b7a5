/*
 * Each tap starts a new ReservationTask for the menu fragment, with false and an empty argument
 * array.
 */
package com.jaltarel.boutique;

import android.view.View;

class ReservationClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    ReservationClickListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        (new ReservationTask(fragment, false)).execute(new String[0]);
    }
}
