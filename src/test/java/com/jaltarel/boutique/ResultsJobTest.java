/*
 * Tests the search results. The results fragment shows one list per vehicle category in a pager.
 * Each row shows title, driver, distance, duration and price. Switching to the second category
 * shows the van, and clicking the first row opens its page.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR", shadows = AppTestBase.HostGeocoder.class)
public class ResultsJobTest extends AppTestBase {

    /**
     * Joins the title, subtitle, distance, duration and price texts of the row at that position
     * with "|".
     */
    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.titre_article_list)).getText() + "|"
                + ((TextView) row.findViewById(R.id.sous_titre_article_list)).getText() + "|"
                + ((TextView) row.findViewById(R.id.distance_article_list)).getText() + "|"
                + ((TextView) row.findViewById(R.id.duree_article_list)).getText() + "|"
                + ((TextView) row.findViewById(R.id.prix_article_list)).getText();
    }

    /** Opens the first vehicle of the list shown. */
    static ArticleViewFragment openFirst(Accueil accueil, ListView list) {
        // Clicks position 0, passing the list's first child view.
        list.performItemClick(list.getChildAt(0), 0, 0);
        return shown(accueil, ArticleViewFragment.class);
    }

    @Test
    public void theResultsShowEachVehicleFoundAndOpenIt() throws Exception {
        Accueil accueil = launch();
        ResultListFragment results = BookingJobTest.searchAll(accueil);
        ListView list = results.getListView();
        // Both rows share the same trip distance and duration and differ in price.
        assertEquals("BERLINE CLASSE E|Chauffeur : Karim|Distance :  25,37 Km|Durée estimée :  38 Min|Prix : 53,67 €", row(list, 0));
        assertEquals("BERLINE SÉRIE 5|Chauffeur : Julie|Distance :  25,37 Km|Durée estimée :  38 Min|Prix : 58,74 €", row(list, 1));

        // Idling lets the pager switch category before the list is read again.
        results.categoryPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        list = results.getListView();
        assertEquals("VAN CLASSE V|Chauffeur : Marc|Distance :  25,37 Km|Durée estimée :  38 Min|Prix : 68,89 €", row(list, 0));

        // The page shows the article's title in mixed case, while the list row shows it in upper
        // case.
        assertEquals("Van Classe V", openFirst(accueil, list).article.getTitle());
    }
}
