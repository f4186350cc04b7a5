// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The logger.
package com.urbanairship;

import android.util.Log;

public class ab {

    /** info */
    public static void c(String message) {
        Log.i("Airship", message);
    }
}
