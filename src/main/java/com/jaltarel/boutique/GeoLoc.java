/*
 * Shows a map centred on an establishment whose coordinates, address and titles come from intent
 * extras, with a marker whose info window uses MarkerInfoAdapter, and a menu action that opens
 * navigation to that point. onCreate first checks Google Play services, then either requests fine
 * location permission with request code 1 or sets up the map at once. onRequestPermissionsResult
 * repeats the same setup once the permission is granted. The setup turns on the my-location layer,
 * seeds currentLatitude and currentLongitude from the last GPS fix and registers a GPS listener,
 * which onDestroy removes.
 */
package com.jaltarel.boutique;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public class GeoLoc extends AppCompatActivity {

    /**
     * Target coordinates from the map_latitude and map_longitude extras; they stay 0.0 when the
     * extras bundle is missing.
     */
    double latitude;
    double longitude;
    /**
     * Device position, seeded from the last GPS fix and later set through updateCurrentLocation.
     */
    double currentLatitude;
    double currentLongitude;
    String adresse;
    String titreEtablissement;
    String titreEcran;
    private GoogleMap map;
    /** The GPS listener, removed when the screen is destroyed. */
    LocationListener locationListener;

    /**
     * Copies a fix into currentLatitude and currentLongitude; location must be non-null.
     */
    void updateCurrentLocation(Location location) {
        this.currentLatitude = location.getLatitude();
        this.currentLongitude = location.getLongitude();
    }

    /**
     * Looks the map up only once. Later calls, such as the one from onResume, do nothing while
     * map is set.
     */
    private void setupMap() {
        if (map == null) {
            map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMap();
            if (map != null) {



            }
        }
    }

    /**
     * Upper-cases the first character of each word and lower-cases the rest in the default locale,
     * then trims the trailing space. For example, "GARE DU NORD" gives "Gare Du Nord".
     */
    public String capitalizeWords( String strMsg ) {

        // strMsg must be non-null, with words separated by single spaces: an empty word makes
        // charAt(0) throw.
        String[] strWords = strMsg.split( " " );
        StringBuffer sbCapMsg = new StringBuffer();
        for( int i = 0; i < strWords.length; i++ )
        {
            sbCapMsg.append( Character.toUpperCase( strWords[i].charAt( 0 ) ) )
                    .append( strWords[i].toLowerCase(Locale.getDefault()).substring( 1 ) ).append(  " " );
        }

        return sbCapMsg.toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // titreEcran must arrive in map_titre_ecran, because capitalizeWords needs a non-null
        // string.
        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null) {

            latitude = bundle.getDouble("map_latitude");
            longitude = bundle.getDouble("map_longitude");
            adresse = bundle.getString("map_adresse");
            titreEtablissement = bundle.getString("map_titre_etablissement");
            titreEcran = bundle.getString("map_titre_ecran");

        }

        String titreEcranLowCase = capitalizeWords(titreEcran);
        this.setTitle(Html.fromHtml("<font color='" + String.format("#%02x%02x%02x", 255, 255, 255) + "'>" + titreEcranLowCase + "</font>"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbargeotop);
        setSupportActionBar(toolbar);
        setContentView(R.layout.geoloc);

        // When Play services are missing or out of date, their error dialog is shown with request
        // code 10 and the map stays unset.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        if (resultCode != ConnectionResult.SUCCESS) {

            android.app.Dialog dialog =  GooglePlayServicesUtil.getErrorDialog(
                    resultCode, this, 10);
            dialog.show();

        } else {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Request code 1 is matched in onRequestPermissionsResult, which then runs the
                // same map setup.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

            } else {

                // The map is fetched here, so the setupMap call right after finds map set and
                // returns at once.
                map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map))
                        .getMap();

                setupMap();

                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                // The camera jumps to the target at zoom 17, then animates and ends at zoom 15
                // over 2000 ms.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));

                map.animateCamera(CameraUpdateFactory.zoomIn());
                map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

                // Relies on the fine location permission checked above.
                map.setMyLocationEnabled(true);

                LocationManager locationManager = (LocationManager)
                        getSystemService(Context.LOCATION_SERVICE);

                // The last GPS fix, if any, seeds the current position before updates arrive.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if(location != null){
                    currentLatitude = location.getLatitude();
                    currentLongitude = location.getLongitude();
                }
                // minTime 0 and minDistance 0 ask for every GPS update. The listener is kept in
                // the field so onDestroy can remove it.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                        locationListener = new LocationUpdateListener(this));

                // The marker sits at the target, with the establishment title and the address as
                // snippet. showInfoWindow below opens its window at once through
                // MarkerInfoAdapter.
                Marker establishmentMarker = map.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title(titreEtablissement)
                        .snippet(adresse));

                map.setInfoWindowAdapter(new MarkerInfoAdapter(getLayoutInflater()));

                establishmentMarker.showInfoWindow();

            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.geoloc_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retour = false;
        switch (item.getItemId()) {
            case android.R.id.home:

                // Up finishes the activity.
                finish();
                retour = true;
                break;
            case R.id.itineraire:

                try
                {
                    // Navigation URI with the target as ll and navigate=yes. When no app handles
                    // it, ActivityNotFoundException leads to the store page in the fallback URI.
                    String url = "waze://?ll="+latitude+","+longitude+"&navigate=yes";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                catch ( ActivityNotFoundException ex  )
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.waze")));
                }

                retour =  true;
                break;

            default:

                // Returning false lets the framework handle other items.
                retour = false;
        }

        return retour;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // An empty grantResults, as when the request is interrupted, does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Checks the permission again, then runs the same setup as in onCreate, except
                    // that the listener is a PermissionLocationListener.
                    if (hasLocationPermission()) {

                        map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map))
                                .getMap();

                        setupMap();

                        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));

                        map.animateCamera(CameraUpdateFactory.zoomIn());
                        map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

                        map.setMyLocationEnabled(true);

                        LocationManager locationManager = (LocationManager)
                                getSystemService(Context.LOCATION_SERVICE);

                        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if(location != null){
                            currentLatitude = location.getLatitude();
                            currentLongitude = location.getLongitude();
                        }
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                                locationListener = new PermissionLocationListener(this));

                        Marker establishmentMarker = map.addMarker(new MarkerOptions()
                                .position(new LatLng(latitude, longitude))
                                .title(titreEtablissement)
                                .snippet(adresse));

                        map.setInfoWindowAdapter(new MarkerInfoAdapter(getLayoutInflater()));

                        establishmentMarker.showInfoWindow();

                    }

                }
                return;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looks the map up if it is still unset, for example when permission was still pending at
        // creation.
        this.setupMap();
    }

    @Override
    public void onStart() {

	    super.onStart();

        // The toolbar is installed again on each start with Up shown; onStop hides Up.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbargeotop);
        setSupportActionBar(toolbar);

	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onStop() {

	    super.onStop();

	    getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is null when the setup never ran, as when permission was refused or Play
        // services were missing, so nothing is removed then.
        if (locationListener != null)
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    public boolean hasLocationPermission() {
        // Checks this app's own fine location grant.
        int result = checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);

        return result == PackageManager.PERMISSION_GRANTED;
    }


}
