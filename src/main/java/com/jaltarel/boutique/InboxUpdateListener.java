package com.jaltarel.boutique;

/**
 * Announces the new messages of the inbox while the activity shows.
 */
class InboxUpdateListener implements com.urbanairship.richpush.RichPushInbox.Listener {

    final Accueil accueil;

    InboxUpdateListener(Accueil accueil) {
        this.accueil = accueil;
    }

    @Override
    public void onInboxUpdated() {
        accueil.showNewMessageSnackbar();
    }
}
