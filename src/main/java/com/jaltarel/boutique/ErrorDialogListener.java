/*
 * Handler for the OK button of the error alert from ReservationNumberTask; clicking adds nothing
 * beyond the dialog closing.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {

    final ReservationNumberTask task;

    ErrorDialogListener(ReservationNumberTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
