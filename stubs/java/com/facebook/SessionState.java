// Stand-in for the social network's SDK (Facebook Android SDK 3.x): a plain sign-in stand-in on
// framework widgets. No session ever opens, so nothing is posted. The session's states.
package com.facebook;

public enum SessionState {
    OPENED,
    CLOSED;

    public boolean isOpened() {
        return this == OPENED;
    }

    public boolean isClosed() {
        return this == CLOSED;
    }
}
