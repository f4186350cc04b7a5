// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The inbox of rich messages, newest first, with its listeners.
package com.urbanairship.richpush;

import com.urbanairship.push.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class RichPushInbox {

    public interface Listener {
        void onInboxUpdated();
    }

    private final List<RichPushMessage> messages = new ArrayList<RichPushMessage>();
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final RichPushUser user = new RichPushUser();

    /** Puts the rich message of a push at the top of the inbox and tells the listeners. */
    public void add(PushMessage push) {
        messages.add(0, new RichPushMessage(push.getRichPushMessageId(), push.getAlert(), System.currentTimeMillis()));
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onInboxUpdated();
        }
    }

    public List<RichPushMessage> getMessages() {
        return new ArrayList<RichPushMessage>(messages);
    }

    public RichPushMessage getMessage(String messageId) {
        for (RichPushMessage message : messages) {
            if (message.getMessageId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public RichPushUser getUser() {
        return user;
    }
}
