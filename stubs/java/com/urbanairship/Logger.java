// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The logger.
package com.urbanairship;

import android.util.Log;

public class Logger {

    public static void info(String message) {
        Log.i("Airship", message);
    }
}
