// Stand-in for the support library's LocalBroadcastManager under its shipped name (support-v4):
// an in-process broadcast within the app, handed to the receivers registered for its action.
package android.support.v4.b;

import android.content.Context;
import android.content.Intent;

public class o {

    private static o instance;
    private final Context context;

    private o(Context context) {
        this.context = context;
    }

    /** getInstance */
    public static synchronized o a(Context context) {
        if (instance == null) {
            instance = new o(context.getApplicationContext());
        }
        return instance;
    }

    /** sendBroadcast: kept within this app's package. */
    public boolean a(Intent intent) {
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
        return true;
    }
}
