/*
 * Each tap calls the host's onMessagesSelected, passing the menu fragment stored in thisFragment.
 */
package com.jaltarel.boutique;

import android.view.View;

class MessagesClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    MessagesClickListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        fragment.messagesListener.onMessagesSelected(fragment.thisFragment);
    }
}
