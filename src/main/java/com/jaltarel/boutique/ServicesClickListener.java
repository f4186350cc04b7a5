/*
 * Each tap calls the host's onServicesSelected, passing the menu fragment stored in thisFragment.
 */
package com.jaltarel.boutique;

import android.view.View;

class ServicesClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    ServicesClickListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        fragment.servicesListener.onServicesSelected(fragment.thisFragment);
    }
}
