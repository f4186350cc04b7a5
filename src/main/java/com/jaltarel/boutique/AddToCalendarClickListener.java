/*
 * Sends each click on its view to the fragment's addToCalendar, ignoring which view was clicked.
 */
package com.jaltarel.boutique;

import android.view.View;

class AddToCalendarClickListener implements android.view.View.OnClickListener{

    final ReservationFragment fragment;
    AddToCalendarClickListener(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        fragment.addToCalendar();

    }
}
