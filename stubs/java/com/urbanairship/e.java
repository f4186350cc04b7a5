// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The app's receiver base: it reads the push broadcasts routed to it by the manifest and calls
// the matching callback. A push that carries a rich message puts it into the inbox.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

public class e extends BroadcastReceiver {

    public static final String ACTION_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_DISMISSED = "com.urbanairship.push.DISMISSED";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    public static final String EXTRA_BUTTON_ID = "com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessage message = new PushMessage(intent.getExtras());
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        h info = new h(message, notificationId);
        String action = intent.getAction();
        if (PushManager.ACTION_CHANNEL_UPDATED.equals(action)) {
            String channelId = intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID);
            if (channelId == null) {
                a(context);
            } else {
                a(context, channelId);
            }
        } else if (ACTION_RECEIVED.equals(action)) {
            if (message.d() != null && ba.a() != null) {
                ba.a().n().a(message);
            }
            a(context, message, notificationId != -1);
            if (notificationId != -1) {
                a(context, info);
            }
        } else if (ACTION_OPENED.equals(action)) {
            String buttonId = intent.getStringExtra(EXTRA_BUTTON_ID);
            if (buttonId == null) {
                b(context, info);
            } else {
                a(context, info, new g(buttonId));
            }
        } else if (ACTION_DISMISSED.equals(action)) {
            c(context, info);
        }
    }

    /** onChannelRegistrationFailed */
    protected void a(Context context) {
    }

    /** onChannelUpdated */
    protected void a(Context context, String channelId) {
    }

    /** onPushReceived */
    protected void a(Context context, PushMessage message, boolean notificationPosted) {
    }

    /** onNotificationPosted */
    protected void a(Context context, h notificationInfo) {
    }

    /** onNotificationOpened */
    protected boolean b(Context context, h notificationInfo) {
        return false;
    }

    /** onNotificationOpened with an action button */
    protected boolean a(Context context, h notificationInfo, g actionButtonInfo) {
        return false;
    }

    /** onNotificationDismissed */
    protected void c(Context context, h notificationInfo) {
    }
}
