/*
 * Turns the keyboard's search action in a text field into a delayed message for the activity's
 * search handler, which then runs the location search.
 */
package com.jaltarel.boutique;

import android.os.Message;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final SearchLocationTabActivity activity;

	SearchEditorActionListener(SearchLocationTabActivity activity) {
		this.activity= activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only the search action is consumed; returning false for any other action lets the system
		// apply its default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			Message msg = Message.obtain(activity.searchHandler, 0, v
					.getText().toString());
			// The query travels as the message's obj with what set to 0, the code SearchHandler
			// acts on, and is delivered 250 ms later.
			activity.searchHandler.sendMessageDelayed(msg, 250);
			handled = true;
		}
		return handled;
	}
}
