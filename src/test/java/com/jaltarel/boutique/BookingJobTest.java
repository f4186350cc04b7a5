package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class BookingJobTest extends AppTestBase {

    static ReservationFragment openForm(Accueil accueil) throws InterruptedException {
        accueil.findViewById(R.id.button_je_reserve).performClick();
        idleUntil(() -> accueil.getSupportFragmentManager().findFragmentByTag("tab1-1") instanceof ReservationFragment);
        return shown(accueil, ReservationFragment.class);
    }

    static void saveIdentity(Context context) {
        context.getSharedPreferences("identity", 0).edit().putString("name", "Martin").putString("first_name", "Anne")
                .putString("email", "anne.martin@mail.example").putString("phone", "0600000000")
                .putString("adresse", "3 rue Neuve").putString("zipcode", "69001").putString("city", "Lyon")
                .putString("country", "FR").putString("customer_number", "C-42").commit();
    }

    static void fillAddresses(ReservationFragment form) {
        ReservationFragment.departureAddressField.setText("12 rue de la République");
        ReservationFragment.departureCityField.setText("69002 Lyon");
        ReservationFragment.arrivalAddressField.setText("Aéroport Saint-Exupéry");
        ReservationFragment.arrivalCityField.setText("69125 Colombier-Saugnieu");
        ReservationFragment.defaultDepartureLat = 45.7640;
        ReservationFragment.defaultDepartureLng = 4.8357;
        ReservationFragment.defaultArrivalLat = 45.7256;
        ReservationFragment.defaultArrivalLng = 5.0811;
    }

    @Test
    public void theFormOffersTheBookableDaysAndTypesAndSearches() throws Exception {
        Accueil accueil = launch();
        ReservationFragment form = openForm(accueil);
        assertTrue(form.dateSpinner.getCount() >= 12);
        assertEquals("Berline", form.categorySpinner.getItemAtPosition(0).toString());

        form.reserveButton.performClick();
        assertEquals(accueil.getString(R.string.AlertMess47), ShadowToast.getTextOfLatestToast());

        saveIdentity(accueil);
        fillAddresses(form);
        form.reserveButton.performClick();
        idleUntil(() -> accueil.getSupportFragmentManager().findFragmentByTag("tab1-1") instanceof ResultListFragment);
        shown(accueil, ResultListFragment.class);
    }
}
