package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Sends the URL built by submitRequest off the UI thread and shows the server's reply in a dialog.
 */
class IndispoRequestTask extends AsyncTask<String, Void, String> {

	final IndispoFragment fragment;
	/** Taken while the fragment is attached, when the task is made. */
	private final Context context;
	
	IndispoRequestTask(IndispoFragment registeredFragment) {
		super();
        this.fragment = registeredFragment;
        this.context = registeredFragment.getActivity().getApplicationContext();
	}

	/**
	 * Sends the unavailability request
	 */
	@Override
	protected String doInBackground(String... params) {
        fragment.webService = new DataSyncHelper(context);
		// get the string from params, which is an array
		return this.fetch(params[0]);
	}

	/** The system calls this to perform work in the UI thread and delivers
	 * the result from doInBackground() 
	 */
	public void showReport(String result) {
		// On a null result, or once the fragment is detached, nothing is shown.
		this.fragment.progressDialog.dismiss();
		if (result != null && fragment.isAdded()) {
            // Create an instance of AlertDialog.Builder
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.fragment.getActivity());
            // Set the Alert Dialog Message
            alertDialogBuilder.setTitle(fragment.getResources().getString(R.string.compte_rendu));
            alertDialogBuilder.setMessage(result)
			    .setCancelable(false)
			    .setPositiveButton("OK", new DialogDismissListener(this));
			// Create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			// Show the Alert Dialog box
			alertDialog.show();
		}
	}
	/**
	 * Fetch the Report
	 */
	private String fetch(String url) {
		return this.fragment.webService.updateUnavailability(url);
	}

	@Override
	public void onPostExecute(String result) {
		this.showReport(result);
	}
	
}
