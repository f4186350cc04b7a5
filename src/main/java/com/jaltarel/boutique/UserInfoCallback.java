/*
 * Receives the asynchronous profile ("me") request started by FeedShareFragment and fills the
 * fragment's picture and name views.
 */
package com.jaltarel.boutique;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class UserInfoCallback implements Request.GraphUserCallback{
    final Session session;
    final FeedShareFragment fragment;

    UserInfoCallback(FeedShareFragment fragment, Session session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        // Drops a reply whose session is no longer the active one, so an older login cannot
        // overwrite the current user; a null user leaves the views as they are.
        if (session == Session.getActiveSession()) {
            if (user != null) {
                fragment.profilePicture.setProfileId(user.getId());
                fragment.userName.setText(user.getName());
            }
        }
        if (response.getError() != null) {
        }
    }
}
