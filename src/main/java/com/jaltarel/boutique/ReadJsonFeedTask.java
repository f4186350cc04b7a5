/*
 * Imports a JSON feed on a background thread through the main activity's refreshHelper. Back on
 * the UI thread, it dismisses the activity's progress dialog and replaces the activity with
 * Accueil. A non-empty message id extra on the launching intent is carried over to Accueil.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

class ReadJsonFeedTask extends AsyncTask {
	final MainActivity activity;

	ReadJsonFeedTask(MainActivity mainactivity) {
		super();
		this.activity = mainactivity;
	}

	protected String fetchJson(String urls[]) {
		Log.d("Jepasse: ", "ReadJSONFeedTask 1");
		return activity.refreshHelper.importFeed(urls[0]);
	}

	public void openAccueil(String result) {

		try {
			Log.d("Jepasse: ", "ReadJSONFeedTask 2");
			Intent intent;
			activity.progressDialog.dismiss();
			String messageId = activity.getIntent().getStringExtra("com.jaltarel.vtc7.EXTRA_OPEN_MESSAGE_ID");
			intent = new Intent(activity, Accueil.class);
			// Finishing MainActivity first keeps it off the back stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (!com.urbanairship.util.UAStringUtil.isEmpty(messageId))
				intent.putExtra("com.jaltarel.vtc7.EXTRA_OPEN_MESSAGE_ID", messageId);
			activity.finish();
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.d("ReadJSONFeedTask", String.valueOf(e.getLocalizedMessage()));
		}
		return;
	}

	@Override
	protected Object doInBackground(Object params[]) {
		// params must really be a String[], as in execute(new String[]{url}); otherwise the cast
		// throws. Only the first URL is read.
		return fetchJson((String[]) params);
	}

	@Override
	public void onPostExecute(Object result) {
		openAccueil((String) result);
	}
}
