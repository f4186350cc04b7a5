/*
 * Relays each session status change to the owning fragment's onSessionStateChange, then logs a
 * debug line; the fragment passes it to UiLifecycleHelper in onCreate.
 */
package com.jaltarel.boutique;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback{
    final FeedShareFragment fragment;

    SessionStatusCallback(FeedShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Session session, SessionState state,
            Exception exception) {
        fragment.onSessionStateChange(session, state, exception);
        Log.d("CALLBACK","JE PASSE");
    }
}
