// Stand-in for the support library's ContextCompat under its shipped name (support-v4).
package android.support.v4.b;

import android.content.Context;

import android.support.v4.content.ContextCompat;

public class a_2 {

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
