/*
 * Loads availability data in the background and hands it to the host's IndispoSelectionListener.
 * onPreExecute shows a non-cancelable loading dialog stored in the fragment's progressDialog;
 * doInBackground puts a new DataSyncHelper in the fragment's loader field and asks it for
 * availability with the fromHome flag; onPostExecute dismisses that dialog and passes the result,
 * with the requesting fragment, to the listener. The raw AsyncTask type makes parameters and
 * result plain Objects, hence the casts.
 */
package com.jaltarel.boutique;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

class IndispoLoadTask extends AsyncTask {

    private boolean fromHome;
    final CommandeListFragment fragment;

    public IndispoLoadTask(CommandeListFragment commandeListFragment, boolean fromHome) {
        super();
        fragment = commandeListFragment;
        this.fromHome = fromHome;
    }


    /** Charge les données en tâche de fond. */
    protected DataHolder loadInBackground(String... in) {

        DataHolder data = null;
        try {

            Log.d("Jepasse: ", "Reservation 1");

            // Needs the fragment still attached: getActivity() returns null after detachment,
            // which the catch below turns into a logged error and null data.
            fragment.loader = new DataSyncHelper(fragment.getActivity().getApplicationContext());
            data = fragment.loader.buildAvailability(fromHome);
        } catch (Exception e) {
            Log.e("HorairesBoutiqueouVille", e.toString());
        }
        // Stays null when building fails, and null is then passed on to the listener.
        return data;
    }

    /** Lance la création de l'écran avec les données. */
    public void showIndispo(DataHolder data) {
        try {
            Log.d("Jepasse: ", "Reservation 2");
            fragment.progressDialog.dismiss();
            fragment.indispoListener.showIndispo(fragment.fragment, data);

        } catch (Exception e) {
            Log.d("Indispo en background", String.valueOf(e.getLocalizedMessage()));
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadInBackground((String[])params);
    }

    @Override
    public void onPostExecute(Object result) {
        showIndispo((DataHolder)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Prépare un dialogue pour prévenir que le chargement est en cours...
        fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.Loading));
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.show();
    }
}
