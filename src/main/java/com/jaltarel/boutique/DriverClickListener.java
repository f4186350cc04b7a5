/*
 * Each tap calls the fragment's fetchDriverHistory, which shows a spinner and requests today's
 * driver history.
 */
package com.jaltarel.boutique;

import android.view.View;

class DriverClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    DriverClickListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fetchDriverHistory();
    }
}
