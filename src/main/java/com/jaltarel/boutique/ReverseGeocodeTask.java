/*
 * Reverse-geocodes the fragment's current position on a background thread, then writes the result
 * into ReservationFragment's static departure fields on the UI thread. The background step ignores
 * its params and reads currentLat and currentLng. onPostExecute hands the string to
 * showReverseGeocodeResult, which also stores those coordinates as the default departure.
 */
package com.jaltarel.boutique;

import android.os.AsyncTask;

class ReverseGeocodeTask extends AsyncTask {

    final ReservationFragment fragment;

    ReverseGeocodeTask(ReservationFragment fragment){
        this.fragment = fragment;
    }

    protected String reverseGeocodeInBackground ( String ... params){
        // currentLat and currentLng are read here and again after the lookup, so they should not
        // change while the task runs.
        return ReservationFragment.reverseGeocode(fragment.currentLat,fragment.currentLng);

    }

    @Override
    protected Object doInBackground(Object[] params) {

        return reverseGeocodeInBackground((String[]) params);
    }

    public void showReverseGeocodeResult(String result) {
        final String[] finalResult;
        String  address="", zip="", ville="";
        if (result != "") {
            // result is "address|zip|city"
            finalResult = result.split("\\|");
            address = finalResult[0];
            zip = finalResult[1];
            ville = finalResult[2];
            if(address == null && zip == null && ville == null){
                address = fragment.getActivity().getResources().getString(R.string.GeoErreur);
                zip = fragment.getActivity().getResources().getString(R.string.TryAgain);
                ville = " ";
            }

        } else {
            address = fragment.getActivity().getResources().getString(R.string.GeoErreur);
            zip = fragment.getActivity().getResources().getString(R.string.TryAgain);
            ville = " ";
        }

        ReservationFragment.departureAddressField.setText(address);
        // As in AddressResultHandler, the zip goes before the city only when it has non-blank
        // text.
        ReservationFragment.departureCityField.setText((zip != null && zip.trim().length() > 0)?(zip + " " + ville):ville);
        ReservationFragment.defaultDepartureLat = fragment.currentLat;
        ReservationFragment.defaultDepartureLng = fragment.currentLng;

    }

    @Override
    public void onPostExecute(Object result) {
        showReverseGeocodeResult((String) result);
    }
}
