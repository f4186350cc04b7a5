/*
 * Looks up a reservation id in the background and, on the UI thread, decides what the article
 * screen does next. The first parameter is the key given to the screen's reservationStore; the
 * returned text is parsed as an int only to check it, and when it parses the original string goes
 * to the payment listener with the screen's encoded trip, customer, price and driver fields. Text
 * that does not parse is shown as the message of an Erreur alert.
 */
package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

class ReservationNumberTask extends AsyncTask {

    final ArticleViewFragment screen;

    ReservationNumberTask(ArticleViewFragment screen) {
        this.screen = screen;
    }

    protected String lookupId(String... cles) {
        // Only the first key is used; an empty parameter array throws
        // ArrayIndexOutOfBoundsException in the background thread.
        return screen.reservationStore.fetchReservationId(cles[0]);
    }

    public void onIdReceived(String valeur) {
        screen.progressDialog.dismiss();
        try {
            // "42" and "-7" parse; "12a", an empty string, null and digit strings beyond the int
            // range such as 3000000000 throw NumberFormatException and reach the alert.
            int idResa = Integer.parseInt(valeur);
            Log.i("", idResa + " is a number");
            Log.d("IDRESERVATION", "=" + valeur);
            if (valeur != null && valeur.length() > 0) {
                // The unparsed string is forwarded, so "0042" arrives as "0042" rather than 42.
                screen.paymentListener.onReservationValid(screen.fragment, screen.paymentMode, valeur, screen.vehicleId, screen.encodedDepartureDate,
                        screen.encodedDepartureLatitude, screen.encodedDepartureLongitude, screen.encodedArrivalLatitude,
                        screen.encodedArrivalLongitude, screen.encodedLastName, screen.encodedFirstName, screen.encodedEmail,
                        screen.encodedPhone, screen.encodedAddress, screen.encodedZipcode, screen.encodedCity, screen.encodedCountry,
                        screen.encodedCustomerNumber, screen.encodedDepartureText, screen.encodedArrivalText, screen.encodedPrice,
                        screen.encodedDistance, screen.encodedDriver);
            } else {
                Toast.makeText(screen.getActivity().getApplicationContext(), screen.getResources().getString(R.string.AlertMess45), Toast.LENGTH_LONG).show();
            }
        } catch (NumberFormatException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(screen.getActivity());
            builder.setTitle("Erreur");
            builder.setMessage(valeur)
                    .setCancelable(false)
                    .setPositiveButton("OK", new ErrorDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();

            // S'il ne s'agit pas d'un chiffre
        } catch (Exception e) {
            // Any other failure, including one raised by the payment listener, is only logged.
            Log.d("ReadJSONFeedTask", String.valueOf(e.getLocalizedMessage()));
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return lookupId((String[])params);
    }

    @Override
    public void onPostExecute(Object result) {
        onIdReceived((String)result);
    }
}
