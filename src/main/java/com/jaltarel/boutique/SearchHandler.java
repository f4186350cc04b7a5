/*
 * Receives queued search messages on the thread that created it and forwards the query text to the
 * activity's location search.
 */
package com.jaltarel.boutique;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {

	final SearchLocationTabActivity activity;

	public SearchHandler(SearchLocationTabActivity activity, Context context) {
		super();
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		String query = "";
		// Only what == 0 carries a query, as sent by the search action listener; other messages
		// are ignored.
		if (msg.what == 0) {
			query = (String) msg.obj;
			activity.searchLocation(query);
		}
	}
}
