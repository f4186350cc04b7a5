/*
 * Tests the services screen. Services are grouped by sub-category, with one button per
 * sub-category that switches the list. A refresh adds a service copied on the backend, and
 * clicking a service opens its page.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesJobTest extends AppTestBase {

    /**
     * Joins each item's title with "|". Items that are not Article show as their toString in
     * brackets, and an empty adapter gives "".
     */
    static String titles(ListAdapter adapter) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            texts.append(item instanceof Article ? ((Article) item).getTitle() : "[" + item + "]").append('|');
        }
        return texts.toString();
    }

    @Test
    public void servicesListTheCatalogueServicesBySubCategoryAndOpenOne() throws Exception {
        Accueil accueil = launch();
        accueil.findViewById(R.id.button_nos_services).performClick();
        ServicesFragment services = shown(accueil, ServicesFragment.class);
        ListView list = (ListView) services.getView().findViewById(android.R.id.list);

        // There are two sub-categories, and the list starts on the first one.
        assertEquals(2, services.subCategories.size());
        assertEquals("Mise à disposition|", titles(list.getAdapter()));
        services.buttons.get(1).performClick();
        // Idling lets the button's click handler swap the list contents.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Transfert aéroport|Transfert gare|", titles(list.getAdapter()));
        assertEquals("Transferts", ((Button) services.buttons.get(1)).getText().toString());

        changeCatalogue(catalogue -> {
            try {
                // The second service of the transferts category is copied through its JSON text
                // and appended with a new id and title.
                org.json.JSONObject service = new org.json.JSONObject(posts(catalogue, "transferts").get(1).toString());
                posts(catalogue, "transferts").put(service.put("id", 403).put("title", "Transfert port"));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        services.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_refresh));
        idleUntil(() -> !services.progressDialog.isShowing());
        // The added service appears last in the refreshed list.
        assertEquals("Transfert aéroport|Transfert gare|Transfert port|", titles(list.getAdapter()));

        // Clicking the first service opens its article page.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shown(accueil, ArticleViewFragment.class);
    }
}
