/*
 * Sends the reservation on a background thread through the fragment's sessionStore, filling the
 * other arguments from the fragment's fields, then reports on the UI thread. A non-null reply is
 * shown in a dialog that only its OK button closes. A null reply leads to the category results
 * instead, or to the AlertMess45 toast when none match.
 */
package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

class SubmitReservationTask extends AsyncTask {

    final ReservationFragment fragment;

    SubmitReservationTask(ReservationFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Needs at least five values: the URL, then the departure address and city, joined with a space
     * into departureText, and the arrival address and city, joined into arrivalText. For example,
     * {x, "D", "H", "FD", "FH"} gives "D H" and "FD FH".
     */
    protected String submitReservation ( String ... params){
        String departureAddress = params[1], departureCity = params[2], arrivalAddress = params[3], arrivalCity = params[4], departureText = departureAddress + " " + departureCity, arrivalText = arrivalAddress + " " + arrivalCity;
        // true and 1 are passed as fixed values; every other argument comes from params or from a
        // fragment field read at this moment.
        return fragment.sessionStore.sendReservation(true, params[0], fragment.selectedCategorySlug, fragment.bookingDateTime, fragment.departureLat, fragment.departureLng, fragment.arrivalLat, fragment.arrivalLng, fragment.clientLastName, fragment.clientFirstName, fragment.clientEmail, fragment.clientPhone, fragment.clientAddress, fragment.clientZipCode, fragment.clientCity, fragment.clientCountry, fragment.clientNumber, 1, departureText, arrivalText, fragment.selectedPeopleCount);

    }

    @Override
    protected Object doInBackground(Object[] params) {

        return submitReservation((String[]) params);
    }

    public void showSubmitResult(String result) {

        // Dismissed before either branch, so the progress dialog closes on success and on failure
        // alike.
        fragment.progressDialog.dismiss();
        if (result != null) {
            // The placeholder becomes the AlertMess77 text, so a reply "Booked **||horaire||**"
            // turns into "Booked " followed by that string.
            result = result.replace("**||horaire||**", fragment.getResources().getString(R.string.AlertMess77));
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(fragment.getResources().getString(R.string.compte_rendu));
            builder.setMessage(result)
                    .setCancelable(false)
                    .setPositiveButton("OK", new SubmitDismissListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            try {
                Log.d("CATSLUGARRAY", "=" + fragment.bookingArgs[0]);
                // One slot fewer than categorySlugs leaves room for every slug but "999-all":
                // ["999-all","a","b"] yields ["a","b"]. An empty list gives size -1 and throws,
                // which is caught below.
                String[] tempSlug = new String[fragment.categorySlugs.size() - 1];
                int tempIndex = 0;
                // "999-all" stands for every category: replace it with the real slugs
                if(fragment.selectedCategorySlug.equals("999-all")){
                    for(String aCategory : fragment.categorySlugs){
                        if(!aCategory.equals("999-all")){
                            tempSlug[tempIndex] = aCategory;
                            tempIndex++;
                        }
                    }
                    // Outside the "999-all" case, bookingArgs is used as it already stands.
                    fragment.bookingArgs = tempSlug;
                }
                if (fragment.hasMatchingEntries(fragment.bookingArgs)) {
                    fragment.resultListListener.onResultsReady(fragment.self,fragment.bookingArgs);
                } else {
                    Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getResources().getString(R.string.AlertMess45), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception, including a bad array size or a null bookingArgs, is only logged;
                // no dialog or toast follows.
                Log.d("ReadJSONFeedTask", String.valueOf(e.getLocalizedMessage()));
            }

        }
    }

    @Override
    public void onPostExecute(Object result) {
        showSubmitResult((String) result);
    }
}
