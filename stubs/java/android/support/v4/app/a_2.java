// Stand-in for the support library's ActivityCompat under its shipped name (support-v4).
package android.support.v4.app;

import android.app.Activity;

public class a_2 {

    /** requestPermissions */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
