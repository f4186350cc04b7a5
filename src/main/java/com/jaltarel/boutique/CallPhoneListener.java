/*
 * Dialog button handler that starts a phone call to the stored number by launching an ACTION_CALL
 * intent with a tel URI from the article screen.
 */
package com.jaltarel.boutique;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class CallPhoneListener implements DialogInterface.OnClickListener {

    final ArticleViewFragment screen;
    final String phoneNumber;

    CallPhoneListener(ArticleViewFragment screen, String phoneNumber) {
        this.screen = screen;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel: " + phoneNumber));
            screen.startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            // When no activity can handle the call intent, the failure is only logged and the user
            // sees nothing.
            Log.e("Call Phone", "Call failed", activityException);
        }
    }
}
