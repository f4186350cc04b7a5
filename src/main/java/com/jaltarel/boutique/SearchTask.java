/*
 * Runs a geocoding request for one query off the UI thread, then asks the activity to show its
 * address list on the UI thread. The returned string is passed along, but the list shown is read
 * from activity.addressResults.
 */
package com.jaltarel.boutique;

import android.location.Address;
import android.os.AsyncTask;

import java.util.ArrayList;

class SearchTask extends AsyncTask<String, Integer, String> {

	final SearchLocationTabActivity activity;

	SearchTask(SearchLocationTabActivity activity) {
		this.activity = activity;
	}

	protected String searchAddresses(String... addressQuery) {
		// Only the first argument is used; calling execute with no arguments would throw
		// ArrayIndexOutOfBoundsException here.
		String query = addressQuery[0];
		return activity.requestGeocode(query);
		
	}
	public void showResults(String result) {
		// result is not read; what is shown is whatever activity.addressResults holds when
		// onPostExecute runs.
		ArrayList<Address> results = activity.addressResults;
		activity.showAddresses(results);
	}

	@Override
	protected String doInBackground(String... params) {
		return searchAddresses(params);
	}

	@Override
	public void onPostExecute(String result) {
		showResults(result);
	}
}
