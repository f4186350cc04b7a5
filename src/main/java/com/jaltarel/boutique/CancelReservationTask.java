/*
 * Cancels a provisional reservation off the UI thread, then reports the outcome in a dialog.
 * doInBackground hands its arguments to fetch, which calls the activity's vtcRequest;
 * onPostExecute passes the returned string to showResult. showResult treats a non-empty string as
 * an error message and null or empty as success. In both cases it first dismisses the activity's
 * progressDialog, so that dialog must be set before execute() is called, and it pops the back
 * stack last.
 */
package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * Runs vtcRequest.deleteProvisionalReservation off the UI thread, then reports the returned string on the UI
 * thread.
 */
class CancelReservationTask extends AsyncTask<String, Void, String> {

    /**
     * Owning activity; it supplies vtcRequest, progressDialog, resources and the fragment manager
     * used here.
     */
    final Accueil activity;

    CancelReservationTask(Accueil activity) {
        this.activity = activity;
    }

    /**
     * Only urls[0] is used. execute() needs at least one argument, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    protected String fetch(String... urls) {
        return activity.vtcRequest.deleteProvisionalReservation(urls[0]);
    }

    @Override
    public void onPostExecute(String result) {
        showResult(result);
    }

    public void showResult(String error) {
        activity.progressDialog.dismiss();
        // Example: a returned "timeout" shows the error dialog with that text, while null or ""
        // shows the resa_provi_supp confirmation.
        if (error != null && error.length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.error));
            builder.setMessage(error)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("");
            builder.setMessage(activity.getResources().getString(R.string.resa_provi_supp)).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
        // show() does not block, so the back stack is popped on either path without waiting for
        // OK.
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    protected String doInBackground(String... urls) {
        return fetch(urls);
    }
}
