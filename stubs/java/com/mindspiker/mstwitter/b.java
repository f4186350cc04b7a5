// Stand-in for the tweet helper library (MSTwitter): the result callback.
package com.mindspiker.mstwitter;

public interface b {

    /** onTwitterEvent(event, message) */
    void a(int event, String message);
}
