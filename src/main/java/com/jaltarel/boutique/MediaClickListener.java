/*
 * Each tap calls the host's onMediaSelected, passing the menu fragment stored in thisFragment.
 */
package com.jaltarel.boutique;

import android.view.View;

class MediaClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    MediaClickListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mediaListener.onMediaSelected(fragment.thisFragment);
    }
}
