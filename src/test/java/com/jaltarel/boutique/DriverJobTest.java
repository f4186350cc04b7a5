/*
 * Robolectric tests, run in a French locale, of the driver's planning and the unavailability form.
 * Reservations are first confirmed on the backend through HTTP helper calls. The main activity is
 * then launched and the driver screen opened, and each test waits until the fragment tagged
 * "tab1-1" is the planning list. The first test steps the planning one day at a time through menu
 * items and reads its first row each time. The second replaces the planning with the
 * unavailability form, checks the toast shown when validation fails, and then checks that a stored
 * unavailability blocks the vehicle.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class DriverJobTest extends AppTestBase {

    /**
     * Returns the date fromToday days after now as yyyy-MM-dd. Calendar.add carries over month and
     * year ends, and Locale.US keeps the digits ASCII whatever the default locale is.
     */
    static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** A reservation confirmed on the backend, as a customer's would be. */
    void confirmed(int vehicleId, String dateTime) throws Exception {
        // Holds the vehicle provisionally and keeps the returned id. It then fetches a nonce for
        // the definitive-reservation controller, and the last call passes both values to turn the
        // hold into a definitive reservation.
        String id = holdVehicle(vehicleId, dateTime).getString("idreservation");
        String nonce = get("/api/get_nonce/?controller=vtc_reservation_definitive&method=vendor_vtc_reservation_def").getString("nonce");
        get("/api/vtc_reservation_definitive/vendor_vtc_reservation_def/?nonce=" + nonce + "&idreservationprovisoire=" + id);
    }

    /**
     * Builds row 0 directly from the adapter, with the fragment's list as parent, and reads the
     * text of the view with that id. It fails if the list is empty.
     */
    static String firstCell(CommandeListFragment planning, int id) {
        ListView list = (ListView) planning.getView().findViewById(android.R.id.list);
        return ((TextView) planning.getListAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Selecting the item starts a load shown by progressDialog. Waiting until the dialog closes
     * means the adapter holds the new day's rows before anything is asserted.
     */
    static void menu(CommandeListFragment planning, int item) throws InterruptedException {
        planning.onOptionsItemSelected(new RoboMenuItem(item));
        idleUntil(() -> !planning.progressDialog.isShowing());
    }

    @Test
    public void theDriverSeesEachDaysPlanning() throws Exception {
        // The last assertion expects a location listener registered on start, which needs this
        // permission.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        confirmed(200, day(0) + " 10:00:00");
        confirmed(210, day(1) + " 11:00:00");
        Accueil accueil = launch();
        accueil.findViewById(R.id.button_chauffeur).performClick();
        idleUntil(() -> accueil.getSupportFragmentManager().findFragmentByTag("tab1-1") instanceof CommandeListFragment);
        CommandeListFragment planning = shown(accueil, CommandeListFragment.class);
        // Only today's booking is listed, even though tomorrow's is also confirmed.
        assertEquals(1, planning.getListAdapter().getCount());
        assertTrue(firstCell(planning, R.id.titre), firstCell(planning, R.id.titre).toLowerCase(Locale.FRANCE).contains("classe e"));
        assertTrue(firstCell(planning, R.id.prix), firstCell(planning, R.id.prix).matches("\\d+,\\d\\d €"));
        // The yyyy-MM-dd date from day(0) is rearranged as dd/MM/yyyy and followed by the booked
        // time.
        assertEquals(day(0).substring(8) + "/" + day(0).substring(5, 7) + "/" + day(0).substring(0, 4) + " 10:00",
                firstCell(planning, R.id.datedep));

        // One step forward shows the booking made for day(1).
        menu(planning, R.id.action_next);
        assertEquals(1, planning.getListAdapter().getCount());
        assertTrue(firstCell(planning, R.id.titre), firstCell(planning, R.id.titre).toLowerCase(Locale.FRANCE).contains("van"));

        // Two days ahead there is no booking, so a dialog reports NoCommande and the list is
        // empty.
        menu(planning, R.id.action_next);
        assertTrue(ReservingJobTest.report(), ReservingJobTest.report().contains(accueil.getString(R.string.NoCommande)));
        assertEquals(0, planning.getListAdapter().getCount());

        // After a stop and a restart, exactly one location listener must be registered.
        planning.onStop();
        planning.onStart();
        assertEquals(1, shadowOf((android.location.LocationManager) accueil.getSystemService(android.content.Context.LOCATION_SERVICE))
                .getLocationUpdateListeners().size());
    }

    @Test
    public void anUnavailabilityMustEndAfterItStartsAndIsStored() throws Exception {
        confirmed(200, day(0) + " 10:00:00");
        Accueil accueil = launch();
        BookingJobTest.saveIdentity(accueil);
        accueil.findViewById(R.id.button_chauffeur).performClick();
        idleUntil(() -> accueil.getSupportFragmentManager().findFragmentByTag("tab1-1") instanceof CommandeListFragment);
        // action_indispo puts the unavailability form under the same tag the planning used.
        shown(accueil, CommandeListFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_indispo));
        idleUntil(() -> accueil.getSupportFragmentManager().findFragmentByTag("tab1-1") instanceof IndispoFragment);
        IndispoFragment form = shown(accueil, IndispoFragment.class);

        ((Spinner) form.getView().findViewById(R.id.spinner_date_deb)).setSelection(1);
        // Idling lets the spinner's selection listener run before the button is clicked. With only
        // a start date chosen, validation shows the AlertMess72 toast.
        shadowOf(Looper.getMainLooper()).idle();
        form.getView().findViewById(R.id.BtnValidationIndispo).performClick();
        assertEquals(accueil.getString(R.string.AlertMess72), ShadowToast.getTextOfLatestToast());

        ((Spinner) form.getView().findViewById(R.id.spinner_date_fin)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The current dialog is captured so that report waits for a newer one that is not a
        // progress dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        form.getView().findViewById(R.id.BtnValidationIndispo).performClick();
        String report = ReservingJobTest.report(before);
        assertTrue(report, report.startsWith("Indisponibilité enregistrée du " + form.pickupDateTime));
        // An empty idreservation when holding the same vehicle at the form's pickup time shows
        // that the unavailability occupies that slot.
        assertEquals("", holdVehicle(Integer.parseInt(form.vehicleId), form.pickupDateTime).getString("idreservation"));
    }
}
