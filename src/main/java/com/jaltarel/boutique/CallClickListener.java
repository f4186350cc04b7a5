/*
 * Handles the confirm button of the call dialog that TarifFragment shows. It builds an ACTION_CALL
 * intent whose data is a tel URI made from the stored number and starts it from the fragment. When
 * no activity can handle the intent, it logs the failure instead of crashing.
 */
package com.jaltarel.boutique;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class CallClickListener implements android.content.DialogInterface.OnClickListener
{

    CallClickListener(TarifFragment f, String number )
    {
        fragment = f;
        this.number = number;
    }
    @Override
	public void onClick(DialogInterface dialog, int which)
    {
    	try
		{
    		Intent callIntent = new Intent(Intent.ACTION_CALL);
    		callIntent.setData(Uri.parse("tel: "+number));
    		fragment.startActivity(callIntent);
		}
		catch (ActivityNotFoundException activityException)
		{
			Log.e("Call Phone", "Call failed", activityException);
			
		}
    }

    final TarifFragment fragment;
    final String number;
}
