/*
 * Each tap calls the host's onOrderSelected, passing the menu fragment stored in thisFragment.
 */
package com.jaltarel.boutique;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    HistoryClickListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        fragment.orderListener.onOrderSelected(fragment.thisFragment);
    }
}
