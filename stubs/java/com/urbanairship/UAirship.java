// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The airship singleton.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.push.PushManager;
import com.urbanairship.richpush.RichPushInbox;

public class UAirship {

    private static UAirship shared;

    private final PushManager pushManager;
    private final RichPushInbox inbox = new RichPushInbox();

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private UAirship(Application application) {
        pushManager = new PushManager(application);
    }

    /** The channel is registered, then the app's callback runs. */
    public static void takeOff(Application application, OnReadyCallback callback) {
        shared = new UAirship(application);
        shared.pushManager.updateRegistration();
        callback.onAirshipReady(shared);
    }

    public static UAirship shared() {
        return shared;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public RichPushInbox getInbox() {
        return inbox;
    }

    /** Analytics do nothing here. */
    public void getAnalytics() {
    }
}
