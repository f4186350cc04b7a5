/*
 * OK-button listener for the reservation result dialog; it keeps the task but takes no action on
 * click.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class SubmitDismissListener implements android.content.DialogInterface.OnClickListener{

    final SubmitReservationTask task;
    SubmitDismissListener(SubmitReservationTask task){
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
