/*
 * Downloads one day of the driver's history off the UI thread, then, back on the UI thread, closes
 * the fragment's progress dialog and rebuilds its list. The fragment's loader, progressDialog,
 * commandes, adapter and selectedDate are shared state that this task reads or replaces.
 */
package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * Fetches the driver's reservations of the chosen day, then shows them from the database, or the
 * backend's report when there is one.
 */
class HistoryLoadTask extends AsyncTask<String, Void, String> {

    final CommandeListFragment fragment;
    final String version;

    HistoryLoadTask(CommandeListFragment fragment, String version) {
        this.fragment = fragment;
        this.version = version;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only urls[0] is used; further arguments are ignored.
        return fragment.loader.fetchDriverHistory(urls[0]);
    }

    @Override
    public void onPostExecute(String result) {
        fragment.progressDialog.dismiss();
        // A null or empty result means there is no report, so no alert appears.
        if (result != null && result.length() > 0) {
            // The report's placeholder token is swapped for the localized no-reservation text
            // before it is shown.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.getResources().getString(R.string.compterendu))
                    .setMessage(result.replace("**||nocommande||**", fragment.getResources().getString(R.string.NoCommande)))
                    .setPositiveButton("OK", null)
                    .show();
        }
        // A helper is opened just for this read and closed right after it.
        VtcDatabaseHelper database = new VtcDatabaseHelper(fragment.getActivity().getApplicationContext());
        // A report means the day's reservations were not stored: that day lists none.
        fragment.commandes = result != null && result.length() > 0 ? new ArrayList<ChauffeurResa>() : database.getChauffeurResas();
        database.close();
        // A new adapter is built each time, so the list shows exactly the list assigned above.
        fragment.adapter = new ReservationAdapter(fragment, fragment.getActivity().getBaseContext(),
                R.layout.commande_list_item, fragment.commandes);
        // The action bar subtitle then shows the selected date in medium format, drawn in white by
        // the #ffffff font tag.
        fragment.setListAdapter(fragment.adapter);
        ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setSubtitle(Html.fromHtml("<font color='" + String.format("#%02x%02x%02x", 255, 255, 255) + "'>"
                + new DateUtils().formatCalendar(DateFormat.MEDIUM, -1, fragment.selectedDate) + "</font>"));
    }
}
