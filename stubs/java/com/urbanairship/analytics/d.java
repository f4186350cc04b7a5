// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. Analytics, which do nothing here.
package com.urbanairship.analytics;

import android.app.Activity;

public class d {

    /** activityStarted */
    public static void a(Activity activity) {
    }

    /** activityStopped */
    public static void b(Activity activity) {
    }
}
