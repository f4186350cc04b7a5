// Stand-in for the social network's SDK (Facebook Android SDK 3.x): a plain sign-in stand-in on
// framework widgets. No session ever opens, so nothing is posted. A cancelled operation.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
