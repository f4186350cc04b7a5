/*
 * End-to-end Robolectric tests of the booking flow: launch the app, open ReservationFragment from
 * Accueil, fill it through its static address fields and coordinate defaults, then drive the
 * search, the calendar export, location permission and tracking, and the address picker
 * SearchLocationTabActivity. Other test classes reuse searchAll and search to reach the results
 * list. A search here is set up with a saved identity, filled addresses and a geocoder answer
 * before the reserve button is clicked; without the identity a toast is expected instead. Vehicles
 * are held through holdVehicle to check the report given when the chosen category's vehicles are
 * taken.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.CalendarContract;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR", shadows = AppTestBase.HostGeocoder.class)
public class BookingJobTest extends AppTestBase {

    /**
     * Waits on the fragment tagged tab1-1, since the fragment may appear only after the click has
     * returned.
     */
    static ReservationFragment openForm(Accueil accueil) throws InterruptedException {
        accueil.findViewById(R.id.button_je_reserve).performClick();
        idleUntil(() -> accueil.getSupportFragmentManager().findFragmentByTag("tab1-1") instanceof ReservationFragment);
        return shown(accueil, ReservationFragment.class);
    }

    static void saveIdentity(Context context) {
        // commit writes synchronously, so every identity field is stored before the form reads it.
        context.getSharedPreferences("identity", 0).edit().putString("name", "Martin").putString("first_name", "Anne")
                .putString("email", "anne.martin@mail.example").putString("phone", "0600000000")
                .putString("adresse", "3 rue Neuve").putString("zipcode", "69001").putString("city", "Lyon")
                .putString("country", "FR").putString("customer_number", "C-42").commit();
    }

    static void fillAddresses(ReservationFragment form) {
        // These fields and coordinate defaults are static on ReservationFragment, so they are set
        // on the class rather than on the form passed in.
        ReservationFragment.departureAddressField.setText("12 rue de la République");
        ReservationFragment.departureCityField.setText("69002 Lyon");
        ReservationFragment.arrivalAddressField.setText("Aéroport Saint-Exupéry");
        ReservationFragment.arrivalCityField.setText("69125 Colombier-Saugnieu");
        ReservationFragment.defaultDepartureLat = 45.7640;
        ReservationFragment.defaultDepartureLng = 4.8357;
        ReservationFragment.defaultArrivalLat = 45.7256;
        ReservationFragment.defaultArrivalLng = 5.0811;
    }

    /** Searches every type of vehicle for a ride from Lyon to the airport and returns the results. */
    static ResultListFragment searchAll(Accueil accueil) throws InterruptedException {
        ReservationFragment form = openForm(accueil);
        saveIdentity(accueil);
        return search(accueil, form);
    }

    /** Searches from the open form for a ride from Lyon to the airport and returns the results. */
    static ResultListFragment search(Accueil accueil, ReservationFragment form) throws InterruptedException {
        fillAddresses(form);
        // The geocoder shadow returns this single Lyon address for every reverse lookup and for
        // any name lookup not containing "roport".
        HostGeocoder.answer = Collections.singletonList(address("Lyon", "", "69002", "Lyon", 45.7640, 4.8357));
        form.reserveButton.performClick();
        idleUntil(() -> accueil.getSupportFragmentManager().findFragmentByTag("tab1-1") instanceof ResultListFragment);
        return shown(accueil, ResultListFragment.class);
    }

    @Test
    public void theFormOffersTheBookableDaysAndTypesAndSearches() throws Exception {
        Accueil accueil = launch();
        ReservationFragment form = openForm(accueil);
        // At least twelve bookable days are expected, and position 0 of the category spinner is
        // the all-types entry.
        assertTrue(form.dateSpinner.getCount() >= 12);
        assertEquals("Tous types", form.categorySpinner.getItemAtPosition(0).toString());
        // Selecting the first real category and idling lets the people spinner refill; for that
        // category it must offer exactly 4 choices, the last being 4 people.
        form.categorySpinner.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("4 personnes", form.peopleSpinner.getItemAtPosition(3).toString());
        assertEquals(4, form.peopleSpinner.getCount());

        // Clicking before any identity is saved must show the AlertMess47 toast rather than
        // search.
        form.reserveButton.performClick();
        assertEquals(accueil.getString(R.string.AlertMess47), ShadowToast.getTextOfLatestToast());

        saveIdentity(accueil);
        fillAddresses(form);
        HostGeocoder.answer = Collections.singletonList(address("Lyon", "", "69002", "Lyon", 45.7640, 4.8357));
        // The calendar button must start an insert intent whose location joins the departure
        // address and city and whose begin time is the selected day plus the selected start time
        // with seconds set to 00, parsed with the app's DateUtils.
        form.calendarButton.performClick();
        Intent calendar = nextStarted();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("12 rue de la République 69002 Lyon", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        String day = new DateUtils().formatCalendarWithPattern("yyyy-MM-dd", form.selectedDate);
        assertEquals(new DateUtils().parseDate("yyyy-MM-dd HH:mm:ss", day + " " + form.selectedStartTime + ":00").getTimeInMillis(),
                calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        // Vehicles 200 and 201 are held at the exact slot the form will request, so the search for
        // the chosen category must end, once the progress dialog closes, in a report starting with
        // AlertMess77.
        holdVehicle(200, day + " " + form.selectedStartTime + ":00");
        holdVehicle(201, day + " " + form.selectedStartTime + ":00");
        form.reserveButton.performClick();
        idleUntil(() -> !form.progressDialog.isShowing());
        String report = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(report, report.startsWith(accueil.getString(R.string.AlertMess77)));

        // Back on all types, the results must hold a single category, van.
        form.categorySpinner.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.reserveButton.performClick();
        idleUntil(() -> accueil.getSupportFragmentManager().findFragmentByTag("tab1-1") instanceof ResultListFragment);
        ResultListFragment results = shown(accueil, ResultListFragment.class);
        assertEquals(1, results.categories.size());
        assertEquals("van", results.categories.get(0).getSlug());
    }

    @Test
    public void theFormTracksTheLocationOnceItsRequestIsGranted() throws Exception {
        Accueil accueil = launch();
        ReservationFragment form = openForm(accueil);
        // Opening the form starts a permission request; the test grants the permission on the
        // shadow application and sends a granted result back to Accueil, after which the form must
        // hold a locationListener.
        Intent request = nextStarted();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(accueil).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED}));
        org.junit.Assert.assertNotNull(form.locationListener);
    }

    @Test
    public void locateAndTheSearchScreenFillTheAddresses() throws Exception {
        // The permission is granted before launch, so the form has a location listener to feed
        // below.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Accueil accueil = launch();
        ReservationFragment form = openForm(accueil);
        HostGeocoder.answer = Collections.singletonList(address("5 place Bellecour", "Place Bellecour", "69002", "Lyon", 45.7578, 4.8320));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.7578);
        fix.setLongitude(4.8320);
        // A fix is fed straight to the form's listener; the locate item then reverse-geocodes it
        // through HostGeocoder.answer into the departure fields.
        form.locationListener.onLocationChanged(fix);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.locate));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("5 place Bellecour", ReservationFragment.departureAddressField.getText().toString());
        assertEquals("69002 Lyon", ReservationFragment.departureCityField.getText().toString());

        // Clicking the arrival field must start the picker with the "menu" extra set to true; the
        // picker is then built by hand from that intent.
        ReservationFragment.arrivalAddressField.performClick();
        Intent search = nextStarted();
        assertTrue(search.getBooleanExtra("menu", false));
        org.robolectric.android.controller.ActivityController<SearchLocationTabActivity> screen = Robolectric.buildActivity(SearchLocationTabActivity.class, search).setup();
        SearchLocationTabActivity picker = screen.get();
        HostGeocoder.answer = Collections.singletonList(address("Aéroport Saint-Exupéry", "Route de l'Aéroport", "69125", "Colombier-Saugnieu", 45.7256, 5.0811));
        android.widget.AutoCompleteTextView input = (android.widget.AutoCompleteTextView) picker.findViewById(R.id.location_input);
        input.setText("saint exupery");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Idles the main looper over one second of simulated time so the search triggered by the
        // editor action can deliver its results.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, picker.addresses.size());
        // Picking row 0 and validating must write the feature name and street into the arrival
        // field, postal code and city into the city field, and the longitude into
        // defaultArrivalLng.
        new SearchResultClickListener(picker).onItemClick(null, null, 0, 0);
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.action_validation_dest));
        assertEquals("Aéroport Saint-Exupéry Route de l'Aéroport", ReservationFragment.arrivalAddressField.getText().toString());
        assertEquals("69125 Colombier-Saugnieu", ReservationFragment.arrivalCityField.getText().toString());
        assertEquals(5.0811, ReservationFragment.defaultArrivalLng, 0.0001);

        // With a null address line, the selection must still come out as the street alone once
        // trimmed.
        HostGeocoder.answer = Collections.singletonList(address(null, "Rue Neuve", "69001", "Lyon", 45.7670, 4.8350));
        input.setText("rue neuve");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        new SearchResultClickListener(picker).onItemClick(null, null, 0, 0);
        assertEquals("Rue Neuve", picker.selectedAddress.trim());
        org.junit.Assert.assertNotNull(picker.locationListener);
        // Destroying the picker must remove its listener from the LocationManager's update
        // listeners.
        screen.pause().stop().destroy();
        LocationManager gps = (LocationManager) accueil.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(!shadowOf(gps).getLocationUpdateListeners().contains(picker.locationListener));
    }
}
