/*
 * Background task that fetches a history text through the fragment's sessionStore, then on the UI
 * thread dismisses the fragment's progress dialog. A non-empty result is shown in a
 * non-cancellable alert with an OK button; a null or empty one hands control to the fragment's
 * driverListener. Errors while showing are logged, not rethrown.
 */
package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;

class OrderHistoryTask extends AsyncTask {

    final MainMenuFragment fragment;

    OrderHistoryTask(MainMenuFragment mainMenuFragment) {
        fragment = mainMenuFragment;
    }

    protected String fetchHistory(String... urls) {

        // Only the first URL passed to execute is used.
        return fragment.sessionStore.fetchDriverHistory(urls[0]);
    }

    public void showHistory(String resultat) {
        fragment.progressDialog.dismiss();
        try {
            if (resultat != null && resultat.length() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle(fragment.getResources().getString(R.string.compterendu));
                // The placeholder token in the text is replaced with the localized order-number
                // label.
                builder.setMessage(resultat.replace("**||nocommande||**", fragment.getResources().getString(R.string.NoCommande)))
                        .setCancelable(false)
                        .setPositiveButton("OK", new OkClickListener(this));

                AlertDialog alert = builder.create();
                alert.show();
            } else {
                Log.d("HISTO CHAUFFEUR", "Je passe");

                // An empty history moves straight on to the driver callback instead of showing a
                // dialog.
                fragment.driverListener.onDriverSelected(fragment.thisFragment);

            }
        } catch (Exception e) {
            Log.d("HistoCommande", String.valueOf(e.getLocalizedMessage()));
        }
    }

    @Override
    protected Object doInBackground(Object params[]) {
        // The raw AsyncTask passes its arguments as Object[]; the cast expects execute to be
        // called with strings.
        return fetchHistory((String[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        showHistory((String) result);
    }
}
