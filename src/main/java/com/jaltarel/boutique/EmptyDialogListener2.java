package com.jaltarel.boutique;

import android.content.DialogInterface;

/**
 * Dialog button handler with no action; an AlertDialog button closes the dialog by itself.
 */
class EmptyDialogListener2 implements DialogInterface.OnClickListener {
	
	
	final ReservationRequestTask rvlogin_v2;
	
	EmptyDialogListener2(ReservationRequestTask mrvlogin_v2) {
		this.rvlogin_v2 = mrvlogin_v2;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}
	
}
