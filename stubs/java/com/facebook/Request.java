// Stand-in for the social network's SDK (Facebook Android SDK 3.x): a plain sign-in stand-in on
// framework widgets. No session ever opens, so nothing is posted. A graph request: with no session it answers with an error and no user.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final GraphUserCallback callback;

    private Request(GraphUserCallback callback) {
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(callback);
    }

    public Object executeAsync() {
        callback.onCompleted(null, new Response(new FacebookException("No session")));
        return null;
    }
}
