/*
 * Background task that builds reservation availability and hands it to the fragment's reservation
 * callback. onPreExecute shows a non-cancellable loading dialog, doInBackground creates a new
 * DataSyncHelper on the fragment and calls buildAvailability, and onPostExecute dismisses the
 * dialog and passes the result, possibly null, to reservationListener.onReservationSelected.
 */
package com.jaltarel.boutique;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

class ReservationTask extends AsyncTask {

    final MainMenuFragment fragment;

    public ReservationTask(MainMenuFragment mainMenuFragment,boolean forceRefresh) {
        fragment = mainMenuFragment;
        // Passed on to buildAvailability in the background step.
        this.forceRefresh = forceRefresh;
    }

    private boolean forceRefresh;

    protected DataHolder fetchReservation(String... param) {
        DataHolder resas = null;
        try {
            Log.d("Jepasse: ", "Reservation 1");

            // Replaces the fragment's sessionStore, so later users of that field get this
            // instance.
            fragment.sessionStore = new DataSyncHelper(fragment.getActivity().getApplicationContext());
            resas = fragment.sessionStore.buildAvailability(forceRefresh);



        } catch (Exception e) {
            Log.d("Jepasse: ", "Reservation XXXXXX1");

            Log.e("HorairesBV Exception", e.toString());
        }

        return resas;
    }

    public void onReservationLoaded(DataHolder dh) {
        try {
            Log.d("Jepasse: ", "Reservation 2");


            fragment.progressDialog.dismiss();
            // The listener receives the result even when it is null.
            fragment.reservationListener.onReservationSelected(fragment.thisFragment,dh);


        } catch (Exception e) {
            Log.d("Reservation ", String.valueOf(e.getLocalizedMessage()));
        }
    }


    @Override
    protected Object doInBackground(Object params[]) {
        return fetchReservation((String[]) params);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // This dialog replaces the fragment's progressDialog field and is the one dismissed when
        // loading completes.
        fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.Loading));
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.show();

    }
    @Override
    public void onPostExecute(Object param) {
        onReservationLoaded((DataHolder) param);
    }
}
