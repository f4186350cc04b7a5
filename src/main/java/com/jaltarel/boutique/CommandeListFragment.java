/*
 * Shows the driver's reservations, read from the local database into a list, and lets the action
 * bar move a selected day back and forth, reset it to today, or ask for availability data.
 * onAttach casts the host activity to three callback types; onCreate builds image options and
 * keeps references to itself and its activity; onStart opens the database, fills the adapter and
 * starts GPS tracking once Play services and the location permission allow it; onStop closes the
 * database and stops tracking. selectedDate is null until the first onStart, then today, and moves
 * one day per prev or next tap. IndispoLoadTask writes the loader and progress dialog fields
 * directly.
 */
package com.jaltarel.boutique;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

public class CommandeListFragment extends ListFragment {

    ReservationAdapter adapter;      // L'adapteur à ListView
    ArrayList<ChauffeurResa> commandes; // La liste des réservations.
    VtcDatabaseHelper commandeDb; // Le support d'accès aux données.
    /**
     * Replaced by each loadHistory call and by IndispoLoadTask.onPreExecute; IndispoLoadTask
     * dismisses whichever dialog is held here when its load ends.
     */
    ProgressDialog progressDialog; // Pour repérer que l'action est en cours.
    /**
     * Replaced with a new DataSyncHelper by every loadHistory call and inside IndispoLoadTask's
     * background work.
     */
    DataSyncHelper loader;
    /**
     * Assigned in the same branch as locationListener and only after the location permission is
     * granted, so onStop can use it whenever locationListener is non-null.
     */
    protected LocationManager locationManager;
    String provider;
    LocationListener locationListener;

    // La gestion de la localisation
    double latitude; // latitude
    /**
     * With latitude, stays 0.0 until a last known GPS fix exists or updateLocation receives a new
     * one.
     */
    double longitude;

    int lastPosition = -1;

    /**
     * All three are set in onAttach from the host activity; IndispoLoadTask calls indispoListener
     * when availability data is ready.
     */
    ArticleSelectionListener articleListener;    
    FragmentShowedListener shownListener;
    IndispoSelectionListener indispoListener;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions imageOptions;    

    /**
     * This fragment typed as a ListFragment, read by IndispoLoadTask to pass the requester to the
     * availability callback.
     */
    ListFragment fragment;
    /**
     * Captured in onCreate, when getActivity is already non-null because onAttach runs first;
     * onStart uses it to update the subtitle.
     */
    FragmentActivity hostActivity;

