// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The app's receiver base: it reads the push broadcasts routed to it by the manifest and calls
// the matching callback. A push that carries a rich message puts it into the inbox.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

public class AirshipReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_DISMISSED = "com.urbanairship.push.DISMISSED";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    public static final String EXTRA_BUTTON_ID = "com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessage message = new PushMessage(intent.getExtras());
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        NotificationInfo info = new NotificationInfo(message, notificationId);
        String action = intent.getAction();
        if (PushManager.ACTION_CHANNEL_UPDATED.equals(action)) {
            String channelId = intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID);
            if (channelId == null) {
                onChannelRegistrationFailed(context);
            } else {
                onChannelUpdated(context, channelId);
            }
        } else if (ACTION_RECEIVED.equals(action)) {
            if (message.getRichPushMessageId() != null && UAirship.shared() != null) {
                UAirship.shared().getInbox().add(message);
            }
            onPushReceived(context, message, notificationId != -1);
            if (notificationId != -1) {
                onNotificationPosted(context, info);
            }
        } else if (ACTION_OPENED.equals(action)) {
            String buttonId = intent.getStringExtra(EXTRA_BUTTON_ID);
            if (buttonId == null) {
                onNotificationOpened(context, info);
            } else {
                onNotificationOpened(context, info, new ActionButtonInfo(buttonId));
            }
        } else if (ACTION_DISMISSED.equals(action)) {
            onNotificationDismissed(context, info);
        }
    }

    protected void onChannelRegistrationFailed(Context context) {
    }

    protected void onChannelUpdated(Context context, String channelId) {
    }

    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
    }

    protected void onNotificationPosted(Context context, NotificationInfo notificationInfo) {
    }

    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        return false;
    }

    /** Opened with an action button. */
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo) {
        return false;
    }

    protected void onNotificationDismissed(Context context, NotificationInfo notificationInfo) {
    }

    /** What a notification carried. */
    public static class NotificationInfo {

        private final PushMessage message;
        private final int notificationId;

        NotificationInfo(PushMessage message, int notificationId) {
            this.message = message;
            this.notificationId = notificationId;
        }

        public PushMessage getMessage() {
            return message;
        }

        public int getNotificationId() {
            return notificationId;
        }
    }

    /** The action button a notification was opened with. */
    public static class ActionButtonInfo {

        private final String buttonId;

        ActionButtonInfo(String buttonId) {
            this.buttonId = buttonId;
        }

        public String getButtonId() {
            return buttonId;
        }
    }
}
