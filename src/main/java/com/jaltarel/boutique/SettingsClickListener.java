/*
 * Each tap calls the host's onSettingsSelected, passing the menu fragment stored in thisFragment.
 */
package com.jaltarel.boutique;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    SettingsClickListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        fragment.settingsListener.onSettingsSelected(fragment.thisFragment);
    }
}
