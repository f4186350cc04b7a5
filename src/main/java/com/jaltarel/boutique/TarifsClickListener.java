/*
 * Each tap calls showFragment on the host's tarifsListener, passing the menu fragment.
 */
package com.jaltarel.boutique;

import android.view.View;

class TarifsClickListener implements View.OnClickListener {
	final MainMenuFragment fragment;

	TarifsClickListener(MainMenuFragment mainmenufragment) {
		fragment = mainmenufragment;
	}

	@Override
	public void onClick(View view) {
		fragment.tarifsListener.showFragment(fragment.thisFragment);
	}
}
