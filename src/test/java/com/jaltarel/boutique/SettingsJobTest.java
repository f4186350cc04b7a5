/*
 * Drives the settings form of the launched activity. A form without an e-mail is refused and
 * stores no name, while a complete one is accepted. Reopening the page shows the saved fields, and
 * a booking made afterwards carries the saved customer number and last name. The static helpers
 * here type into fields and reach the settings page from the main menu; other job tests reuse
 * them.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR", shadows = AppTestBase.HostGeocoder.class)
public class SettingsJobTest extends AppTestBase {

    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Requires a fragment tagged mainmenu to be held, otherwise findFragmentByTag gives null.
     * Entries are popped one at a time from the framework manager, which is the manager the
     * support one hands its transactions to, and the check is repeated after each immediate pop.
     */
    static void backToMenu(Accueil accueil) {
        while (!accueil.getSupportFragmentManager().findFragmentByTag("mainmenu").isVisible()) {
            accueil.getFragmentManager().popBackStackImmediate();
        }
    }

    static PersonalInfoFragment openSettings(Accueil accueil) {
        backToMenu(accueil);
        accueil.findViewById(R.id.button_reglages).performClick();
        // The settings button is only reached from the main menu, so the back stack is unwound
        // first.
        return shown(accueil, PersonalInfoFragment.class);
    }

    @Test
    public void theIdentityIsCheckedSavedShownAndSentWithTheBooking() throws Exception {
        Accueil accueil = launch();
        View screen = openSettings(accueil).getView();
        type(screen, R.id.edit_nom, "Durand");
        type(screen, R.id.edit_prenom, "Léa");
        type(screen, R.id.edit_tel, "0611223344");
        type(screen, R.id.edit_num_client, "C-7");
        screen.findViewById(R.id.BtnValidationInfoPerso).performClick();
        // The e-mail field is still empty, so the error toast appears and no name is written to
        // the identity preferences.
        assertEquals(accueil.getString(R.string.identityErreur), ShadowToast.getTextOfLatestToast());
        assertFalse(accueil.getSharedPreferences("identity", 0).contains("name"));

        type(screen, R.id.edit_mail, "lea.durand@mail.example");
        screen.findViewById(R.id.BtnValidationInfoPerso).performClick();
        assertEquals(accueil.getString(R.string.identityOK), ShadowToast.getTextOfLatestToast());

        // Reopening the page builds a new view, so these values can only come from what was saved.
        screen = openSettings(accueil).getView();
        assertEquals("Durand", ((EditText) screen.findViewById(R.id.edit_nom)).getText().toString());
        assertEquals("C-7", ((EditText) screen.findViewById(R.id.edit_num_client)).getText().toString());

        backToMenu(accueil);
        ListView list = BookingJobTest.search(accueil, BookingJobTest.openForm(accueil)).getListView();
        ArticleViewFragment page = ResultsJobTest.openFirst(accueil, list);
        ReservingJobTest.choosePayment(page, 1);
        // The booking form, results and payment steps are reused from the other job tests; the
        // order is read only once the database holds exactly one.
        idleUntil(() -> new VtcDatabaseHelper(accueil).getOrders().size() == 1);
        // The customer number is sent URL-encoded and is decoded back to compare it with the saved
        // value.
        assertEquals("C-7", URLDecoder.decode(page.encodedCustomerNumber, "UTF-8"));
        assertEquals("Durand", new VtcDatabaseHelper(accueil).getOrders().get(0).getLastName());
    }
}
