/*
 * Covers the tariffs page opened from the main menu. The fare tables are read row by row, along
 * with the description, and the contact context menu is expected to offer six items. Its call,
 * mail, tweet and SMS choices each start the matching screen, and the page also has an about item,
 * a reserve button leading to the booking form, and a Facebook share link. A second test removes
 * the first admin post and expects the contact items to start nothing. The row and item helpers
 * are static, and ShopJobTest uses item too.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class TariffsJobTest extends AppTestBase {

    /**
     * Joins the cells of one row with " | ", giving for example "Lyon centre | 65 | Aéroport
     * Saint-Exupéry". Every child of the row must be a TextView.
     */
    static String row(View page, int table, int index) {
        TableRow row = (TableRow) ((TableLayout) page.findViewById(table)).getChildAt(index);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.append(i > 0 ? " | " : "").append(((TextView) row.getChildAt(i)).getText());
        }
        return cells.toString();
    }

    /**
     * The pages pick an action by group and id together: per the assertions, group 1 id 1 is the
     * call, group 1 id 2 the mail, group 2 id 2 the tweet screen and group 2 id 4 the SMS screen.
     */
    static RoboMenuItem item(int group, int id) {
        RoboMenuItem item = new RoboMenuItem(id);
        item.setGroupId(group);
        return item;
    }

    @Test
    public void withoutItsPostTheContactMenuOpensNothing() throws Exception {
        // Removing the first post of the admin category is expected to leave the contact items
        // with nothing to open.
        changeCatalogue(catalogue -> posts(catalogue, "90-admin").remove(0));
        Accueil accueil = launch();
        accueil.findViewById(R.id.button_nos_tarifs).performClick();
        TarifFragment page = shown(accueil, TarifFragment.class);
        page.onContextItemSelected(item(1, 1));
        page.onContextItemSelected(item(1, 2));
        // Neither contact choice may have started a screen.
        org.junit.Assert.assertNull(nextScreen());
    }

    @Test
    public void theTariffsShowTheFaresAndContactShareAndReserve() throws Exception {
        Accueil accueil = launch();
        accueil.findViewById(R.id.button_nos_tarifs).performClick();
        TarifFragment page = shown(accueil, TarifFragment.class);
        View view = page.getView();
        assertEquals("Lyon centre | 65 | Aéroport Saint-Exupéry", row(view, R.id.table_forfait, 0));
        assertEquals("Lyon centre | 20 | Gare Part-Dieu", row(view, R.id.table_forfait, 1));
        assertEquals("Mise à disposition | 200 | 4 h", row(view, R.id.table_mad, 1));
        assertEquals("Tarifs TTC, péages compris", ((TextView) view.findViewById(R.id.desc_tarif)).getText().toString());

        // A real menu builder is needed so that the page's own onCreateContextMenu fills it and
        // its items can be counted.
        ContextMenu menu = new com.android.internal.view.menu.ContextMenuBuilder(accueil);
        page.onCreateContextMenu(menu, view.findViewById(R.id.button_contacter), null);
        assertEquals(6, menu.size());
        page.onContextItemSelected(item(1, 1));
        // The call goes through a confirm dialog, as on the shop page, before the dial intent is
        // started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("tel: 04 78 00 00 00", nextScreen().getData().toString().replace("%20", " "));
        page.onContextItemSelected(item(1, 2));
        assertEquals("contact@boutique-vtc.example", nextScreen().getStringExtra("mail_dest"));
        page.onContextItemSelected(item(2, 2));
        assertEquals(TwAppView.class.getName(), nextScreen().getComponent().getClassName());
        page.onContextItemSelected(item(2, 4));
        assertEquals(SendSMS.class.getName(), nextScreen().getComponent().getClassName());
        page.onOptionsItemSelected(new RoboMenuItem(R.id.jaltarel));
        assertEquals(ABView.class.getName(), nextScreen().getComponent().getClassName());
        view.findViewById(R.id.button_reserver).performClick();
        // The reserve button switches to the booking tab, so the test waits until the fragment
        // tagged tab1-1 is a ReservationFragment.
        idleUntil(() -> accueil.getSupportFragmentManager().findFragmentByTag("tab1-1") instanceof ReservationFragment);
        // The date spinner is expected to offer at least twelve entries.
        assertTrue(shown(accueil, ReservationFragment.class).dateSpinner.getCount() >= 12);
        page.onContextItemSelected(item(2, 1));
        // Group 2, id 1 opens the Facebook share fragment with the shop page's link.
        assertEquals("https://www.boutique-vtc.example/boutique-vtc/",
                shown(accueil, FeedShareFragment.class).getArguments().getString("fbdialog_link"));
    }
}
