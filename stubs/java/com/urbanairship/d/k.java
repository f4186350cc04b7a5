// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. String helpers.
package com.urbanairship.d;

import android.text.TextUtils;

public class k {

    /** isEmpty */
    public static boolean a(String value) {
        return TextUtils.isEmpty(value);
    }
}
