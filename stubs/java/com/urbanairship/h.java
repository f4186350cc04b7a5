// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. What a notification carried.
package com.urbanairship;

import com.urbanairship.push.PushMessage;

public class h {

    private final PushMessage message;
    private final int notificationId;

    h(PushMessage message, int notificationId) {
        this.message = message;
        this.notificationId = notificationId;
    }

    /** getMessage */
    public PushMessage a() {
        return message;
    }

    /** getNotificationId */
    public int b() {
        return notificationId;
    }
}
