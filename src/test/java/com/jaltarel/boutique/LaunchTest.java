/*
 * Tests start-up. With the backend running, launch fills the local database from the catalogue and
 * shows the main menu. With the backend stopped, the menu still opens and the database holds no
 * posts for that category.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    @Test
    public void launchSyncsTheCatalogueAndOpensTheMainMenu() throws Exception {
        Accueil accueil = launch();
        assertEquals("04 78 00 00 01", ((TextView) accueil.findViewById(R.id.telephone)).getText().toString());
        assertEquals(1, new VtcDatabaseHelper(accueil).getPostsByCategorySlug("90-admin").size());
        // Back on the main menu keeps the activity open and leaves the toolbar invisible.
        accueil.onBackPressed();
        assertFalse(accueil.isFinishing());
        assertEquals(View.INVISIBLE, accueil.findViewById(R.id.toolbar).getVisibility());
        // The extras button reveals the driver section.
        accueil.findViewById(R.id.button_extras).performClick();
        assertEquals(View.VISIBLE, accueil.findViewById(R.id.ens_chauffeur).getVisibility());
    }

    @Test
    public void withoutTheBackendTheAppOpensOnWhatTheDatabaseHolds() throws Exception {
        // The backend is stopped before launch, so the catalogue cannot be fetched.
        backend.stop();
        Accueil accueil = launch();
        assertTrue(accueil.findViewById(R.id.button_je_reserve).isShown());
        assertEquals(0, new VtcDatabaseHelper(accueil).getPostsByCategorySlug("90-admin").size());
    }
}
