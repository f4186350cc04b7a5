package com.jaltarel.boutique;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app on the backend stand-in, as its host does. */
abstract class AppTestBase {

    /** The host's geocoder, answering every lookup with the addresses a test gives it. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class HostGeocoder {
        static java.util.List<android.location.Address> answer = new java.util.ArrayList<android.location.Address>();

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            return answer;
        }

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocationName(String name, int max) {
            return name.contains("roport") ? java.util.Collections.singletonList(
                    address("Aéroport", "", "69125", "Colombier-Saugnieu", 45.7256, 5.0811)) : answer;
        }
    }

    static android.location.Address address(String line, String street, String zip, String city, double lat, double lng) {
        android.location.Address address = new android.location.Address(java.util.Locale.FRANCE);
        address.setAddressLine(0, line);
        address.setFeatureName(line);
        address.setThoroughfare(street);
        address.setPostalCode(zip);
        address.setLocality(city);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(new File("stubs/server/catalogue.json"), 0);
        AppConfig.baseUrl = backend.baseUrl();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Serves the catalogue with the given change from another backend, on which the app is set. */
    void changeCatalogue(java.util.function.Consumer<org.json.JSONObject> change) throws Exception {
        org.json.JSONObject catalogue = new org.json.JSONObject(new String(
                java.nio.file.Files.readAllBytes(new File("stubs/server/catalogue.json").toPath()), "UTF-8"));
        change.accept(catalogue);
        File changed = File.createTempFile("catalogue", ".json");
        java.nio.file.Files.write(changed.toPath(), catalogue.toString().getBytes("UTF-8"));
        backend.stop();
        backend = new Backend(changed, 0);
        AppConfig.baseUrl = backend.baseUrl();
    }

    /** The posts of the catalogue's category with that slug. */
    static org.json.JSONArray posts(org.json.JSONObject catalogue, String slug) {
        try {
            org.json.JSONArray categories = catalogue.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                if (categories.getJSONObject(i).getString("slug").equals(slug)) {
                    return categories.getJSONObject(i).getJSONArray("posts");
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(slug);
    }

    /** The backend's JSON answer to a GET, as a test's own client would get it. */
    org.json.JSONObject get(String pathAndQuery) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL(backend.baseUrl() + pathAndQuery).openConnection();
        try (java.io.InputStream in = connection.getInputStream()) {
            return new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /** Holds a vehicle on the backend from that time, as another customer's reservation would. */
    org.json.JSONObject holdVehicle(int vehicleId, String dateTime) throws Exception {
        String nonce = get("/api/get_nonce/?controller=vtc_reservation_provisoire&method=app_vtc_reservation").getString("nonce");
        return get("/api/vtc_reservation_provisoire/app_vtc_reservation/?nonce=" + nonce + "&idvehicule=" + vehicleId
                + "&datedep=" + java.net.URLEncoder.encode(dateTime, "UTF-8")
                + "&latdep=45.7640&longdep=4.8357&latarr=45.7256&longarr=5.0811&textdep=Lyon&textdest=Aeroport");
    }

    /** Lets the main thread and the background tasks run until the condition holds. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen Accueil shows last, of the given type. */
    static <T> T shown(Accueil accueil, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment top = accueil.getSupportFragmentManager().findFragmentByTag("tab1-1");
        org.junit.Assert.assertTrue(String.valueOf(top), type.isInstance(top));
        return type.cast(top);
    }

    /** The next activity the app started, other than the system's permission requests. */
    static Intent nextScreen() {
        Intent next = nextStarted();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = nextStarted();
        }
        return next;
    }

    /** The activity the app started last, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the app as the launcher does and returns Accueil once the sync has opened it. */
    static Accueil launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertNotNull("Accueil was not started", next[0]);
        ActivityController<Accueil> accueil = Robolectric.buildActivity(Accueil.class, next[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return accueil.get();
    }
}
