// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. A rich message of the inbox.
package com.urbanairship.richpush;

public class m {

    private final String id;
    private final String title;
    private final long sentMillis;

    m(String id, String title, long sentMillis) {
        this.id = id;
        this.title = title;
        this.sentMillis = sentMillis;
    }

    /** getMessageId */
    public String a() {
        return id;
    }

    /** getTitle */
    public String b() {
        return title;
    }

    /** getSentDateMS */
    public long f() {
        return sentMillis;
    }
}
