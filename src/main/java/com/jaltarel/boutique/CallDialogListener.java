/*
 * Handles the confirm button of the call dialog by starting a direct phone call to the number it
 * was built with, through the fragment.
 */
package com.jaltarel.boutique;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class CallDialogListener implements DialogInterface.OnClickListener {
	final BoutiqueDetailFragment fragment; 
	final String phone;
    
    CallDialogListener(BoutiqueDetailFragment  fr, String num) {
        fragment = fr;
        phone = num;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			  Intent callIntent = new Intent(Intent.ACTION_CALL);
			  callIntent.setData(Uri.parse("tel: "+phone));
			  fragment.startActivity(callIntent);
			} catch (ActivityNotFoundException activityException) {
			     Log.e("Call Phone", "Call failed", activityException);
			} 
	}
}
