/*
 * Builds the booking screen for one shop: it reads a serialized shop schedule from the fragment
 * arguments and fills date, start-hour, category and people-count spinners from that schedule and
 * from the local category store. onItemSelected keeps the selected* fields and the header texts in
 * step with the spinners, and each change re-derives the dependent list: the date drives the
 * hours, the category drives the people range. With the fine-location permission, GPS fixes are
 * kept in currentLat/currentLng, and the user's position can be turned into an address through the
 * platform Geocoder or a MapQuest reverse-geocoding call. A booking runs loadIdentityAndValidate,
 * then geocodeAddresses, then sendBookingRequest: identity comes from shared preferences, both
 * typed addresses become coordinates, and everything is URL-encoded into one planning API request
 * given to SubmitReservationTask.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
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

/**
 * One listener serves all four spinners; onItemSelected tells them apart by comparing the
 * reporting AdapterView with each spinner field.
 */
public class ReservationFragment extends Fragment implements AdapterView.OnItemSelectedListener {

	/**
	 * Bundle key under which the caller stores the serializable DataHolder; onCreateView reads it
	 * back. The field is public and not final.
	 */
	public static String  SHOP_ARG_KEY = "horairesBoutique";

	// Controls
	Button reserveButton, calendarButton, settingsButton;
	Spinner dateSpinner, hourSpinner, peopleSpinner, categorySpinner;
	/**
	 * Static, so these references are shared by every instance of the fragment and point at the
	 * fields of whichever view onCreateView inflated last.
	 */
	static EditText departureAddressField, departureCityField, arrivalAddressField, arrivalCityField;
	TextView peopleHeader, dateHeader, hourHeader, categoryHeader;
	/**
	 * Created, configured and shown on each call to sendBookingRequest.
	 */
	ProgressDialog progressDialog;

	// Parent activity features
	ResultListListener resultListListener;
	/**
	 * All three listeners are taken from the host activity in onAttach; settingsListener is the
	 * one used by showSettings.
	 */
	FragmentShownListener fragmentShownListener;
	SettingsSelectedListener settingsListener;

	// Items
	Fragment self;
	/**
	 * First post of the "about" category slug, or null when the store has none.
	 */
	Post aboutItem;

	/**
	 * Process-wide loader singleton; imageOptions below holds the display settings built in
	 * onCreate.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	//Loaded data
	DataHolder shopData;
	/**
	 * Parallel to dateLabels: a spinner position indexes both lists. The Calendar objects are also
	 * the keys of the shop's "dictJoursHoraires" map.
	 */
	ArrayList<Calendar> availableDates;
	/**
	 * peopleValues parallels peopleLabels and categorySlugs parallels categoryTitles. The adapters
	 * hold these exact list objects, so the refresh methods must clear and refill them in place
	 * rather than assign new lists.
	 */
	ArrayList<String> dateLabels, hourLabels, peopleLabels, peopleValues, categoryTitles, categorySlugs;
	/**
	 * Closed and set to null in onStop, then recreated in onStart; spinner and about-item loading
	 * depend on it being open.
	 */
	private VtcDatabaseHelper contentStore;
	DataSyncHelper sessionStore;
	
	// Fallback coordinates used when geocoding fails
	static double defaultDepartureLat, defaultDepartureLng, defaultArrivalLat, defaultArrivalLng;

	//Currently selected items
	String selectedShop, selectedStartTime, selectedEndTime, selectedCategorySlug, selectedPeopleCount;
	/**
	 * Used directly as a lookup key into the per-date schedule map, so it must be an element taken
	 * from availableDates.
	 */
	Calendar selectedDate;

	//Adapters for the different spinners
	ArrayAdapter<String> hourAdapter, peopleAdapter, dateAdapter, categoryAdapter;

	//Image display options
	DisplayImageOptions imageOptions;

	// Geolocalisation
	protected LocationManager locationManager;
	/**
	 * Stays null until onStart or the permission callback sets it to the GPS provider.
	 */
	String locationProvider;
	LocationListener locationListener;
	/**
	 * Stay 0.0 until a last-known location or a listener update arrives through
	 * updateCurrentLocation.
	 */
	double currentLat, currentLng;

	//Booking request
	String[] bookingArgs;
	/**
	 * The selected day as yyyy-MM-dd, a space, the start-time label and ":00", as sent in the
	 * datedep parameter.
	 */
	String bookingDateTime;
	String clientLastName, clientFirstName, clientPhone, clientEmail, clientAddress, clientCity, clientZipCode, clientCountry, clientNumber;
	/**
	 * Filled by geocodeAddresses. On a Geocoder IOException they take the static default
	 * coordinates.
	 */
	double departureLat, departureLng, arrivalLat, arrivalLng;

