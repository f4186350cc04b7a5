/*
 * End-to-end Robolectric tests that launch the app against the local backend, open an article,
 * vehicle or service page through Accueil's buttons and lists, and check the HTML the page loaded
 * into its WebView, its summary lines and the intents its menu items start. Tests needing other
 * data rewrite the catalogue with changeCatalogue before calling launch, because launch runs the
 * sync that reads it. The French locale fixes the wording and number formats the assertions
 * expect, and the geocoder shadow answers every address lookup.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR", shadows = AppTestBase.HostGeocoder.class)
public class ArticleJobTest extends AppTestBase {

    static String html(ArticleViewFragment page) {
        // Reads the data of the last loadDataWithBaseURL call on the page's WebView shadow, so
        // only the most recent load is seen.
        return shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Opens the news list from the home button and clicks the row at that position, counted from 0
     * as the ListView shows its rows.
     */
    static ArticleViewFragment openNews(Accueil accueil, int position) {
        accueil.findViewById(R.id.button_nos_actus).performClick();
        ListView list = shown(accueil, ArticleListFragment.class).getListView();
        list.performItemClick(list.getChildAt(position), position, 0);
        return shown(accueil, ArticleViewFragment.class);
    }

    @Test
    public void anArticleShowsItsTextsAndHours() throws Exception {
        ArticleViewFragment page = openNews(launch(), 0);
        String html = html(page);
        assertTrue(html, html.contains("<p>Le van Classe V rejoint la flotte.</p>"));
        // Day labels are expected in bold before the hour range, and the closing period in
        // dd/MM/yyyy form.
        assertTrue(html, html.contains("<b>Vendredi : </b>09:00 - 18:00."));
        assertTrue(html, html.contains("Fermeture : <b>du 24/12/2026 au 26/12/2026</b>"));
        assertTrue(html, html.contains("En semaine, de 9 h à 18 h"));
        // A news page carries no ride, so the distance line is expected to be hidden.
        assertEquals(View.GONE, page.getView().findViewById(R.id.ligne_distance).getVisibility());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_email));
        // nextStarted takes the most recently started activity, so it is read straight after each
        // menu action; the mail body must end with the article's URL and the SMS extra must hold
        // that URL alone.
        Intent mail = nextStarted();
        assertEquals(SendEmail.class.getName(), mail.getComponent().getClassName());
        assertTrue(mail.getStringExtra("mail_body").endsWith("https://www.boutique-vtc.example/van-8-places/"));
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_sms));
        Intent sms = nextStarted();
        assertEquals(SendSMS.class.getName(), sms.getComponent().getClassName());
        assertEquals("https://www.boutique-vtc.example/van-8-places/", sms.getStringExtra("sms_url_in_text"));
    }

    @Test
    public void aVehicleShowsItsServicesAndTheBookingSummaryAndCallsItsContact() throws Exception {
        Accueil accueil = launch();
        // Reaches a vehicle page through the full search over all types, then opens the first
        // result.
        ArticleViewFragment page = ResultsJobTest.openFirst(accueil, BookingJobTest.searchAll(accueil).getListView());
        assertTrue(html(page), html(page).contains("Wi-Fi à bord"));
        assertEquals("Chauffeur : Karim", text(page, R.id.ligne_driver));
        // The distance uses a comma decimal while the payment lines use a dot, so each format is
        // asserted as written; the deposit is 30% of the total, 53.67 × 0.3 = 16.101, shown as
        // 16.10.
        assertEquals("Distance : 25,37 Km", text(page, R.id.ligne_distance));
        assertEquals("Acompte (30%) : 16.10 €", text(page, R.id.ligne_paiement_1));
        assertEquals("Total : 53.67 €", text(page, R.id.ligne_paiement_2));
        assertEquals("Arrivée : Aéroport Saint-Exupéry 69125 Colombier-Saugnieu", text(page, R.id.ligne_adresse_arr));

        // A menu item with group 1 and id 1 is passed as the context menu's call entry; the
        // confirm dialog's positive button must then be clicked and the looper idled before the
        // call intent exists.
        RoboMenuItem call = new RoboMenuItem(1);
        call.setGroupId(1);
        page.onContextItemSelected(call);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // nextScreen passes over any permission request started ahead of the call.
        Intent dial = nextScreen();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The tel: URI holds the number's spaces percent-encoded, so they are turned back into
        // spaces before comparing.
        assertEquals("tel: 06 11 22 33 44", dial.getData().toString().replace("%20", " "));
    }

    @Test
    public void aServiceWithoutItsOwnTextShowsItsName() throws Exception {
        // Appends a service entry in the star-separated form to every vehicle of the berline
        // category before launch; the page must then show that service's name as well as the
        // existing Wi-Fi service.
        changeCatalogue(catalogue -> {
            try {
                org.json.JSONArray vehicles = posts(catalogue, "berline");
                for (int i = 0; i < vehicles.length(); i++) {
                    vehicles.getJSONObject(i).getJSONObject("custom_fields").getJSONArray("servicesvtc").put("3*Siège enfant*");
                }
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        Accueil accueil = launch();
        ArticleViewFragment page = ResultsJobTest.openFirst(accueil, BookingJobTest.searchAll(accueil).getListView());
        assertTrue(html(page), html(page).contains("Siège enfant") && html(page).contains("Wi-Fi à bord"));
    }

    @Test
    public void theScheduleTakesWeekdayAndWeekendRanges() throws Exception {
        changeCatalogue(catalogue -> {
            try {
                // Gives the second news post weekday codes 3, 6 and 7, a date range and bare start
                // and end hours; the expected HTML lists the three days in bold and shows the
                // hours with ":00" added.
                posts(catalogue, "5-actualites").getJSONObject(1).getJSONObject("custom_fields")
                        .put("jours", new org.json.JSONArray("[\"3\",\"6\",\"7\"]")).put("datedeb", "2026-10-01")
                        .put("heuredeb", "10").put("datefin", "2027-03-31").put("heurefin", "12");
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        Accueil accueil = launch();
        String html = html(openNews(accueil, 1));
        assertTrue(html, html.contains("<b>Mercredi, </b><b>Samedi, </b><b>Dimanche : </b>10:00 - 12:00."));
    }

    @Test
    public void aPageWithoutRangesHasNoSchedule() throws Exception {
        Accueil accueil = launch();
        accueil.findViewById(R.id.button_nos_services).performClick();
        // The services list is found through android.R.id.list on the fragment's view.
        ListView services = (ListView) shown(accueil, ServicesFragment.class).getView().findViewById(android.R.id.list);
        services.performItemClick(services.getChildAt(0), 0, 0);
        String html = html(shown(accueil, ArticleViewFragment.class));
        // A page without date ranges must leave out the "Horaires" block entirely while still
        // showing its own text.
        assertTrue(html, !html.contains("Horaires") && html.contains("Un chauffeur à l'heure."));
    }

    static String text(ArticleViewFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }
}
