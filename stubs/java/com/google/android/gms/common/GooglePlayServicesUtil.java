// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. Play services' availability, under its real name.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil extends e {

    public static int isGooglePlayServicesAvailable(Context context) {
        return a(context);
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return a(errorCode, activity, requestCode);
    }
}
