/*
 * Click listener that stores its CancelReservationTask and does nothing when a dialog button is
 * clicked.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class OkDialogListener implements DialogInterface.OnClickListener {
	final CancelReservationTask owner;
	
	OkDialogListener(CancelReservationTask owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