	/**
	 * Reports every context menu item as handled without acting on it.
	 */
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		return true;
	}

	/**
	 * Display options: stub, empty and error drawables for the three image states, memory and disk
	 * caching, and RGB_565 decoding, which uses two bytes per pixel instead of four.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

		self = this;

		// Needed so the framework calls onCreateOptionsMenu and routes menu clicks to
		// onOptionsItemSelected.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);


	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Inflates with the activity's MenuInflater rather than the one passed in; the resulting
		// items are handled in onOptionsItemSelected.
		MenuInflater menuInflater = getActivity().getMenuInflater();
		menuInflater.inflate(R.menu.reservation_view_menu, menu);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.reservation_view, container, false);

		// Load current shop data
		Bundle args = getArguments();
		// Without arguments shopData stays null, and the getKeys call further down then throws, so
		// callers must always supply SHOP_ARG_KEY.
		if (args != null) {
			shopData = (DataHolder)args.getSerializable(ReservationFragment.SHOP_ARG_KEY);
		}

		String htmlTitle = toTitleCase(getActivity().getResources().getString(R.string.ReservTitre3));
		// The format of 255, 255, 255 yields "#ffffff", so the title is rendered in white through
		// Html.fromHtml.
		htmlTitle = "<font color='"+String.format("#%02x%02x%02x", 255, 255, 255)+"'>"+htmlTitle+"</font>";

		getActivity().setTitle(Html.fromHtml(htmlTitle));

		// Map reference to controls

		contentStore = new VtcDatabaseHelper( getActivity().getApplicationContext());
		// The database helper must exist before the spinners are filled and before loadAboutItem,
		// since both read categories or posts from it.
		sessionStore = new DataSyncHelper(getActivity().getApplicationContext());

		categoryHeader = (TextView)view.findViewById(R.id.header_categorie);
		dateHeader = (TextView)view.findViewById(R.id.header_date);
		hourHeader = (TextView)view.findViewById(R.id.header_heure);
		peopleHeader = (TextView)view.findViewById(R.id.header_personnes);

		departureAddressField = (EditText)view.findViewById(R.id.adresse_depart);
		departureCityField = (EditText)view.findViewById(R.id.ville_cp_depart);

		arrivalAddressField = (EditText)view.findViewById(R.id.adresse_arrivee);
		arrivalCityField = (EditText)view.findViewById(R.id.ville_cp_arrivee);

		categorySpinner = (Spinner)view.findViewById(R.id.spinner_categorie);
		dateSpinner = (Spinner)view.findViewById(R.id.spinner_date);
		hourSpinner = (Spinner)view.findViewById(R.id.spinner_heures);
		peopleSpinner = (Spinner)view.findViewById(R.id.spinner_personnes);

		// Only the first key of the shop data is used; every later schedule lookup goes through
		// this shop.
		selectedShop = shopData.getKeys().get(0);

		// Initialize date list
		populateDateSpinner();
		dateSpinner.setSelection(0);
		// The date must be chosen before populateHourSpinner, which looks up that date's hour
		// lists.
		selectedDate = availableDates.get(0);

		populateHourSpinner();
		hourSpinner.setSelection(0);
		// Only the start time is set here; selectedEndTime is filled when the hour spinner reports
		// a selection or when refreshHourSelection runs.
		selectedStartTime = hourLabels.get(0);

		// Also sets selectedCategorySlug to the first slug when none is selected.
		// populatePeopleSpinner needs both categorySlugs and that slug.
		populateCategorySpinner();
		categorySpinner.setSelection(0);

		// Initialize number of people list
		populatePeopleSpinner();
		peopleSpinner.setSelection(0);

		dateSpinner.setSelection(0);
		selectedDate = availableDates.get(0);

		// The spinners are filled before they report selections.
		categorySpinner.setOnItemSelectedListener(this);
		// Android spinners report their initial selection after layout. Because the listeners are
		// attached only now, that first report runs onItemSelected with the lists already built,
		// which triggers the hour and people refreshes once.
		dateSpinner.setOnItemSelectedListener(this);
		hourSpinner.setOnItemSelectedListener(this);
		peopleSpinner.setOnItemSelectedListener(this);

		// Controls
		settingsButton = (Button)view.findViewById(R.id.button_reglages_reserv);
		calendarButton = (Button)view.findViewById(R.id.button_agenda);
		reserveButton = (Button)view.findViewById(R.id.button_reservation);

		arrivalAddressField.setOnFocusChangeListener( new ArrivalAddressFocusListener(this) );
		arrivalAddressField.setOnClickListener( new ArrivalAddressClickListener(this) );
		arrivalCityField.setOnFocusChangeListener( new ArrivalCityFocusListener(this) );
		arrivalCityField.setOnClickListener( new ArrivalCityClickListener(this) );

		departureAddressField.setOnFocusChangeListener( new DepartureAddressFocusListener(this) );
		departureAddressField.setOnClickListener( new DepartureAddressClickListener(this) );
		departureCityField.setOnFocusChangeListener( new DepartureCityFocusListener(this) );
		departureCityField.setOnClickListener( new DepartureCityClickListener(this) );

		settingsButton.setOnClickListener( new ReservationSettingsClickListener(this) );
		calendarButton.setOnClickListener( new AddToCalendarClickListener(this) );
		reserveButton.setOnClickListener( new LoadIdentityClickListener(this) );

		// Runs last because it reads through contentStore, created above.
		loadAboutItem();

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * The branches are independent if statements, and each one matches exactly one spinner by
	 * identity.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	
		String selectedLabel = parent.getItemAtPosition(position).toString();

		if(parent.equals(dateSpinner)) {
			selectedDate = availableDates.get(position);
			DateUtils dateFormatter = new DateUtils();
			
			// The header shows the MEDIUM date format, while the spinner list itself uses SHORT
			// labels.
			dateHeader.setText(dateFormatter.formatCalendar(DateFormat.MEDIUM, -1, availableDates.get(position)));
			// A new date can have a different set of start times, so the hour list is rebuilt and
			// the previous start time is kept only if it still exists.
			refreshHourSelection();
			
		}
		
		if(parent.equals(hourSpinner)) {
			// Path into the schedule: shop map, then "dictJoursHoraires", then the map for
			// selectedDate, which holds "horairesDeb" and "horairesFin" as lists of equal length.
			HashMap jourHeures = (HashMap)((HashMap)((HashMap)shopData.getValues().get(selectedShop)).get("dictJoursHoraires")).get(selectedDate);
			
			selectedStartTime = selectedLabel;
			// The end time is read at the same index as the chosen start time, so both lists must
			// stay aligned.
			selectedEndTime = (String)((ArrayList)jourHeures.get("horairesFin")).get(position);
			
			hourHeader.setText(selectedLabel);
		}
		
		if(parent.equals(peopleSpinner)) {
			selectedPeopleCount = peopleValues.get(position);
			peopleHeader.setText(selectedLabel);
		}
		
		if(parent.equals(categorySpinner)) {
			selectedCategorySlug = categorySlugs.get(position);
			categoryHeader.setText(categoryTitles.get(position));
			
			// Each category has its own minimum and maximum number of people, so the people range
			// is rebuilt for the new slug.
			refreshPeopleSelection();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Returns true for locate and home; for any other item it returns false so the activity or
	 * other fragments can handle it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		boolean handled = true;

		switch (menuItem.getItemId()) {
			case R.id.locate:

				locateUser();
				break;
			case android.R.id.home:
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// Pops only when there is a back-stack entry, so "up" does nothing on the root
				// fragment.
				if(fm.getBackStackEntryCount() > 0) {
					fm.popBackStack();
				}
				break;
			default:
				handled = false;
				break;
		}

		return handled;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[],
																				 int[] grantResults) {
			// Request code 1 matches the one passed to requestPermissions in onStart.
			switch (requestCode) {
					case 1: {
							// If request is cancelled, the result arrays are empty.
							if (grantResults.length > 0
									&& grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
									// Re-checks the permission before calling the location
									// manager, then repeats the setup from onStart with a
									// LocationPermissionListener.
									if(hasLocationPermission() == true) {
										locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
										
										locationProvider = LocationManager.GPS_PROVIDER;

										Location lastLocation = locationManager.getLastKnownLocation(locationProvider);
										if(lastLocation != null) {
											currentLat = lastLocation.getLatitude();
											currentLng = lastLocation.getLongitude();
										}
										// Define a listener that responds to location updates
										locationListener = new LocationPermissionListener(this);
										
										// A minimum time and distance of 0 ask for every GPS
										// update.
										locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
									}
							}
							break;
					}
			}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		
		((AppCompatActivity)getActivity()).getSupportActionBar().show();
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// onStop nulls the helper, so a fragment returning to the foreground needs a fresh one.
		if(contentStore == null) {
			contentStore = new VtcDatabaseHelper(getActivity().getApplicationContext());
		}
		
		// Make sure GooglePlayServices are available
		final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity().getBaseContext());
		// On failure Play Services shows its own resolution dialog, with request code 10, and
		// location tracking is not started.
		if (status != ConnectionResult.SUCCESS) {
			
				// Display an error dialog
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 10);
				dialog.show();
		}
		// Google Play services available, proceed
		else {
					// Check if we have access to the location
					if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
							// Ask for the location permission; the result comes back with request code 1
							requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"},
									1);
					} else {
							// Permission already granted: seed the position from the last known
							// GPS fix, then listen for updates.
							locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
							
							locationProvider = LocationManager.GPS_PROVIDER;

							Location lastLocation = locationManager.getLastKnownLocation(locationProvider);
							if(lastLocation != null) {
								currentLat = lastLocation.getLatitude();
								currentLng = lastLocation.getLongitude();
							}

							// Define a listener that responds to location updates
							locationListener = new LocationStartListener(this);
							
							locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
					}
		}
	}

	@Override
	public void onStop() {
		// Undoes onStart: it hides the up arrow, closes the store, and stops location updates.
		super.onStop();
		
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		
		contentStore.close();
		contentStore = null;
		
		if(locationManager != null) {
			if(hasLocationPermission() == true) {
				// Updates are removed only while the permission is still held; locationManager is
				// cleared either way, so the next onStart creates it again.
				locationManager.removeUpdates(locationListener);
			}
			locationManager = null;
		}
	}

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);

		Activity activity = null;
		// A Context that is not an Activity leaves activity null. Casting null never throws, so in
		// that case the three listeners simply stay null.
		if (context instanceof Activity) {
			activity = (Activity) context;
		}

		// This makes sure that the container activity has implemented
		// the callback interfaces. If not, it throws an exception
		try {
			// Each cast failure is rethrown with a message naming the interface the host activity
			// must implement.
			resultListListener = (ResultListListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnResultatListSelectedListener");
		}

		try {
			fragmentShownListener = (FragmentShownListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentShowedListener");
		}

		try {
			settingsListener = (SettingsSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnReglageSelectedListener");
		}
	}
	
	/**
	 * Blocking HTTP call, so it must run off the main thread. It returns "street|zip|city" with
	 * empty parts for missing fields: only a city C gives "||C". It returns "" when nothing is
	 * found or when any network or JSON error occurs.
	 */
	public static String reverseGeocode(double lat, double lon) {
		
		// Locale.ENGLISH makes %f use a dot as the decimal separator; the locale query parameter
		// is the device's country code.
		String url = String.format(Locale.ENGLISH, "http://open.mapquestapi.com/geocoding/v1/reverse?key="+AppConfig.apiKey+"&location=%1$f,%2$f&locale="+Locale.getDefault().getCountry(), lat, lon);
		// Logs the same URL with the key masked.
		Log.d("ADRESSE", String.format(Locale.ENGLISH, "http://open.mapquestapi.com/geocoding/v1/reverse?key=***&location=%1$f,%2$f&locale="+Locale.getDefault().getCountry(), lat, lon));
		HttpGet httpGet = new HttpGet(url);
		HttpClient client = new DefaultHttpClient ();
		HttpResponse response;
		StringBuilder stringBuilder = new StringBuilder();
		String retour = "";

		try {
			response = client.execute(httpGet);
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();
			java.io.Reader reader = new java.io.InputStreamReader(stream, "UTF-8");
			int b;
			// Reads the UTF-8 body one character at a time into the builder.
			while ((b = reader.read()) != -1) {
				stringBuilder.append((char) b);
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject = new JSONObject(stringBuilder.toString());
			JSONArray results = jsonObject.getJSONArray("results");
			
			String street = "";
			String city = "";
			String zipcode = "";
			try {
				if(results != null && results.length()>0) {
					// Only the first location of the first result is used.
					JSONArray firstItem = results.getJSONObject(0).getJSONArray("locations");
					if(firstItem.length() > 0) {
						JSONObject firstLocation = firstItem.getJSONObject(0);
						// getString throws JSONException when a key is absent; the inner catch
						// then leaves retour as "".
						if(firstLocation.getString("street").equals("") == false) {
							street = firstLocation.getString("street").replace("Ã©", "é").replace("Ã¨", "è");
							Log.d("STREET", street);
						}
						if(firstLocation.getString("adminArea4").equals("") == false) {
							city = firstLocation.getString("adminArea4");
						}
						if(firstLocation.getString("postalCode").equals("") == false) {
							// Keeps only the part before the first ';' of the postal code.
							zipcode = firstLocation.getString("postalCode").split(";")[0];
						}
					}
				}
				// Reference comparison with "" works here because each variable is only ever
				// reassigned with non-empty text.
				if(street == "" && zipcode == "" && city == "") {
				} else {
					retour = street+"|"+zipcode+"|"+city;
				}
			} catch (JSONException e) {
				Log.e("RESERVATION", "Erreur Geocoder google", e);
			}
			 
		} catch (ClientProtocolException e) {
			Log.e(ReservationFragment.class.getName(), "Error calling Google geocode webservice.", e);
		} catch (IOException e) {
			Log.e(ReservationFragment.class.getName(), "Error calling Google geocode webservice.", e);
		} catch (JSONException e) {
			Log.e(ReservationFragment.class.getName(), "Error parsing Google geocode webservice response.", e);
		} finally {
			// Runs on every path and releases the client's connections.
			client.getConnectionManager().shutdown();
		}

		return retour;
	}

	//Booking

	// Sends a booking request using the async task
	private void sendBookingRequest(Context context) {

		// Debug trace.
		Log.d("REFRESHDATA", "JE PASSE");

		progressDialog = new ProgressDialog(getActivity());
		// Not cancelable, so the user cannot dismiss it while the request is pending.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.VTCAlertMessage2));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.getWindow().setGravity(Gravity.BOTTOM);
		progressDialog.show();

		// Keeps the category slug for later use.
		bookingArgs = new String[]{selectedCategorySlug};

		DateUtils dateFormatter = new DateUtils();
		bookingDateTime = dateFormatter.formatCalendarWithPattern("yyyy-MM-dd", selectedDate);
		// The date comes from the selected day only; the time of day comes from the start-time
		// label.
		bookingDateTime += " "+selectedStartTime+":00";

		try {
			// Each value is URL-encoded before it goes into the query. URLEncoder throws on null,
			// so the client fields depend on the "" defaults set in loadIdentityAndValidate, and
			// selectedPeopleCount must already be set by the spinners.
			String encodedCategorySlug = URLEncoder.encode(selectedCategorySlug, "UTF-8");
			String encodedDateTime = URLEncoder.encode(bookingDateTime, "UTF-8");
			
			String encodedDepartureLat = URLEncoder.encode(String.valueOf(departureLat), "UTF-8");
			String encodedDepartureLng = URLEncoder.encode(String.valueOf(departureLng), "UTF-8");
			
			String encodedArrivalLat = URLEncoder.encode(String.valueOf(arrivalLat), "UTF-8");
			String encodedArrivalLng = URLEncoder.encode(String.valueOf(arrivalLng), "UTF-8");
			
			String encodedClientLastName = URLEncoder.encode(clientLastName, "UTF-8");
			String encodedClientFirstName = URLEncoder.encode(clientFirstName, "UTF-8");
			String encodedClientEmail = URLEncoder.encode(clientEmail, "UTF-8");
			String encodedClientPhone = URLEncoder.encode(clientPhone, "UTF-8");
			
			String encodedClientAddress = URLEncoder.encode(clientAddress, "UTF-8");
			String encodedClientZipcode = URLEncoder.encode(clientZipCode, "UTF-8");
			String encodedClientCity = URLEncoder.encode(clientCity, "UTF-8");
			String encodedClientCountry = URLEncoder.encode(clientCountry, "UTF-8");
			String encodedClientNumber = URLEncoder.encode(clientNumber, "UTF-8");
			String encodedPersonCount = URLEncoder.encode(selectedPeopleCount, "UTF-8");
			
			
			// Eighteen positional placeholders; the arguments to format must follow this order
			// exactly. Slot 17, page, is always "1".
			String baseUrl = AppConfig.baseUrl + "/api/calcul_planning/calc_planning/?nonce=%1$s&typevehicule=%2$s&datedep=%3$s&latdep=%4$s&longdep=%5$s&latarr=%6$s&longarr=%7$s&lastname=%8$s&firstname=%9$s&email=%10$s&telephone=%11$s&address=%12$s&zipcode=%13$s&city=%14$s&country=%15$s&numclient=%16$s&page=%17$s&nbpers=%18$s&thumbnail_size=thumbnail&custom_fields=vehiculedriver,priseencharge,addi-email,addi-fax,addi-mobile,addi-phone,servicesvtc,_wpsc_product_metadata,_wpsc_sku,_wpsc_special_price,_wpsc_price,_wpsc_stock,_wpsc_product_gallery,_wpsc_currency,_wpsc_is_donation,descriptionenglish";
			String url = String.format(baseUrl, "**||nonce||**", encodedCategorySlug, encodedDateTime, encodedDepartureLat, encodedDepartureLng, encodedArrivalLat, encodedArrivalLng, encodedClientLastName, encodedClientFirstName, encodedClientEmail, encodedClientPhone, encodedClientAddress, encodedClientZipcode, encodedClientCity, encodedClientCountry, encodedClientNumber, String.valueOf(1), encodedPersonCount);


			Log.d("Base URL", "="+baseUrl);
			// The task receives the URL followed by the raw text of the four address fields, in
			// this order: departure address, departure city, arrival address, arrival city.
			new SubmitReservationTask(this).execute(new String[]{url, departureAddressField.getText().toString(),
					departureCityField.getText().toString(),
					arrivalAddressField.getText().toString(),
					arrivalCityField.getText().toString(),});
		} catch (UnsupportedEncodingException e) {
			// UTF-8 support is guaranteed on Java platforms, so this exception is not expected; it
			// is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Stores the latest fix; locateUser builds its Location from these two values.
	 */
	void updateCurrentLocation(Location location) {

		currentLat = location.getLatitude();
		currentLng = location.getLongitude();
	}

	/**
	 * Blocking lookup. In the finally block it always sends one message to callbackHandler: what=0
	 * when nothing was found or the Geocoder failed, otherwise what=1 with the keys "address",
	 * "zip" and "ville".
	 */
	public static void geocodeLocation(final Location location, final Context context, final Handler callbackHandler) {
		
		Geocoder geocoder = new Geocoder(context, Locale.FRANCE);

		String addressLine = null;
		String postalCode = null;
		String locality = null;

		try {
			List<Address> geoResults = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

			// An empty or null result leaves all three values null, which leads to what=0 below.
			if (geoResults == null || geoResults.size() <= 0) {
				addressLine = null;
				postalCode = null;
				locality = null;
			} else {
				
				Address bestResult = geoResults.get(0);
				addressLine = bestResult.getAddressLine(0);
				postalCode = bestResult.getPostalCode();
				locality = bestResult.getLocality();
			}

		} catch (IOException e) {
			Log.e("RESERVATION", "Impossible to connect to Geocoder", e);
		} finally {
			Message geocodeMessage = Message.obtain();
			geocodeMessage.setTarget(callbackHandler);

			if (addressLine == null && postalCode == null && locality == null) {
				geocodeMessage.what = 0;
			} else {
				geocodeMessage.what = 1;
				Bundle bundle = new Bundle();
				// Missing parts are sent as a single space rather than null.
				bundle.putString("address", addressLine == null ? " " : addressLine);
				bundle.putString("zip", postalCode == null ? " " : postalCode);
				bundle.putString("ville", locality == null ? " " : locality);
				geocodeMessage.setData(bundle);
			}

			geocodeMessage.sendToTarget();
		}
	}

	/*Item management*/
	private void loadAboutItem() {

		// The category slug comes from a string resource; when nothing matches, aboutItem keeps
		// its previous value.
		ArrayList<Post> itemResults = contentStore.getPostsByCategorySlug(getResources().getString(R.string.kslugAProposExact));

		if(itemResults.size() > 0) {
			aboutItem = itemResults.get(0);
		}
	}

	/*Spinner management*/
	private void populateDateSpinner() {

		DateUtils dateFormatter = new DateUtils();
		// The schedule's "allJours" list supplies both the labels and the Calendar keys used for
		// the hour lookups.
		ArrayList<Calendar> dates = (ArrayList)((HashMap)shopData.getValues().get(selectedShop)).get("allJours");

		dateLabels = new ArrayList<String>();
		availableDates = new ArrayList<Calendar>();
		for (Calendar date : dates) {

			String dateLabel = dateFormatter.formatCalendar(DateFormat.SHORT, -1, date);

			dateLabels.add(dateLabel);
			availableDates.add(date);
		}
		
		dateAdapter = new ArrayAdapter<String>(getActivity(),
	            android.R.layout.simple_spinner_item, dateLabels);
		
		dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setAdapter(dateAdapter);
		
		// Keeps an existing selection; the first date is used only when none is set yet.
		if(selectedDate == null) {
			selectedDate = availableDates.get(0);
		}
	}

	/**
	 * Copies the selected date's "horairesDeb" list into hourLabels, which becomes the adapter's
	 * backing list.
	 */
	private void populateHourSpinner() {
		

		@SuppressWarnings("rawtypes")
		HashMap jourHeures = (HashMap)((HashMap)((HashMap)shopData.getValues().get(selectedShop)).get("dictJoursHoraires")).get(selectedDate);

		hourLabels = new ArrayList<String>();
		hourLabels.addAll((Collection)jourHeures.get("horairesDeb"));
		
		hourAdapter = new ArrayAdapter<String>(getActivity(),
	            android.R.layout.simple_spinner_item, hourLabels);
		
		hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		hourSpinner.setAdapter(hourAdapter);
	}

	@SuppressWarnings("rawtypes")
	private void populatePeopleSpinner() {

		peopleLabels = new ArrayList<String>();
		peopleValues = new ArrayList<String>();
		int minPeople = 1;
		int maxPeople = 4;
		
		HashMap categories = contentStore.getCategoryLabels();
		// These arrays are indexed by the same position as the slugs in categorySlugs, so the
		// slug's index gives its minimum and maximum.
		String[] catPersMin = (String[])categories.get("catPersMini");
		String[] catPersMax = (String[])categories.get("catPersMaxi");
		int categoryIndex = 0;
		boolean categoryFound = false;
		for (String slug: categorySlugs) {
			if(slug.equals(selectedCategorySlug)) {
				categoryFound = true;
				break;
			}
			categoryIndex++;
		}
		if(!categoryFound) {
			categoryIndex = -1;
		}
		
		if(categoryIndex != -1) {
			// The values are parsed as integers; "2" and "5" give the values 2, 3, 4 and 5.
			minPeople = Integer.parseInt(catPersMin[categoryIndex]);
			maxPeople = Integer.parseInt(catPersMax[categoryIndex]);
		}

		// A minimum above the maximum leaves both lists empty.
		for(int i=minPeople;i<=maxPeople;i++) {
			
			peopleValues.add(String.valueOf(i));
			// Counts above 1 get the plural label and a count of 1 gets the singular one, e.g. "3"
			// plus the plural text.
			if(i > 1) {
				peopleLabels.add(String.valueOf(i)+" "+getActivity().getResources().getString(R.string.ReservNbPersonnes));
			} else {
				peopleLabels.add(String.valueOf(i)+" "+getActivity().getResources().getString(R.string.ReservOnePersonne));
			}
			
		}
		
		peopleAdapter = new ArrayAdapter<String>(getActivity(),
	            android.R.layout.simple_spinner_item, peopleLabels);
		
		peopleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		peopleSpinner.setAdapter(peopleAdapter);
	}

	/**
	 * Fills titles and slugs from the same category map, so position i names the same category in
	 * both lists.
	 */
	private void populateCategorySpinner() {
		categoryTitles = new ArrayList<String>();
		categorySlugs = new ArrayList<String>();
		
		HashMap categories = contentStore.getCategoryLabels();
		String[] catTitle = (String[])categories.get("catTitre");
		String[] catSlug = (String[])categories.get("catSlug");
		
		if(catTitle.length != 0) {
			for (String title : catTitle) {
				categoryTitles.add(title);
			}
		}
		if(catSlug.length != 0) {
			for (String slug : catSlug) {
				categorySlugs.add(slug);
			}
		}

		categoryAdapter = new ArrayAdapter<String>(getActivity(),
	            android.R.layout.simple_spinner_item, categoryTitles);
		
		categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(categoryAdapter);
		
		if(selectedCategorySlug == null) {
			// At least one slug must exist when nothing is selected yet; otherwise get(0) throws
			// IndexOutOfBoundsException.
			selectedCategorySlug = categorySlugs.get(0);
		}
	}

	/*Spinner refresh*/
	@SuppressWarnings("rawtypes")
	private void refreshHourSelection() {
		// Refills the adapter's hour list in place for the new date; each date must have at least
		// one start time, or the get(0) calls below throw.
		HashMap jourHeures = (HashMap)((HashMap)((HashMap)shopData.getValues().get(selectedShop)).get("dictJoursHoraires")).get(selectedDate);

		hourLabels.clear();
		hourLabels.addAll((Collection)jourHeures.get("horairesDeb"));
		
		// Tells the spinner that its backing list has changed.
		hourAdapter.notifyDataSetChanged(); 
		hourSpinner.setSelection(0);
		
		// Keep the previously selected start time if it is still available for this date
		int selectedTimeIndex = 0;
		boolean timeFound = false;
		// Finds the previous start time in the new list: with a new list [a, b, c] and an old
		// start b, index 1 is kept, and the end time is taken from the same index.
		for (String hour : (ArrayList<String>)jourHeures.get("horairesDeb") ) {
			if(hour.equals(selectedStartTime)) {
				timeFound = true;
				break;
			}
			selectedTimeIndex++;
		}
		if(!timeFound) {
			selectedTimeIndex = -1;
		}
		
		if(selectedTimeIndex != -1) {
			selectedStartTime = ((ArrayList<String>)jourHeures.get("horairesDeb")).get(selectedTimeIndex);
			selectedEndTime = ((ArrayList<String>)jourHeures.get("horairesFin")).get(selectedTimeIndex);
			
			hourSpinner.setSelection(selectedTimeIndex);
		} else {
			
			// The previous time is gone, so the first slot of the day and its matching end time
			// are used.
			selectedStartTime = ((ArrayList<String>)jourHeures.get("horairesDeb")).get(0);
			selectedEndTime = ((ArrayList<String>)jourHeures.get("horairesFin")).get(0);
			
			hourSpinner.setSelection(0);
		}
	}
	
	@SuppressWarnings({ "rawtypes"})
	private void refreshPeopleSelection() {
		// Same range computation as populatePeopleSpinner, but it refills the existing lists so
		// the adapter sees the change.
		peopleLabels.clear();
		peopleValues.clear();
		int minPeople = 1;
		int maxPeople = 4;
		
		HashMap categories = contentStore.getCategoryLabels();
		String[] catPersMin = (String[])categories.get("catPersMini");
		String[] catPersMax = (String[])categories.get("catPersMaxi");
		
		int categoryIndex = 0;
		boolean categoryFound = false;
		for (String slug: categorySlugs) {
			if(slug.equals(selectedCategorySlug)) {
				categoryFound = true;
				break;
			}
			categoryIndex++;
		}
		if(!categoryFound) {
			categoryIndex = -1;
		}
		
		if(categoryIndex != -1) {
			minPeople = Integer.parseInt(catPersMin[categoryIndex]);
			maxPeople = Integer.parseInt(catPersMax[categoryIndex]);
		}
		
		for(int i=minPeople;i<=maxPeople;i++) {
			
			peopleValues.add(String.valueOf(i));
			if(i > 1) {
				peopleLabels.add(String.valueOf(i)+" "+getActivity().getResources().getString(R.string.ReservNbPersonnes));
			} else {
				peopleLabels.add(String.valueOf(i)+" "+getActivity().getResources().getString(R.string.ReservOnePersonne));
			}
		}
		
		// Tells the spinner that the backing lists have changed before a selection is set.
		peopleAdapter.notifyDataSetChanged(); 
		peopleSpinner.setSelection(0);
		
		int selectedPeopleIndex = 0;
		boolean peopleFound = false;
		// Keeps the previous count if it is still in range. With a prior "3" and a new range of 1
		// to 2, the count falls back to the first value, "1".
		for (String peopleCount : peopleValues ) {
			if(peopleCount.equals(selectedPeopleCount)) {
				peopleFound = true;
				break;
			}
			selectedPeopleIndex++;
		}
		if(!peopleFound) {
			selectedPeopleIndex = -1;
		}
		
		if(selectedPeopleIndex != -1) {
			selectedPeopleCount = peopleValues.get(selectedPeopleIndex);
			peopleSpinner.setSelection(selectedPeopleIndex);
		} else {
			
			selectedPeopleCount = peopleValues.get(0);			
			peopleSpinner.setSelection(0);
		}
	}

	// If the Geocoder can't be reached, fall back to the asynchronous lookup task
	private void locateUser() {

				// Uses the stored coordinates, which are 0,0 until a fix arrives; the provider is
				// null until onStart has set it.
				Location currentLocation = new Location(locationProvider);
				currentLocation.setLatitude(currentLat);
				currentLocation.setLongitude(currentLng);

				Geocoder geocoder = new Geocoder(getActivity(), Locale.FRANCE);

				try {
						// Probe lookup: an IOException here means the Geocoder backend is
						// unreachable, so the async task takes over. Otherwise geocodeLocation
						// runs on this thread and posts its result to AddressResultHandler.
						geocoder.getFromLocation(0, 0, 1);
						geocodeLocation(currentLocation, getActivity(), new AddressResultHandler(this));
				} catch (IOException e) {
						new ReverseGeocodeTask(this).execute(new String[0]);
				}
	}

	/*Utils*/
	public String toTitleCase(String src) {
		
		// Splits on single spaces and upper-cases the first letter of each word: "hello WORLD"
		// becomes "Hello World". An empty word, from an empty input or a double space, makes
		// charAt(0) throw.
		String[] tokens = src.split(" ");
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<tokens.length;i++) {
			sb.append(Character.toUpperCase(tokens[i].charAt(0)))
				.append(tokens[i].toLowerCase(Locale.getDefault()).substring(1)).append(" ");
		}
		return sb.toString().trim();
	}

	public boolean hasLocationPermission() {
		// Covers both the calling process and this app's own permission.
		int hasPermission = getActivity().checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");

		return hasPermission == PackageManager.PERMISSION_GRANTED ? true : false;
	}

	public boolean hasMatchingEntries(String[] keys) {
		// True when the store returns at least one category for the given slugs.
		return contentStore.getCategoriesBySlugs(0, keys).size() == 0 ? false : true;
	}

	protected void showSettings() {
		// Hands this fragment to the host activity's settings callback.
		settingsListener.onSettingsSelected(self);
	}

	protected void addToCalendar() {
		
		// The departure fields count as invalid when empty or when they hold the GeoErreur text or
		// the TryAgain text followed by one space; the arrival fields are checked only for
		// emptiness.
		if((departureAddressField.getText().length() == 0 || departureCityField.getText().length() == 0
				|| departureAddressField.getText().toString().equals( getActivity().getResources().getString(R.string.GeoErreur) )
				|| departureCityField.getText().toString().equals( getActivity().getResources().getString(R.string.TryAgain)+" " ))
				|| arrivalAddressField.getText().length() == 0 || arrivalCityField.getText().length() == 0) {
			
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.AlertMess47), Toast.LENGTH_LONG).show();
			
		} else {
			
			DateUtils dateFormatter = new DateUtils();
			
			String bookingDate = dateFormatter.formatCalendarWithPattern("yyyy-MM-dd", selectedDate);
			String fullBeginDate = bookingDate+" "+selectedStartTime+":00";
			// The start is the selected day at the start-time label, parsed back into a Calendar.
			Calendar dateBegin = dateFormatter.parseDate("yyyy-MM-dd HH:mm:ss", fullBeginDate);
			
			Calendar dateEnd = (Calendar)selectedDate.clone();
			String calendarStartTime = selectedStartTime.replace(AppConfig.timeSeparator, "");
			// The times are compared as integers with the separator removed. If the separator is
			// ':', "22:00" and "01:30" become 2200 and 130, so the end falls on the next day.
			int calendarEndTime = Integer.parseInt(selectedEndTime.replace(AppConfig.timeSeparator, ""));
			if(calendarEndTime < Integer.parseInt(calendarStartTime)) {
				
				dateEnd.add(Calendar.DAY_OF_MONTH, 1);
			}
			
			String fullEndDate = dateFormatter.formatCalendarWithPattern("yyyy-MM-dd", dateEnd)+" "+selectedEndTime+":00";
			dateEnd = dateFormatter.parseDate("yyyy-MM-dd HH:mm:ss", fullEndDate);
			
			Intent calendarIntent;
			// Newer platforms insert the event through CalendarContract with begin and end times,
			// a title, a description, a location and busy availability.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        calendarIntent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,dateBegin.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateEnd.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE, getActivity().getResources().getString(R.string.MainJeReserve))
                .putExtra(CalendarContract.Events.DESCRIPTION, AppConfig.appName)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, departureAddressField.getText()+" "+departureCityField.getText())
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                .putExtra(Intent.EXTRA_EMAIL, "");
				startActivity(calendarIntent);
			} else {
        // Older platforms open a legacy event editor with all-day and yearly-repeat extras.
        calendarIntent = new Intent(Intent.ACTION_EDIT);
        calendarIntent.setType("vnd.android.cursor.item/event");
        calendarIntent.putExtra("beginTime", dateBegin.getTimeInMillis());
        calendarIntent.putExtra("allDay", true);
        calendarIntent.putExtra("rrule", "FREQ=YEARLY");
        calendarIntent.putExtra("endTime", dateEnd.getTimeInMillis());
        calendarIntent.putExtra("title", getActivity().getResources().getString(R.string.MainJeReserve));
        startActivity(calendarIntent);
			}
		}
		
	}

	protected void loadIdentityAndValidate() {
		
		// Identity comes from the private "identity" preferences; each missing key becomes "", so
		// none of these fields is null when sendBookingRequest encodes them.
		SharedPreferences settings = getActivity().getSharedPreferences("identity", Context.MODE_PRIVATE);

		clientLastName = settings.getString("name", "");
		clientFirstName = settings.getString("first_name", "");
		clientPhone = settings.getString("phone", "");
		clientEmail = settings.getString("email", "");
		clientAddress = settings.getString("adresse", "");
		clientZipCode = settings.getString("zipcode", "");
		clientCity = settings.getString("city", "");
		clientCountry = settings.getString("country", "");
		clientNumber = settings.getString("customer_number", "");
		
		// Same address check as addToCalendar; only complete addresses continue to geocoding.
		if((departureAddressField.getText().length() == 0 || departureCityField.getText().length() == 0
				|| departureAddressField.getText().toString().equals( getActivity().getResources().getString(R.string.GeoErreur) )
				|| departureCityField.getText().toString().equals( getActivity().getResources().getString(R.string.TryAgain)+" " ))
				|| arrivalAddressField.getText().length() == 0 || arrivalCityField.getText().length() == 0) {
			
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.AlertMess47), Toast.LENGTH_LONG).show();
			
		} else {
			
			geocodeAddresses();
		}
	}

	/*Booking*/
	protected void geocodeAddresses() {

		// Geocode departure address
		String fullDepartureAddress = departureAddressField.getText()+" "+departureCityField.getText();

		// Departure first: an empty lookup result shows a toast and ends the booking, while an
		// IOException keeps going with the default coordinates.
		if(fullDepartureAddress.length() != 0) {
			Geocoder geocoder = new Geocoder(getActivity(), Locale.FRANCE);
			try {
				List<Address> addresses = geocoder.getFromLocationName(fullDepartureAddress.toString(), 1);

				if(addresses.size() <=0) {
					Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.AlertMess70), Toast.LENGTH_LONG).show();
					return;
				}

				departureLat = addresses.get(0).getLatitude();
				departureLng = addresses.get(0).getLongitude();

			} catch (IOException e) {
				Log.e("RESERVATION", "Impossible to connect to Geocoder", e);
				departureLat = defaultDepartureLat;
				departureLng = defaultDepartureLng;
			} finally {
				
			}
		}

		// Geocode arrival address
		String fullArrivalAdress = arrivalAddressField.getText()+" "+arrivalCityField.getText();

		// Arrival lookup, with the same rules as the departure lookup.
		if(fullArrivalAdress.length() != 0) {
			Geocoder geocoder = new Geocoder(getActivity(), Locale.FRANCE);
			try {
				List<Address> addresses = geocoder.getFromLocationName(fullArrivalAdress.toString(), 1);
				
				if(addresses.size() <=0) {
					Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.AlertMess70), Toast.LENGTH_LONG).show();
					return;
				}

				arrivalLat = addresses.get(0).getLatitude();
				arrivalLng = addresses.get(0).getLongitude();

			} catch (IOException e) {
				Log.e("RESERVATION", "Impossible to connect to Geocoder", e);
				arrivalLat = defaultArrivalLat;
				arrivalLng = defaultArrivalLng;
			} finally {

			}
		}

		// Reached only when both addresses produced coordinates or fell back to the defaults.
		sendBookingRequest(getActivity().getApplicationContext());
	}
}
