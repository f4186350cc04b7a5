// Stand-in for the social network's SDK (Facebook Android SDK 3.x): a plain sign-in stand-in on
// framework widgets. No session ever opens, so nothing is posted. A graph response.
package com.facebook;

public class Response {

    private final FacebookException error;

    Response(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }
}
