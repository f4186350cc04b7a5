// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. Play services' availability: always there.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Play services: " + errorCode).create();
    }
}
