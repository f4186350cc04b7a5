/*
 * Tests the reservation flow from a vehicle page through the payment choice. Paying on board
 * confirms the booking. Card payment opens the payment activity, which is built and whose result
 * is passed back to the main activity. An unpaid card attempt cancels the provisional hold, and a
 * vehicle held on the backend first gives an error. The static helpers here are also used by other
 * tests.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.braintreepayments.api.BraintreePaymentActivity;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR", shadows = AppTestBase.HostGeocoder.class)
public class ReservingJobTest extends AppTestBase {

    /** Opens the first vehicle found, presses reserve and picks that way to pay. */
    static ArticleViewFragment reserve(Accueil accueil, int payment) throws InterruptedException {
        ArticleViewFragment page = ResultsJobTest.openFirst(accueil, BookingJobTest.searchAll(accueil).getListView());
        choosePayment(page, payment);
        return page;
    }

    /** Presses reserve on the page, picks that way to pay and returns the choice dialog. */
    static AlertDialog choosePayment(ArticleViewFragment page, int payment) {
        // The reserve button shows the payment choice dialog. Clicking the item at that index and
        // then idling runs the chosen path.
        page.reserveButton.performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(payment);
        shadowOf(Looper.getMainLooper()).idle();
        return choice;
    }

    /** The payment screen the app opened, answered as the stand-in answers. */
    static String pay(Accueil accueil) throws InterruptedException {
        // Waits until a start-for-result is queued with an explicit component.
        idleUntil(() -> shadowOf(accueil).peekNextStartedActivityForResult() != null
                && shadowOf(accueil).peekNextStartedActivityForResult().intent.getComponent() != null);
        android.content.Intent request = shadowOf(accueil).peekNextStartedActivityForResult().intent;
        // Drops queued start-for-result requests until the payment activity's request is at the
        // front of the queue.
        while (request.getComponent() == null || !request.getComponent().getClassName().equals(BraintreePaymentActivity.class.getName())) {
            shadowOf(accueil).getNextStartedActivityForResult();
            request = shadowOf(accueil).peekNextStartedActivityForResult().intent;
        }
        // The activity is only created. Its result code and result intent are read from its shadow
        // and handed back to the main activity as if it had finished.
        BraintreePaymentActivity screen = Robolectric.buildActivity(BraintreePaymentActivity.class, request).create().get();
        shadowOf(accueil).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Returns the amount extra the app sent to the payment screen, such as "16.10 €".
        return request.getStringExtra(BraintreePaymentActivity.EXTRA_AMOUNT);
    }

    static String report() {
        // String.valueOf turns a dialog with no message into "null".
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static String report(AlertDialog before) throws InterruptedException {
        // Waits for a dialog other than the one given, skipping progress dialogs, and returns its
        // message.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return report();
    }

    @Test
    public void payingOnBoardConfirmsTheReservation() throws Exception {
        Accueil accueil = launch();
        reserve(accueil, 1);
        // Choice 1 pays on board. It confirms the booking and stores one order locally.
        assertEquals(accueil.getString(R.string.resa_confirmee), report(ShadowAlertDialog.getLatestAlertDialog()));
        VtcDatabaseHelper database = new VtcDatabaseHelper(accueil);
        assertEquals(1, database.getOrders().size());
    }

    @Test
    public void anUnpaidCardPaymentCancelsTheProvisionalReservation() throws Exception {
        Accueil accueil = launch();
        ArticleViewFragment page = reserve(accueil, 0);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("16.10 €", pay(accueil));
        // Without acceptPayments the card payment is not made, so the provisional reservation is
        // deleted.
        assertEquals(accueil.getString(R.string.resa_provi_supp), report(before));
        String departure = URLDecoder.decode(page.encodedDepartureDate, "UTF-8");
        // The departure date is URL-decoded before reuse. Holding the same vehicle again succeeds,
        // with a non-empty id, because the slot was released.
        assertTrue(holdVehicle(Integer.parseInt(page.vehicleId), departure).getString("idreservation").length() > 0);
    }

    @Test
    public void aPaidCardPaymentSendsTheDepositAndConfirms() throws Exception {
        backend.acceptPayments(true);
        BraintreePaymentActivity.answerPaidWith("nonce-test");
        Accueil accueil = launch();
        reserve(accueil, 0);
        assertEquals("16.10 €", pay(accueil));
        idleUntil(() -> accueil.getString(R.string.resa_confirmee).equals(report()));
        assertEquals(accueil.getString(R.string.resa_confirmee), report());
        // The stored uuid is "client-" followed by the absolute hash code of the customer's email.
        assertEquals("client-" + Math.abs("anne.martin@mail.example".hashCode()),
                accueil.getSharedPreferences("uuidpref", 0).getString("uuid", ""));
    }

    @Test
    public void aVehicleHeldMeanwhileGetsTheBackendsAnswer() throws Exception {
        Accueil accueil = launch();
        ArticleViewFragment page = ResultsJobTest.openFirst(accueil, BookingJobTest.searchAll(accueil).getListView());
        // Loading the user and booking data sets departureDate, which the backend hold below
        // needs.
        page.loadUserAndBookingData();
        holdVehicle(page.article.getPostId(), page.departureDate);
        // The vehicle is already held, so the reservation attempt ends in a dialog titled Erreur.
        report(choosePayment(page, 1));
        assertEquals("Erreur", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }
}
