/*
 * Each tap calls the host's onNewsSelected through actusListener, passing the menu fragment.
 */
package com.jaltarel.boutique;

import android.view.View;

class NewsClickListener implements View.OnClickListener {
	final MainMenuFragment fragment;

	NewsClickListener(MainMenuFragment mainmenufragment) {
		fragment = mainmenufragment;
	}

	@Override
	public void onClick(View view) {
		fragment.actusListener.onNewsSelected(fragment.thisFragment);
	}
}