    boolean pendingRefresh = false;
    /**
     * The day being browsed; it survives onStop and onStart on the same instance, so returning to
     * the screen keeps the last day chosen.
     */
    Calendar selectedDate = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the context is not an Activity, activity stays null and every cast below succeeds on
        // null, leaving the three listeners null with no exception.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        // This makes sure that the host activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            articleListener = (ArticleSelectionListener) activity;
        } catch (ClassCastException e) {
            // activity cannot be null here, since casting null never throws, so toString is
            // reached only for a real host.
            throw new ClassCastException(activity.toString()
                    + " must implement OnListArticleSelectedListener");
        }

        // This makes sure that the host activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            shownListener = (FragmentShowedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentShowedListener");
        }

        // This makes sure that the host activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            indispoListener = (IndispoSelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnIndispoSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placeholder images for loading, an empty or null URI and failure; RGB_565 stores two
        // bytes per pixel instead of four, halving bitmap memory at the cost of transparency.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)        // displayed during the image loading
                .showImageForEmptyUri(R.drawable.ic_empty)           // empty URI
                .showImageOnFail(R.drawable.ic_error)          // any error
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Without this the fragment's menu items would not be inflated and onOptionsItemSelected
        // would not be called for them.
        setHasOptionsMenu(true);

        fragment = this;
        hostActivity = getActivity();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.commande_list_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        getActivity().setTitle("                                                   ");

        Calendar now = Calendar.getInstance();

        DateUtils dateUtils = new DateUtils();
        // The three 255 components format as two hex digits each, giving #ffffff, so the title and
        // subtitle wrapped in these font tags render white.
        String color = String.format("#%02x%02x%02x", 255, 255, 255);
        String startText = "<font color='" + color + "'>" + getActivity().getResources().getString(R.string.HistoCdeExtra1) + "</font>";

        // The subtitle starts as today's date; onStart replaces it with selectedDate once an
        // earlier start has set it.
        String startDate = "<font color='" + color + "'>" + dateUtils.formatCalendar(DateFormat.MEDIUM, -1, now) + "</font>";
        getActivity().setTitle(Html.fromHtml(startText));

        AppCompatActivity vActivity = (AppCompatActivity) getActivity();
        vActivity.getSupportActionBar().setSubtitle(Html.fromHtml(startDate));

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.commande_listview,
                container, false);
        return fragmentView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fm = getActivity().getSupportFragmentManager();

                // With an empty back stack the tap does nothing, yet it is still reported as
                // handled.
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                }
                result = true;
                break;
            case R.id.action_next:
                // Calendar.add rolls over month and year ends; this relies on onStart having
                // already set selectedDate, and the day loaded is the shifted value.
                selectedDate.add(Calendar.DATE, +1);
                loadHistory(selectedDate, "");
                result = true;
                break;
            case R.id.action_refresh:
                // Refresh discards the browsed day and returns to the current date and time.
                selectedDate = Calendar.getInstance();
                loadHistory(selectedDate, "");
                result = true;
                break;
            case R.id.action_prev:
                selectedDate.add(Calendar.DATE, -1);
                loadHistory(selectedDate, "");
                result = true;
                break;
            case R.id.action_indispo:
                loadIndispo();
                result = true;
                break;
        }
        // false for items not listed lets the activity or other fragments handle them.
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 matches the requestPermissions call in onStart.
            case 1: {
                // grantResults is empty when the request was interrupted, in which case nothing is
                // started.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasLocationPermission()) {
                        // On recherche la plus récente localisation connue
                        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        provider = LocationManager.GPS_PROVIDER;
                        // May be null when the GPS provider has no fix yet; the coordinates then
                        // keep their earlier values.
                        Location location = locationManager.getLastKnownLocation(provider);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }

                        // The registration below uses a minTime and minDistance of 0, asking for
                        // every GPS update with no throttling.
                        locationListener = new PermissionLocationListener(this);
                        // On s'enregistre pour suivre les mises à jour
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Overwrites both coordinates from a fix; a null location would throw here.
     */
    void updateLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * fromHome false is handed to buildAvailability; the empty array is not read by the task.
     */
    private void loadIndispo() {
        IndispoLoadTask task = new IndispoLoadTask(this, false);
        // Passing a String[] as the varargs array keeps its runtime type, which the task's cast to
        // String[] in doInBackground needs.
        task.execute(new String[0]);
    }

    protected void loadHistory(Calendar uDate, String version) {
        // Non-cancelable spinner pinned to the bottom of the window, so the user cannot dismiss it
        // while the history loads.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.EnCours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
        progressDialog.show();
        loader = new DataSyncHelper(getActivity().getApplicationContext());

        // The push channel id can be null; it becomes empty so the token parameter is blank rather
        // than the text null that String.format would write.
        String channel = com.urbanairship.UAirship.shared().getPushManager().getChannelId();
        if (channel == null) {
            channel = "";
        }

        // On formate la date pour l'envoyer à l'API dans le format yyyy-MM-dd
        DateUtils dateUtils = new DateUtils();
        String encodedDate = new String();
        // The pattern gives a four-digit year and a two-digit month and day joined by hyphens.
        String date = dateUtils.formatCalendarWithPattern("yyyy-MM-dd", uDate);
        try {
            // Digits and hyphens pass through URL encoding unchanged. If encoding fails,
            // encodedDate stays empty and dateselect goes out blank.
            encodedDate = URLEncoder.encode(date, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.d("Erreur","UnsupportedEncoder");
        }

        // %1$s, %2$s and %3$s take the three arguments in order: a fixed nonce text, the channel
        // id as token and the encoded date as dateselect.
        String url = String.format(AppConfig.baseUrl + "/api/vtc_histochauffeur/histochauffeur/?nonce=%1$s&token=%2$s&device=android&dateselect=%3$s", "**||nonce||**", channel, encodedDate);

        Log.d("Base URL-CHAUFFEUR", "=" + url);

        // Lance la tâche pour accéder à Internet.
        HistoryLoadTask task = new HistoryLoadTask(this, version);
        // The URL is the task's only parameter; version goes to its constructor.
        task.execute(new String[]{url});
    }

    /**
     * Used as a second check before the location calls that follow a grant.
     */
    public boolean hasLocationPermission() {
        return getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Shows the action bar with title and an up arrow for this screen; onStop turns the arrow
        // off again.
        AppCompatActivity vActivity = (AppCompatActivity) getActivity();
        vActivity.getSupportActionBar().show();
        vActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        vActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        vActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getArguments() != null) {
        }
        commandes = new ArrayList<ChauffeurResa>();
        // onStop closes and nulls the helper, so each start opens a fresh one.
        if (commandeDb == null) {
            commandeDb = new VtcDatabaseHelper(getActivity().getApplicationContext());
        }

        // Null only on the first start, when onCreateView has already put today in the subtitle.
        if (selectedDate != null) {
            DateUtils dateUtils = new DateUtils();
            String color = String.format("#%02x%02x%02x", 255, 255, 255);
            String currentDate = "<font color='" + color + "'>" + dateUtils.formatCalendar(DateFormat.MEDIUM,
                    -1, selectedDate) + "</font>";
            AppCompatActivity vApp = (AppCompatActivity) hostActivity;

            vApp.getSupportActionBar().setSubtitle(Html.fromHtml(currentDate));
        }

        // Lancement de la localisation
        int googleAvailable = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getActivity().getBaseContext());

        // Without usable Play services the error dialog is shown with request code 10 and no
        // location tracking is started.
        if (googleAvailable != ConnectionResult.SUCCESS) {
            // Afficher une boite de dialogue d'erreur.
            Dialog dialog = GooglePlayServicesUtil
                    .getErrorDialog(googleAvailable, getActivity(),
                            10);
            dialog.show();
        } else { 			// Votre application peut tirer parti des API.
            int locationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult under request code 1, which
                // starts tracking there.
                requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                        1);

            } else {
                // On recherche la plus récente localisation connue
                locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                provider = LocationManager.GPS_PROVIDER;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }

                // Registered with minTime and minDistance 0, like the listener from the permission
                // callback; onStop removes it.
                locationListener = new StartLocationListener(this);
                // On s'enregistre pour suivre les mises à jour
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
        }


        // The list is filled from the local database on each start, not from the network.
        commandes = commandeDb.getChauffeurResas();
        // The first start fixes the browsed day at today; later starts keep it.
        if (selectedDate == null) selectedDate = Calendar.getInstance();

        adapter = new ReservationAdapter(this,
                getActivity().getBaseContext(), R.layout.commande_list_item,
                commandes);

        setListAdapter(adapter);

    }

    @Override
    public void onStop() {
        super.onStop();
        AppCompatActivity vActivity = (AppCompatActivity) getActivity();

        // Undoes the up arrow and subtitle set for this screen so the next screen starts without
        // them.
        vActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        vActivity.getSupportActionBar().setSubtitle("");

        commandeDb.close();
        // Nulled so onStart knows to open a new helper.
        commandeDb = null;
        // Tracking stops here; the next onStart registers a listener again.
        if (locationListener != null)
            locationManager.removeUpdates(locationListener);
    }

    /**
     * Row taps are ignored.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }
}
