package com.jaltarel.boutique;

import android.content.Context;
import android.content.Intent;
import android.support.v4.b.o;
import android.util.Log;

import com.urbanairship.d.k;
import com.urbanairship.e;
import com.urbanairship.g;
import com.urbanairship.h;
import com.urbanairship.push.PushMessage;

/**
 * Receiver class that gets airship action. <br>
 * Contains methods triggered by incoming notifications.
 */
public class ABAirshipReceiver extends e {


    /**
     * Every callback in this receiver only logs, except the notification-opened handler and the
     * channel-update handler.
     */
    @Override
    protected void a(Context context, PushMessage message, boolean notificationPosted) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Received push message. Alert: "
                + message.e() + ". posted notification: "
                + notificationPosted);
    }

    @Override
    protected boolean b(Context context, h notificationInfo) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Notification opened. Alert: "
                + notificationInfo.a().e()
                + ". NotificationId: "
                + notificationInfo.b());
        Log.i(ABAirshipReceiver.class.getSimpleName(), "User clicked notification. Alert: " + notificationInfo.a().e());


        Log.d(ABAirshipReceiver.class.getSimpleName(), "User clicked notification. Alert: " + notificationInfo.a().e());

        Intent launch;
        String websiteId = notificationInfo.a().d();

        // Both branches open MainActivity. Only when k.a(websiteId) is false is the id attached,
        // so MainActivity must handle the extra being absent.
        if (k.a(websiteId)) {
            launch =  new Intent(context, MainActivity.class);
        } else {
            com.urbanairship.ab.c("Notified of a notification opened with id " + websiteId);
            launch = new Intent(context, MainActivity.class);
            // MainActivity has to read the extra under this exact key string, which does not
            // follow this class's package name.
            launch.putExtra("com.jaltarel.vtc7.EXTRA_OPEN_MESSAGE_ID", websiteId);
            Log.d("EXTRA PUSH", websiteId);
        }

        // Starting an activity from a non-Activity Context without this flag throws, so it is set
        // on both paths.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        return true;
    }


    @Override
    protected boolean a(Context context, h notificationInfo,
                        g actionButtonInfo) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Notification action button opened. Button ID: "
                + actionButtonInfo.a()
                + ". NotificationId: " + notificationInfo.b());

        return false;
    }

    @Override
    protected void c(Context context, h notificationInfo) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Notification dismissed. Alert: "
                + notificationInfo.a().e() + ". Notification ID: " + notificationInfo.b());
    }

    @Override
    protected void a(Context context, String channelId) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Channel registration updated. Channel Id:" + channelId + ".");
        // Listeners for the action string ACTION_UPDATE_CHANNEL depend on this exact name. The
        // channel id itself is not put in the intent.
        Intent intent = new Intent("ACTION_UPDATE_CHANNEL");
        o.a(context).a(intent);
    }

    @Override
    protected void a(Context context, h notificationInfo) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Notification posted. Alert: "
                + notificationInfo.a().e()
                + ". NotificationId: "
                + notificationInfo.b());
    }

    @Override
    protected void a(Context context) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Channel registration failed.");
    }

}
