// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. String helpers.
package com.urbanairship.util;

import android.text.TextUtils;

public class UAStringUtil {

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
