/*
 * Logs each Urban Airship push and channel event and turns a tapped notification into a launch of
 * MainActivity. When the tapped message carries a rich push message id, that id goes with the
 * launch as an extra. A channel registration update is re-announced inside the app as a local
 * "ACTION_UPDATE_CHANNEL" broadcast. Taps on action buttons are only logged and returned as not
 * handled, so the library's default handling applies.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.AirshipReceiver.ActionButtonInfo;
import com.urbanairship.AirshipReceiver.NotificationInfo;
import com.urbanairship.push.PushMessage;
import com.urbanairship.util.UAStringUtil;

/**
 * Receiver class that gets airship action. <br>
 * Contains methods triggered by incoming notifications.
 */
public class ABAirshipReceiver extends AirshipReceiver {


    /**
     * Only logs the push; notificationPosted tells whether a visible notification was shown for
     * it.
     */
    @Override
    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Received push message. Alert: "
                + message.getAlert() + ". posted notification: "
                + notificationPosted);
    }

    @Override
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Notification opened. Alert: "
                + notificationInfo.getMessage().getAlert()
                + ". NotificationId: "
                + notificationInfo.getNotificationId());
        Log.i(ABAirshipReceiver.class.getSimpleName(), "User clicked notification. Alert: " + notificationInfo.getMessage().getAlert());


        Log.d(ABAirshipReceiver.class.getSimpleName(), "User clicked notification. Alert: " + notificationInfo.getMessage().getAlert());

        Intent launch;
        // The rich push message id is what gets forwarded to MainActivity; it is empty or null for
        // plain pushes.
        String websiteId = notificationInfo.getMessage().getRichPushMessageId();

        // Both branches open MainActivity. Only when the id is not empty is the id attached,
        // so MainActivity must handle the extra being absent.
        if (UAStringUtil.isEmpty(websiteId)) {
            launch =  new Intent(context, MainActivity.class);
        } else {
            com.urbanairship.Logger.info("Notified of a notification opened with id " + websiteId);
            launch = new Intent(context, MainActivity.class);
            // The extra key is a fixed string, so whatever reads it in MainActivity must use
            // exactly the same key.
            launch.putExtra("com.jaltarel.vtc7.EXTRA_OPEN_MESSAGE_ID", websiteId);
            Log.d("EXTRA PUSH", websiteId);
        }

        // A BroadcastReceiver context is not an Activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from here.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        // Returning true tells Airship an activity was already launched, so it does not launch its
        // default one.
        return true;
    }


    @Override
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo,
                        ActionButtonInfo actionButtonInfo) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Notification action button opened. Button ID: "
                + actionButtonInfo.getButtonId()
                + ". NotificationId: " + notificationInfo.getNotificationId());

        // Returning false leaves the button's handling to Airship's default behaviour.
        return false;
    }

    @Override
    protected void onNotificationDismissed(Context context, NotificationInfo notificationInfo) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Notification dismissed. Alert: "
                + notificationInfo.getMessage().getAlert() + ". Notification ID: " + notificationInfo.getNotificationId());
    }

    @Override
    protected void onChannelUpdated(Context context, String channelId) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Channel registration updated. Channel Id:" + channelId + ".");
        // The broadcast carries no channel id, so local listeners must read the current channel
        // themselves.
        Intent intent = new Intent("ACTION_UPDATE_CHANNEL");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    protected void onNotificationPosted(Context context, NotificationInfo notificationInfo) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Notification posted. Alert: "
                + notificationInfo.getMessage().getAlert()
                + ". NotificationId: "
                + notificationInfo.getNotificationId());
    }

    @Override
    protected void onChannelRegistrationFailed(Context context) {
        Log.i(ABAirshipReceiver.class.getSimpleName(), "Channel registration failed.");
    }

}
