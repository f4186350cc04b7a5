// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The inbox of rich messages, newest first, with its listeners.
package com.urbanairship.richpush;

import com.urbanairship.push.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class RichPushInbox {

    private final List<m> messages = new ArrayList<m>();
    private final List<j> listeners = new ArrayList<j>();
    private final o user = new o();

    /** Puts the rich message of a push at the top of the inbox and tells the listeners. */
    public void a(PushMessage push) {
        messages.add(0, new m(push.d(), push.e(), System.currentTimeMillis()));
        for (j listener : new ArrayList<j>(listeners)) {
            listener.a();
        }
    }

    /** getMessages */
    public List<m> e() {
        return new ArrayList<m>(messages);
    }

    /** getMessage */
    public m a(String messageId) {
        for (m message : messages) {
            if (message.a().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    /** addListener */
    public void a(j listener) {
        listeners.add(listener);
    }

    /** removeListener */
    public void b(j listener) {
        listeners.remove(listener);
    }

    /** getUser */
    public o b() {
        return user;
    }
}
