// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The Play Store checks: there is no Play Store to fix here.
package com.urbanairship.google;

import android.app.Activity;
import android.content.Context;

public class PlayServicesUtils {

    public static boolean isGooglePlayStoreAvailable(Context context) {
        return false;
    }

    public static void handleAnyPlayServicesError(Activity activity) {
    }
}
