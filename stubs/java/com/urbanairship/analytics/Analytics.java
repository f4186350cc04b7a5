// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. Analytics, which do nothing here.
package com.urbanairship.analytics;

import android.app.Activity;

public class Analytics {

    public static void activityStarted(Activity activity) {
    }

    public static void activityStopped(Activity activity) {
    }
}
