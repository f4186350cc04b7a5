/*
 * Haptic feedback helper: a(Context, int) vibrates for the given milliseconds, but only after
 * a(Context) confirms the app holds the VIBRATE permission.
 */
package com.braintreepayments.cardform.a;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

public class f {

    public static void a(Context context, int time) {
        if (a(context)) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(time);
        }
    }

    public static boolean a(Context context) {
        try {
            int res = context.getPackageManager().checkPermission(Manifest.permission.VIBRATE, context.getPackageName());
            return res == PackageManager.PERMISSION_GRANTED;
        } catch(NullPointerException ignored) {
            return false;
        }
    }
}
