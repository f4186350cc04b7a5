// Stand-in for the social network's SDK (Facebook Android SDK 3.x): a plain sign-in stand-in on
// framework widgets. No session ever opens, so nothing is posted. The session.
package com.facebook;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private Session() {
    }

    /** No session ever opens here. */
    public static Session getActiveSession() {
        return null;
    }

    public boolean isOpened() {
        return false;
    }

    public boolean isClosed() {
        return true;
    }

    public SessionState getState() {
        return SessionState.CLOSED;
    }
}
