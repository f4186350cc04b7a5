/*
 * Click handler for the dialog's cancel button. It takes no action, since an AlertDialog button
 * already closes its dialog.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final BoutiqueDetailFragment fragment; 
    
    CancelDialogListener(BoutiqueDetailFragment  fr) {
        fragment = fr;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
