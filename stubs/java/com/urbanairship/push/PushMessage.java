// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. A push as it arrives, from the broadcast's extras.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {

    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_RICH_PUSH_ID = "_uamid";

    private final Bundle extras;

    public PushMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getRichPushMessageId() {
        return extras.getString(EXTRA_RICH_PUSH_ID);
    }

    public String getAlert() {
        return extras.getString(EXTRA_ALERT);
    }
}
