/*
 * Tests the order history. Two reservations are made, the first paid by card deposit after the
 * backend accepts payment and the second paid on board. The history list is then checked row by
 * row. One order is removed in edit mode, and the test checks it is gone from both the list and
 * the local database.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braintreepayments.api.BraintreePaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR", shadows = AppTestBase.HostGeocoder.class)
public class HistoryJobTest extends AppTestBase {

    /**
     * Reads the text of the TextView with that id inside a row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theHistoryListsTheOrdersAndRemovesOne() throws Exception {
        // The backend accepts payments and the payment activity answers as paid, so the first
        // reservation ends confirmed.
        backend.acceptPayments(true);
        BraintreePaymentActivity.answerPaidWith("nonce-test");
        Accueil accueil = launch();
        ReservingJobTest.reserve(accueil, 0);
        ReservingJobTest.pay(accueil);
        idleUntil(() -> accueil.getString(R.string.resa_confirmee).equals(ReservingJobTest.report()));
        SettingsJobTest.backToMenu(accueil);
        ReservingJobTest.reserve(accueil, 1);
        // The on-board reservation gives no payment screen to wait for, so the test waits until
        // the database holds two orders.
        idleUntil(() -> new VtcDatabaseHelper(accueil).getOrders().size() == 2);

        accueil.findViewById(R.id.button_historique).performClick();
        OrderListFragment history = shown(accueil, OrderListFragment.class);
        ListView list = history.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Each row's payment text is joined with "|", so the check does not depend on row order.
        String payments = "";
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("Martin", text(row, R.id.nom));
            assertEquals("12 rue de la République 69002 Lyon", text(row, R.id.origine));
            payments += text(row, R.id.paiement) + "|";
        }
        // One row shows payment on board and the other a 30 % deposit equal to the 16.10 € amount
        // asked on the payment screen.
        assertTrue(payments, payments.contains("Paiement à bord|") && payments.contains("Acompte 30 % : 16,10 €|"));

        RoboMenuItem edit = new RoboMenuItem(R.id.modifier);
        // The menu item carries the Edit title as well as its id before it is selected. After
        // that, row 0's remove button is clicked.
        edit.setTitle(accueil.getString(R.string.Edit));
        history.onOptionsItemSelected(edit);
        list.getAdapter().getView(0, null, list).findViewById(R.id.button_remove).performClick();
        // Idling lets the removal run before the list and database are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new VtcDatabaseHelper(accueil).getOrders().size());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }
}
