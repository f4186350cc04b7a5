/*
 * Lets the user search for an address by text or locate themselves on a map, then hands the chosen
 * address and coordinates to static fields of ReservationFragment. Typing is debounced through a
 * Handler: each keystroke cancels the pending message and, past three characters, posts a new one
 * 250 ms later. Lookups use the platform Geocoder and, if it throws IOException, SearchTask;
 * requestGeocode turns a web search JSON reply into Address objects. The GPS listener is
 * registered in setupMap or after a permission grant, and removed in onDestroy.
 */
package com.jaltarel.boutique;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocationTabActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemSelectedListener {

	/**
	 * Notify-on-change is turned off in onCreate, so showAddresses must call notifyDataSetChanged
	 * itself after refilling it.
	 */
	private ArrayAdapter<String> suggestionAdapter;

	/**
	 * Latest geocoder results; labels are added to the adapter in the same order, so position i in
	 * the dropdown matches element i here.
	 */
	public List<Address> addresses;
	AutoCompleteTextView locationInput;
	Handler searchHandler;

	public String queryText = new String();

	/**
	 * True until the first fix reaches centerOnLocation, which moves the camera only that one
	 * time.
	 */
	private Boolean waitingForFirstFix;
	private double currentLat;
	private double currentLng;

	GoogleMap map;
	/** The GPS listener, removed when the screen is destroyed. */
	LocationListener locationListener;

	/**
	 * Reset to an empty list in searchLocation before SearchTask starts; requestGeocode appends to
	 * it.
	 */
	public ArrayList<Address> addressResults;

	/**
	 * Reset to 0 by showAddresses each time new suggestions are shown.
	 */
	double pendingLat;
	double pendingLng;

	String pendingAddress;
	/**
	 * Read by the validation menu actions, which copy them into ReservationFragment.
	 */
	String selectedAddress;

	double selectedLat;
	double selectedLng;


	/**
	 * From the intent extra "menu", default false; true selects validation_menu and keeps the
	 * layout hint, false selects validation_menu_dep and sets the departure hint.
	 */
	private Boolean isMenuMode;

	/**
	 * Static, so shared by every instance of this screen; onResume clears both, and the snippet
	 * also becomes the city text handed back to ReservationFragment.
	 */
	static String markerTitle = new String();
	static String markerSnippet = new String();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isMenuMode = getIntent().getBooleanExtra("menu", false);
		setContentView(R.layout.search);

		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

		suggestionAdapter = new NoFilterArrayAdapter(this,
				android.R.layout.simple_dropdown_item_1line);
		searchHandler = new SearchHandler(this, this);
		suggestionAdapter.setNotifyOnChange(false);

		locationInput = (AutoCompleteTextView) findViewById(R.id.location_input);
		locationInput.addTextChangedListener(this);
		// The dropdown may open from 3 characters, but onTextChanged posts a search only once the
		// text is longer than 3.
		locationInput.setThreshold(3);
		if (!isMenuMode) {
			locationInput.setHint(R.string.ReservAdrDep1);
		}
		locationInput.setOnFocusChangeListener(new SearchFocusListener(this));
		locationInput.setOnClickListener(new SearchClickListener(this));
		locationInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		locationInput
		.setOnItemClickListener(new SearchResultClickListener(this));

		locationInput.setAdapter(suggestionAdapter);

		waitingForFirstFix = true;

		setupMap();

		setTitle(Html.fromHtml("<font color='" + String.format("#%02x%02x%02x", 0xFF, 0xFF, 0xFF) + "'>" + getResources().getString(R.string.searchTitre) + "</font>"));
		Toolbar toolbarsearchtop = (Toolbar) findViewById(R.id.toolbarsearchtop);
		setSupportActionBar(toolbarsearchtop);
		getSupportActionBar().show();


		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setSubtitle(null);

	}

	private void setupMap() {
		// Any code other than SUCCESS skips the map setup and shows Play services' own error
		// dialog with request code 10.
		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

		if (errorCode == ConnectionResult.SUCCESS) {

			// The map fragment is looked up as map_view; ensureMap retries with the id map only if
			// this returned null.
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_view)).getMap();

			ensureMap();
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);


			// Request code 1 must match the case in onRequestPermissionsResult, which repeats this
			// location setup once access is granted.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						1);
			} else {


				// Get LocationManager object from System Service LOCATION_SERVICE
				LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

				// Get Current Location
				Location myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				// A null last-known GPS position is skipped; the camera then waits for the first
				// live fix.
				if (myLocation != null) {
					currentLat = myLocation.getLatitude();
					currentLng = myLocation.getLongitude();
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), 17.0F));
				}
				// Minimum time 0 ms and distance 0 m ask for every GPS update; the listener is
				// kept in a field so onDestroy can unregister it.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
						locationListener = new GpsLocationListener(this));
				// The zoom-in step is superseded by the 2000 ms animation to zoom 15, so the
				// camera settles at 15, not at the 17 set above.
				map.animateCamera(CameraUpdateFactory.zoomIn());
				map.animateCamera(CameraUpdateFactory.zoomTo(15.0F), 2000, null);

				map.setMyLocationEnabled(true);
			}
		} else {
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, this, 10);
			errorDialog.show();
		}
	}


	/**
	 * Ensure that we get a map to work with
	 */
	private void ensureMap() {
		if (map == null) {

			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
					R.id.map)).getMap();


			if (map != null) {
			}
		}
	}

	/**
	 * Uses the static markerTitle and markerSnippet as info window text; the custom adapter is
	 * installed on every call and the new marker's window opens at once.
	 */
	void addMarker(double lati, double longi) {
		Marker marker;


		if (!markerTitle.equals(null)) {
			marker = map.addMarker(new MarkerOptions().position(new LatLng(lati, longi))
					.title(markerTitle)
					.snippet(markerSnippet));
		} else {
			marker = map.addMarker(new MarkerOptions().position(new LatLng(lati, longi)));
		}


		map.setInfoWindowAdapter(new MarkerInfoAdapter(getLayoutInflater()));
		marker.showInfoWindow();
	}

	/**
	 * Always records the fix in currentLat and currentLng, but moves the camera (zoom 17) only on
	 * the first call after onCreate.
	 */
	void centerOnLocation(Location location) {
		currentLat = location.getLatitude();
		currentLng = location.getLongitude();

		if (waitingForFirstFix) {
			waitingForFirstFix = false;

			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), 17.0F));
		}
	}

	/**
	 * Nothing happens when no view has focus, since the window token comes from the focused view.
	 */
	public void hideKeyboard() {
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void showSoftKeyboard(View view) {
		if (view.requestFocus()) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * results must not be null, as size() is read directly. For example feature "12", thoroughfare
	 * "Rue Victor" and locality "Lyon" give "12 Rue Victor, Lyon".
	 */
	void showAddresses(List<Address> results) {
		pendingLng = 0;
		pendingLat = 0;
		suggestionAdapter.clear();
		addresses = results;

		if (addresses.size() > 0) {
			for (Address address : addresses) {
				// When feature and street name are equal, including both null, only one is shown:
				// "Rue Victor" twice gives "Rue Victor, Lyon", and both null gives ", Lyon".
				if (java.util.Objects.equals(address.getFeatureName(), address.getThoroughfare())) {
					String city = "";
					if (address.getLocality() != null) {
						city = address.getLocality();
					}
					suggestionAdapter.add((address.getFeatureName() != null ? address.getFeatureName() : "") + ", " + city);
				} else {
					String city = "";
					if (address.getLocality() != null) {
						city = address.getLocality();
					}
					String streetnumber = "";
					String streetname = "";
					// Null parts become empty strings, so a missing street name yields "12 ,
					// Lyon".
					if (address.getFeatureName() != null) {
						streetnumber = address.getFeatureName();
					}
					if (address.getThoroughfare() != null) {
						streetname = address.getThoroughfare();
					}
					suggestionAdapter.add(streetnumber + " " + streetname + ", " + city);
				}

			}
		}

		// All adds above refresh the dropdown once here, because notify-on-change is off.
		suggestionAdapter.notifyDataSetChanged();
	}

	public boolean hasLocationPermission() {
		int permissionCheck = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

		return (permissionCheck == PackageManager.PERMISSION_GRANTED);
	}

	void searchLocation(String query) {
		// Locale.FRANCE sets the language of returned address text; at most 10 matches are asked
		// for, and an empty list still reaches showAddresses and clears the dropdown.
		Geocoder gc = new Geocoder(getBaseContext(), Locale.FRANCE);

		try {
			addresses =

					gc.getFromLocationName(query, 10);

			showAddresses(addresses);
		} catch (IOException ioe) {
			// Only an IOException triggers the fallback; a fresh list replaces addressResults
			// before SearchTask runs.
			addressResults = new ArrayList<Address>();
			new SearchTask(this).execute(query);

		}
	}

	public String requestGeocode(String strAddress) {
		String url = "";

		try {
			// The country filter is the device's default locale country, and the query is
			// URL-encoded as UTF-8, so "12 rue X" is sent as "12+rue+X".
			url = String.format("https://open.mapquestapi.com/nominatim/v1/search.php?format=json&q=%1$s&addressdetails=1&limit=10&countrycodes=" + Locale.getDefault().getCountry(),
					URLEncoder.encode(strAddress, "UTF-8"));

		} catch (UnsupportedEncodingException ex) {

		}

		HttpGet httpget = new HttpGet(url);

		HttpClient client = new DefaultHttpClient();
		HttpResponse response;
		StringBuilder stringBuilder = new StringBuilder();

		try {
			response = client.execute(httpget);
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();
			java.io.Reader reader = new java.io.InputStreamReader(stream, "UTF-8");
			int b;
			// The reply is read as UTF-8, so accented names arrive whole.
			while ((b = reader.read()) != -1) {
				stringBuilder.append((char) b);
			}

			// The reply is parsed as a JSON array; anything else throws JSONException, caught by
			// the outer handler with nothing added.
			JSONArray jsonResults = new JSONArray(stringBuilder.toString());
			// The first address key not in this list, in the order keys() yields them, is taken as
			// the feature name.
			ArrayList<String> filter = new ArrayList<String>();
			filter.add("road");
			filter.add("suburb");
			filter.add("city_district");
			filter.add("city");
			filter.add("county");
			filter.add("state");
			filter.add("country");
			filter.add("postcode");
			filter.add("country_code");
			if (jsonResults != null) {
				try {
					if (jsonResults.length() > 0) {
						for (int i = 0; i < jsonResults.length(); i++) {
							JSONObject responseObject = jsonResults.getJSONObject(i);
							String streetAddress = "";
							String streetName = "";
							String city = "";
							String postalcode = "";
							JSONObject jsonAddress = responseObject.getJSONObject("address");
							// An empty address object leaves every part empty, so that result is
							// not added.
							if (jsonAddress.length() > 0) {
								Iterator<String> keys = jsonAddress.keys();
								String feature = "";
								while (keys.hasNext()) {
									String key = keys.next();
									if (filter.indexOf(key) == -1) {
										feature = key;
										break;
									}
								}
								if (feature != "" && !jsonAddress.getString(feature).equals("")) {
									streetAddress = jsonAddress.getString(feature).replace("Ã©", "é").replace("Ã¨", "è");
									Log.d("Key Feature", feature);
									Log.d("Feature", streetAddress);
								}
								// Street name falls back from road to suburb to city_district; an
								// address with only suburb and city gives the suburb as street
								// name.
								if (jsonAddress.has("road")) {
									streetName = jsonAddress.getString("road");
								} else if (jsonAddress.has("suburb")) {
									streetName = jsonAddress.getString("suburb");
								} else if (jsonAddress.has("city_district")) {
									streetName = jsonAddress.getString("city_district");
								}
								if (jsonAddress.has("city")) {
									city = jsonAddress.getString("city");
								}
								if (jsonAddress.has("postcode")) {
									postalcode = jsonAddress.getString("postcode");
								}
							}
							// A result is kept if feature, street or city was found; a postcode
							// alone is not enough. lat and lon arrive as strings and are parsed to
							// doubles.
							if (streetAddress != "" || streetName != "" || city != "") {
								Address locationAddress = new Address(Locale.FRANCE);

								locationAddress.setFeatureName(streetAddress);
								locationAddress.setThoroughfare(streetName);
								locationAddress.setLocality(city);
								locationAddress.setPostalCode(postalcode);
								locationAddress.setLatitude(Double.parseDouble(responseObject.getString("lat")));
								locationAddress.setLongitude(Double.parseDouble(responseObject.getString("lon")));

								addressResults.add(locationAddress);
							}

						}

					}
				} catch (JSONException e) {
					// A JSON error in one result ends the loop; results already added stay in
					// addressResults.
					Log.e("RESERVATION", "Erreur Geocoder google", e);
				}
			}

		} catch (ClientProtocolException e) {
			Log.e(ReservationFragment.class.getName(),
					"Error calling Google geocode webservice.", e);
		} catch (IOException e) {
			Log.e(ReservationFragment.class.getName(),
					"Error calling Google geocode webservice.", e);
		} catch (JSONException e) {
			Log.e(ReservationFragment.class.getName(),
					"Error parsing Google geocode webservice response.", e);
		} finally {
			// Runs on every path, releasing the client's connections whether the request succeeded
			// or failed.
			client.getConnectionManager().shutdown();
		}
		return "a";
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("ON START", "JE passe");


		Toolbar toolbarsearchtop = (Toolbar) findViewById(R.id.toolbarsearchtop);
		setSupportActionBar(toolbarsearchtop);




	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the static marker text on each resume keeps text from an earlier visit out of
		// new markers and out of the city returned to ReservationFragment.
		markerTitle = "";
		markerSnippet = "";
	}

	@Override
	public void onStop() {
		super.onStop();


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// locationListener stays null when permission was never granted, so there is nothing to
		// unregister.
		if (locationListener != null)
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);


		if (isMenuMode) {


			MenuInflater inflater = getMenuInflater();
			if (inflater.equals(null)) {
				Log.d("INFLATER", "vide");

			}
			inflater.inflate(R.menu.validation_menu, menu);

		} else {
			MenuInflater inflater = getMenuInflater();
			if (inflater.equals(null)) {
				Log.d("INFLATER", "vide");

			}
			inflater.inflate(R.menu.validation_menu_dep, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Action bar ajouter
			case R.id.action_validation_dest:


				// Writes straight into static fields of ReservationFragment before finishing; the
				// marker snippet doubles as the city text.
				ReservationFragment.arrivalAddressField.setText(selectedAddress);
				ReservationFragment.arrivalCityField.setText(markerSnippet);
				ReservationFragment.defaultArrivalLat = selectedLat;
				ReservationFragment.defaultArrivalLng = selectedLng;
				finish();
				return true;
			// Action bar ajouter
			case R.id.action_validation_depart:


				// Same hand-off as above, filling the departure fields instead of the arrival
				// ones.
				ReservationFragment.departureAddressField.setText(selectedAddress);
				ReservationFragment.departureCityField.setText(markerSnippet);
				ReservationFragment.defaultDepartureLat = selectedLat;
				ReservationFragment.defaultDepartureLng = selectedLng;
				finish();
				return true;
			// Action bar home/up


			case android.R.id.home:


				finish();
				return true;
			default:
				return false;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String[] permissions,
	                                       int[] grantResults) {
		// Only request code 1, used by setupMap, is handled; setup runs only when the first result
		// is a grant.
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED && hasLocationPermission()) {

					// Get LocationManager object from System Service LOCATION_SERVICE
					LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

					// Get Current Location
					Location myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					if (myLocation != null) {
						currentLat = myLocation.getLatitude();
						currentLng = myLocation.getLongitude();
						map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), 17.0F));
					}
					// Storing this listener in the field lets onDestroy remove it; the surrounding
					// steps repeat setupMap's granted branch.
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
							locationListener = new SearchPermissionLocationListener(this));
					map.animateCamera(CameraUpdateFactory.zoomIn());
					map.animateCamera(CameraUpdateFactory.zoomTo(15.0F), 2000, null);

					map.setMyLocationEnabled(true);


				}
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
	                              int arg3) {
		Log.d("VTC-15-12 BTC", "arg0=" + arg0);
		// Cancels any search still waiting, so only text left unchanged for 250 ms is searched.
		searchHandler.removeMessages(0);
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		String current = arg0.toString();
		Log.d("VTC-15-12 OTC", "value=" + current);
		// Three characters or fewer clears the suggestions: "Lyo" clears, while "Lyon" posts a
		// what-0 message carrying the text, delivered after 250 ms.
		if (current.equals("") || current.length() <= 3) {
			suggestionAdapter.clear();
		} else {
			Message message = Message.obtain(searchHandler, 0, arg0.toString());
			searchHandler.sendMessageDelayed(message, 250);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
	                           long arg3) {


	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
