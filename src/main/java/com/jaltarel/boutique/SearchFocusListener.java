/*
 * When its view gains focus, logs a FOCUS debug line and asks the search activity to show the soft
 * keyboard for it; losing focus does nothing.
 */
package com.jaltarel.boutique;

import android.util.Log;
import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

	final SearchLocationTabActivity activity;

	SearchFocusListener(SearchLocationTabActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus == true) {
			Log.d("FOCUS", "FOCUS");
			activity.showSoftKeyboard(view);
		}
	}
}
