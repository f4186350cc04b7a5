/*
 * Click handler that holds a ReservationRequestTask and does nothing when clicked; the dialog
 * button still dismisses its dialog.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class ReservationRequestDialogListener implements DialogInterface.OnClickListener {
	
	
	final ReservationRequestTask task;
	
	ReservationRequestDialogListener(ReservationRequestTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}
	
}
