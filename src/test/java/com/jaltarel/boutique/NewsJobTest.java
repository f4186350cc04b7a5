/*
 * Tests the news list and the period text shown under each news item. The list is filled from the
 * catalogue's news category and refreshed after a copied item is added to the backend. Clicking
 * the first item opens its page. The second test calls the database helper's formatPeriod directly
 * for three kinds of date range.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class NewsJobTest extends AppTestBase {

    @Test
    public void newsListsTheCatalogueNewsWithTheirDatesAndOpensOne() throws Exception {
        Accueil accueil = launch();
        accueil.findViewById(R.id.button_nos_actus).performClick();
        ArticleListFragment news = shown(accueil, ArticleListFragment.class);
        ListView list = news.getListView();
        // Titles appear in adapter order, each followed by "|".
        assertEquals("Nouveau : le van 8 places|Navette aéroport|", ServicesJobTest.titles(list.getAdapter()));
        String period = ((Article) list.getAdapter().getItem(0)).getSubtitle();
        // The first item's subtitle is a period with a start time, in the "du ... au" form.
        assertTrue(period, period.startsWith("du dimanche 1 novembre 2026 09:00 au "));

        changeCatalogue(catalogue -> {
            try {
                // The second news item is copied through its JSON text and appended with a new id
                // and title.
                org.json.JSONObject item = new org.json.JSONObject(posts(catalogue, "5-actualites").get(1).toString());
                posts(catalogue, "5-actualites").put(item.put("id", 302).put("title", "Nouveaux tarifs"));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        news.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_refresh));
        idleUntil(() -> !news.progressDialog.isShowing());
        // After the refresh the list holds three items.
        assertEquals(3, news.getListView().getAdapter().getCount());

        // The list is read again after the refresh before an item is clicked.
        list = news.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        ArticleViewFragment page = shown(accueil, ArticleViewFragment.class);
        assertEquals("Nouveau : le van 8 places", page.article.getTitle());
    }

    @Test
    public void periodTextFollowsTheDatesGiven() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        VtcDatabaseHelper database = new VtcDatabaseHelper(app);
        database.openDatabase(app.getDatabasePath("Vtc").getPath());
        database = new VtcDatabaseHelper(app);
        // A null end gives the "à partir du" form, and with a midnight start the text ends after
        // "à ".
        assertEquals("à partir du dimanche 1 novembre 2026 à ", database.formatPeriod(at(2026, 11, 1, 0, 0), null, 0));
        // A start and end on the same day give one date followed by both times.
        assertEquals("le dimanche 1 novembre 2026 09:00 à 18:30",
                database.formatPeriod(at(2026, 11, 1, 9, 0), at(2026, 11, 1, 18, 30), 0));
        // Different days with a midnight start give the "du ... au" form with dates only.
        assertEquals("du dimanche 1 novembre 2026 au jeudi 31 décembre 2026",
                database.formatPeriod(at(2026, 11, 1, 0, 0), at(2026, 12, 31, 23, 59), 0));
    }

    /**
     * Takes a 1-based month and subtracts one for Calendar's 0-based months. Seconds are set to
     * zero, but milliseconds keep the current time's value.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar.getTime();
    }
}
