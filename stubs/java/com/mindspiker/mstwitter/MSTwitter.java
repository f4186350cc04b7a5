// Stand-in for the tweet helper library (MSTwitter): a plain sign-in stand-in. No account is
// signed in, so a tweet is never sent and its callback reports it as not sent.
package com.mindspiker.mstwitter;

import android.content.Context;

public class MSTwitter {

    public static final int SENT = 0;
    public static final int NOT_SENT = 1;

    private final b callback;

    public MSTwitter(Context context, b callback) {
        this.callback = callback;
    }

    /** Tweets the text with the image at mediaPath (or none). */
    public void a(String text, String mediaPath) {
        callback.a(NOT_SENT, "Tweet non envoyé : aucun compte Twitter connecté");
    }
}
