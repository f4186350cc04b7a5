/*
 * Walks the shop page opened from the main menu and checks its delivery, hours and payment texts.
 * It then tries the contact menu's call item, which needs a confirm dialog, and its mail item,
 * followed by the map screen with the shop's marker and a Waze route. It also checks that location
 * updates are released once the map screen is destroyed, and reads the HTML of the about page.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class ShopJobTest extends AppTestBase {

    /**
     * Every id passed here must name a TextView, or the cast fails.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopPageShowsTheShopAndItsMapAndContacts() throws Exception {
        Accueil accueil = launch();
        accueil.findViewById(R.id.button_nous_trouver).performClick();
        BoutiqueDetailFragment page = shown(accueil, BoutiqueDetailFragment.class);
        View view = page.getView();
        assertEquals("Prise en charge à domicile, à la gare ou à l'aéroport", text(view, R.id.contenu_liv));
        assertEquals("Tous les jours de 8 h à 21 h", text(view, R.id.contenu_zone2));
        assertEquals("Carte bancaire ou espèces à bord", text(view, R.id.contenu_reglement));

        // Group 1, id 1 is the call item; it first asks for confirmation, so the dialog's positive
        // button is pressed before the dial intent exists.
        page.onContextItemSelected(TariffsJobTest.item(1, 1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dial URI encodes spaces as %20, so they are put back before comparing with the
        // number as written.
        assertEquals("tel: 04 78 00 00 00", nextScreen().getData().toString().replace("%20", " "));
        page.onContextItemSelected(TariffsJobTest.item(1, 2));
        assertEquals("contact@boutique-vtc.example", nextScreen().getStringExtra("mail_dest"));

        view.findViewById(R.id.button_localiser).performClick();
        Intent map = nextScreen();
        // Granted before the map screen is built, so its setup runs with the fine location
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.android.controller.ActivityController<GeoLoc> mapScreen = Robolectric.buildActivity(GeoLoc.class, map).setup();
        GeoLoc geoLoc = mapScreen.get();
        assertEquals("Nous Trouver", geoLoc.getTitle().toString());
        assertEquals("BOUTIQUE Boutique VTC", text(geoLoc.getWindow().getDecorView(), R.id.title));
        assertEquals("12 rue de la République, 69002 Lyon", text(geoLoc.getWindow().getDecorView(), R.id.snippet));
        geoLoc.onOptionsItemSelected(new RoboMenuItem(R.id.itineraire));
        Intent waze = nextScreen();
        // Only the first decimals of the shop's coordinates are fixed; any further digits are
        // accepted, as in ll=45.7640,4.8357.
        assertTrue(waze.getDataString(), waze.getDataString().matches("waze://\\?ll=45\\.76\\d*,4\\.83\\d*&navigate=yes"));
        org.junit.Assert.assertNotNull(geoLoc.locationListener);
        // Running the map screen down to destroy must unregister every location listener it had
        // added.
        mapScreen.pause().stop().destroy();
        assertTrue(shadowOf((android.location.LocationManager) geoLoc.getSystemService(android.content.Context.LOCATION_SERVICE))
                .getLocationUpdateListeners().isEmpty());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.jaltarel));
        ABView about = Robolectric.buildActivity(ABView.class, nextScreen()).setup().get();
        // The about page loads its HTML with loadDataWithBaseURL, so the text is read back from
        // the WebView shadow.
        String html = shadowOf((WebView) about.findViewById(R.id.ab_webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<b> " + AppConfig.appName + "</b> " + about.getString(R.string.ABText2)));
    }
}
