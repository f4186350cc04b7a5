/*
 * Runs confirmReservation on the activity's vtcRequest off the UI thread, then on the UI thread
 * dismisses the activity's progress dialog and shows an alert titled with the compte_rendu string.
 * The alert holds either the text the call returned or the resa_confirmee string.
 */
package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.os.AsyncTask;

/**
 * Makes the provisional reservation definitive, then reports the backend's answer.
 */
class ReservationRequestTask extends AsyncTask<String, Void, String> {

    final Accueil activity;

    ReservationRequestTask(Accueil activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only urls[0] is read, so execute must be given at least one argument.
        return activity.vtcRequest.confirmReservation(urls[0]);
    }

    @Override
    public void onPostExecute(String error) {
        activity.progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.compte_rendu));
        // A null or empty result counts as success; any other text is shown as it is.
        if (error != null && error.length() > 0) {
            builder.setMessage(error).setPositiveButton("OK", new NoOpDialogListener(this));
        } else {
            builder.setMessage(activity.getResources().getString(R.string.resa_confirmee))
                    .setPositiveButton("OK", new ReservationRequestDialogListener(this));
        }
        builder.show();
    }
}
