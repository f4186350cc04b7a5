/*
 * Robolectric tests of the local data layer: VtcDatabaseHelper opens the database file before each
 * test, DataSyncHelper.importCatalog loads the catalogue JSON into it, and the tests read back
 * posts, categories and articles, check DateUtils on empty and unmatched text, and check the
 * availability that buildAvailability derives. The catalogue JSON is read again before each test,
 * so a test may edit it in place before importing.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private AppCompatActivity activity;
    private JSONObject catalogue;

    @Before
    public void installDatabase() throws Exception {
        // Opens and closes the database at the activity's "Vtc" path before any import, so helpers
        // built later on the same context find it there.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VtcDatabaseHelper database = new VtcDatabaseHelper(activity);
        database.openDatabase(activity.getDatabasePath("Vtc").getPath());
        database.close();
        catalogue = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/catalogue.json").toPath()),
                StandardCharsets.UTF_8));
    }

    private JSONObject admin() throws Exception {
        // The first post of the first category; the availability test edits these custom_fields.
        return catalogue.getJSONArray("categories").getJSONObject(0).getJSONArray("posts").getJSONObject(0)
                .getJSONObject("custom_fields");
    }

    @Test
    public void importedCatalogueReadsBackInItsOwnFields() throws Exception {
        // The import has finished when the call returns, so the new helper below can read the rows
        // at once.
        new DataSyncHelper(activity, activity).importCatalog(catalogue);
        VtcDatabaseHelper database = new VtcDatabaseHelper(activity);

        Post about = database.getPostsByCategorySlug("90-admin").get(0);
        assertEquals("BOUTIQUE Boutique VTC", about.getTitle());
        assertEquals(100, about.getPostId());
        assertEquals("04 78 00 00 00", about.getTelContact());
        assertEquals("reservation@boutique-vtc.example", about.getMailReserv());
        // Rate, interval and day count come back as the catalogue's strings, the latitude as a
        // float compared within 0.0001, and the two flags as ints.
        assertEquals("0.3", about.getDepositRate());
        assertEquals("30", about.getIntervalleResa());
        assertEquals("14", about.getNbJourResa());
        assertEquals(45.764f, about.getLatitude(), 0.0001f);
        assertEquals(1, about.getRichPush());
        assertEquals(1, about.getPayerABord());

        ArrayList<Category> news = database.getCategoriesBySlugs(0, new String[] {"5-actualites"});
        assertEquals(1, news.size());
        assertEquals(20, news.get(0).getId());
        assertEquals("5-actualites", news.get(0).getSlug());

        ArrayList<Article> articles = database.getCategoryArticles(news.get(0).getId());
        assertEquals(2, articles.size());
        assertEquals("Nouveau : le van 8 places", articles.get(0).getTitle());
        assertEquals("5-actualites", articles.get(0).getCategorySlug());

        Post vehicle = database.findPostById(200);
        assertEquals("Berline Classe E", vehicle.getTitle());
        assertEquals("Karim", vehicle.getVehiculeDriver());
        assertEquals("wpsc-product", vehicle.getType());
        assertEquals("https://www.boutique-vtc.example/berline-classe-e/", vehicle.getUrl());
        assertEquals("<p>Berline Classe E avec chauffeur.</p>", vehicle.getContent());
        // Importing also stores "O" under isChauffeur in the "chauffeur" preferences.
        assertEquals("O", activity.getSharedPreferences("chauffeur", 0).getString("isChauffeur", null));
    }

    @Test
    public void aPostLackingAFieldLeavesItsCategorysOtherPostsSaved() throws Exception {
        // The fourth category is first checked to be the news one; after its first post loses its
        // title, the import must drop only that post, leaving one article instead of two.
        JSONObject news = catalogue.getJSONArray("categories").getJSONObject(3);
        assertEquals("5-actualites", news.getString("slug"));
        news.getJSONArray("posts").getJSONObject(0).remove("title");
        new DataSyncHelper(activity, activity).importCatalog(catalogue);
        VtcDatabaseHelper database = new VtcDatabaseHelper(activity);
        assertEquals(1, database.getCategoryArticles(database.getCategoriesBySlugs(0, new String[] {"5-actualites"}).get(0).getId()).size());
    }

    @Test
    public void datesWithoutTextFormatAsEmptyAndUnmatchedTextIsRefused() {
        DateUtils dates = new DateUtils();
        // Empty input formats to empty strings, while text that does not match the pattern must
        // make parseDate throw IllegalArgumentException.
        assertEquals("", dates.formatDateTimeFromSeconds(2, 3, ""));
        assertEquals("", dates.formatIsoTimestamp(""));
        try {
            dates.parseDate("yyyy-MM-dd", "demain");
            org.junit.Assert.fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void availabilityStepsThroughTheServicesAndLeavesClosedDaysOut() throws Exception {
        // Closes the shop on one day three days ahead, sets a delivery delay of 2880 that the
        // check below treats as two days, empties the evening days and sets six midday days; the
        // loop then expects no Sunday and not the closed day.
        Calendar closed = Calendar.getInstance();
        closed.add(Calendar.DATE, 3);
        String closedDay = String.format("%1$tY-%1$tm-%1$td", closed);
        admin().put("datedebfermeture", closedDay).put("datefinfermeture", closedDay).put("delailivraison", "2880")
                .put("dureesoir", "0").put("jourssoir", new org.json.JSONArray())
                .put("joursmidi", new org.json.JSONArray("[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"]"));
        DataSyncHelper sync = new DataSyncHelper(activity, activity);
        sync.importCatalog(catalogue);

        // The result is keyed by shop name; the shop's map holds the day list under allJours and
        // per-day slots under dictJoursHoraires.
        DataHolder availability = sync.buildAvailability(false);
        assertEquals("Boutique VTC", availability.getKeys().get(0));
        HashMap<String, Object> shop = availability.getValues().get("Boutique VTC");
        ArrayList<Calendar> days = (ArrayList<Calendar>) shop.get("allJours");
        for (Calendar day : days) {
            assertFalse(String.format("%1$tY-%1$tm-%1$td", day).equals(closedDay));
            assertFalse(day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        }
        // The first offered day must not fall before the start of the day two days from now.
        Calendar leadTime = Calendar.getInstance();
        leadTime.add(Calendar.DATE, 2);
        assertTrue(days.size() >= 12);
        assertFalse(days.get(0).before(new DateUtils().startOfDay(leadTime)));
        // The last offered day's Calendar, taken from allJours itself, is the key into the slot
        // map.
        Calendar later = days.get(days.size() - 1);
        HashMap<String, ArrayList<String>> slots = ((HashMap<Calendar, HashMap<String, ArrayList<String>>>)
                shop.get("dictJoursHoraires")).get(later);
        assertNotNull(slots);
        // Start times step every 30 minutes from 08:00 to 12:00, which gives 9 entries, and the
        // first end time is one hour after the first start.
        assertEquals("08:00", slots.get("horairesDeb").get(0));
        assertEquals("08:30", slots.get("horairesDeb").get(1));
        assertEquals("12:00", slots.get("horairesDeb").get(slots.get("horairesDeb").size() - 1));
        assertEquals(9, slots.get("horairesDeb").size());
        assertEquals("09:00", slots.get("horairesFin").get(0));
    }
}
