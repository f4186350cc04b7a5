// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The airship singleton.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.push.PushManager;
import com.urbanairship.richpush.RichPushInbox;

public class ba {

    private static ba shared;

    private final PushManager pushManager;
    private final RichPushInbox inbox = new RichPushInbox();

    private ba(Application application) {
        pushManager = new PushManager(application);
    }

    /** takeOff: the channel is registered, then the app's callback runs. */
    public static void a(Application application, bd callback) {
        shared = new ba(application);
        shared.pushManager.h();
        callback.a(shared);
    }

    /** shared */
    public static ba a() {
        return shared;
    }

    /** getPushManager */
    public PushManager m() {
        return pushManager;
    }

    /** getInbox */
    public RichPushInbox n() {
        return inbox;
    }

    /** getAnalytics: analytics do nothing here. */
    public void q() {
    }
}
