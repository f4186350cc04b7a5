/*
 * Dialog button handler whose onClick does nothing, for buttons that need no action of their own.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final ReservationRequestTask task;

	NoOpDialogListener(ReservationRequestTask reservationrequesttask) {
		task = reservationrequesttask;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int which) {
	}
}
