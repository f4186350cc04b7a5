// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. A rich message of the inbox.
package com.urbanairship.richpush;

public class RichPushMessage {

    private final String id;
    private final String title;
    private final long sentMillis;

    RichPushMessage(String id, String title, long sentMillis) {
        this.id = id;
        this.title = title;
        this.sentMillis = sentMillis;
    }

    public String getMessageId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getSentDateMS() {
        return sentMillis;
    }
}
