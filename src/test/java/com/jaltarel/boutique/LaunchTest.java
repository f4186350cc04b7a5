package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(new File("stubs/server/catalogue.json"), 0);
        AppConfig.baseUrl = backend.baseUrl();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Launches the app as the launcher does and returns Accueil once the sync has opened it. */
    static Accueil launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("Accueil was not started", next);
        ActivityController<Accueil> accueil = Robolectric.buildActivity(Accueil.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return accueil.get();
    }

    @Test
    public void launchSyncsTheCatalogueAndOpensTheMainMenu() throws Exception {
        Accueil accueil = launch();
        assertEquals("04 78 00 00 01", ((TextView) accueil.findViewById(R.id.telephone)).getText().toString());
        assertEquals(1, new VtcDatabaseHelper(accueil).getPostsByCategorySlug("90-admin").size());
        accueil.onBackPressed();
        assertFalse(accueil.isFinishing());
        assertEquals(View.INVISIBLE, accueil.findViewById(R.id.toolbar).getVisibility());
        accueil.findViewById(R.id.button_extras).performClick();
        assertEquals(View.VISIBLE, accueil.findViewById(R.id.ens_chauffeur).getVisibility());
    }

    @Test
    public void withoutTheBackendTheAppOpensOnWhatTheDatabaseHolds() throws Exception {
        backend.stop();
        Accueil accueil = launch();
        assertTrue(accueil.findViewById(R.id.button_je_reserve).isShown());
        assertEquals(0, new VtcDatabaseHelper(accueil).getPostsByCategorySlug("90-admin").size());
    }
}
