package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Sends the URL built by submitRequest off the UI thread and shows the server's reply in a dialog.
 */
class IndispoRequestTask extends AsyncTask<String, Void, String> {

	final IndispoFragment fram;
	/** Taken while the fragment is attached, when the task is made. */
	private final Context context;
	
	IndispoRequestTask(IndispoFragment registeredFragment) {
		super();
        this.fram = registeredFragment;
        this.context = registeredFragment.getActivity().getApplicationContext();
	}

	/**
	 * Sends the unavailability request
	 */
	@Override
	protected String doInBackground(String... params) {
        fram.webService = new DataSyncHelper(context);
		// get the string from params, which is an array
		String reportResult = this.fetch(params[0]);
		return reportResult;
	}

	/** The system calls this to perform work in the UI thread and delivers
	 * the result from doInBackground() 
	 */
	public void showReport(String result2) {
		// On a null result, or once the fragment is detached, nothing is shown.
		this.fram.progressDialog.dismiss();
		if (result2 != null && fram.isAdded()) {
            // Create an instance of AlertDialog.Builder
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.fram.getActivity());
            // Set the Alert Dialog Message
            alertDialogBuilder.setTitle(fram.getResources().getString(R.string.compte_rendu));
            alertDialogBuilder.setMessage(result2)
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
	private String fetch(String url1) {
		String result = this.fram.webService.updateUnavailability(url1);
        return result;
	}

	@Override
	public void onPostExecute(String result) {
		this.showReport(result);
	}
	
}
