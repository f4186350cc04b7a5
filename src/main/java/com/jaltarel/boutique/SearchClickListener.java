/*
 * Each click logs a debug line tagged CLICK and asks the search activity to show the soft keyboard
 * for the clicked view.
 */
package com.jaltarel.boutique;

import android.util.Log;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final SearchLocationTabActivity activity;

	SearchClickListener(SearchLocationTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Log.d("CLICK", "CLICK");
		activity.showSoftKeyboard(view);
	}
}
