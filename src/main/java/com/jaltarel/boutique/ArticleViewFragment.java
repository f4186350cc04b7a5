/*
 * Shows one article read from the local database by post id, and for product articles lets the
 * user send a ride booking request. onAttach checks that the host activity implements five
 * listener interfaces, onCreate builds the image options, and onCreateView restores the saved post
 * id. onStart then picks the post id, opens the database, loads the article, sets up the contact,
 * settings and reserve buttons, fills the booking summary for products, and renders the HTML
 * column; onStop closes the database again. The HTML column joins the photo, free-text hours,
 * summary, services and a schedule built from opening days and closing dates; building it also
 * refreshes calendarSlots and availableDates. sendReservationRequest reads the stored booking and
 * identity data, URL-encodes it into one GET URL and hands that URL to ReservationNumberTask.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * Fragment displaying an article (vehicle / product) and sending the VTC reservation request.
 */
public class ArticleViewFragment extends Fragment {
    // General variables
	WebView webView;
	/**
	 * Shared loader instance; showTitleAndDates uses it with the imageOptions built in onCreate.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Created in onStart and closed in onStop, so every method that reads data needs onStart to
	 * have run first.
	 */
	private VtcDatabaseHelper database;

	ImageView imageView;
	TextView descriptionView, dateView;
	String articleDescription, articleUrl, articleSummary;

	// instance of the main fragment class
	Fragment fragment;
	/**
	 * Set only by loadArticle, and only when a row matches postId; most of the fragment reads it
	 * without a null check.
	 */
	Post article;
	/**
	 * -1 until onStart reads the fragment arguments or the restored saved state.
	 */
	int postId = -1, categoryId = -1;
	String categoryTitle = new String();

	// Listeners implemented by the parent activity
	FacebookShareListener facebookListener;
	FeatureMarker twitterListener;
	SelectionMarker fragmentShownListener;
	OnVTCPaiementSelectedListener paymentListener;
	SettingsSelectedListener settingsListener;

	// Used to save objects state pre-screen rotation
	int savedPostId = -1;
	int initialPostId = -1;

	// Data elements for display builder
	HashMap<Calendar, Object> calendarSlots = new HashMap<Calendar, Object>();
	/**
	 * Both are replaced on each buildScheduleHtml run; calendarSlots maps each open date to its
	 * start and end hour lists, and availableDates holds those same dates in ascending order.
	 */
	ArrayList<Calendar> availableDates = new ArrayList<Calendar>();

	// Display options
	DisplayImageOptions imageOptions;

	// Special settings
	Button contactButton, settingsButton, reserveButton;

	// Booking data
	DataSyncHelper reservationStore;
	/**
	 * Shown by sendReservationRequest as a spinner that cannot be cancelled.
	 */
	ProgressDialog progressDialog;

	/**
	 * payOnboardEnabled and depositEnabled hold "O" or "N" from updateBookingFlags; payOnboard is
	 * inserted into the request URL as the payonboard parameter.
	 */
	String payOnboardEnabled, depositEnabled, payOnboard, paymentMode, vehicleId;
	/**
	 * Trip fields filled by loadUserAndBookingData from the stored RefreshParam row.
	 */
	String departureDate, arrivalText, departureText, passengerCount;
	/**
	 * Identity fields; loadUserAndBookingData takes them from the "identity" preferences and
	 * overwrites the values read from RefreshParam.
	 */
	String lastName, firstName, email, phone, address, zipcode, city, country, customerNumber;
	/**
	 * URL-encoded copies of the request fields, set by sendReservationRequest just before the URL
	 * is formatted.
	 */
	String encodedVehicleId, encodedLastName, encodedFirstName, encodedEmail, encodedPhone,
				 encodedAddress, encodedZipcode, encodedCity, encodedCountry, encodedCustomerNumber,
				 encodedDepartureText, encodedArrivalText, encodedPrice, encodedDistance, encodedDriver,
				 encodedPassengerCount, encodedDepartureDate, encodedComment;
	String encodedDepartureLatitude, encodedDepartureLongitude, encodedArrivalLatitude, encodedArrivalLongitude;
	/**
	 * Parsed from stored strings by loadUserAndBookingData and turned back into strings when the
	 * URL is encoded.
	 */
	double departureLatitude, departureLongitude, arrivalLatitude, arrivalLongitude;
	/**
	 * Found only for product articles in onStart; sendReservationRequest reads its text for the
	 * commentaire parameter.
	 */
	EditText commentField;

	/**
	 * Looks up a string resource by its name in this package; getIdentifier returns 0 when no such
	 * resource exists, and buildServicesHtml uses that 0 to fall back to the raw service title.
	 */
	public static int getStringResId(Context context, String strName) {
	    return context.getResources().getIdentifier(strName, "string", context.getPackageName());
	}

	/////////////
	/// Method to generate a dictionary of the schedule data of the current post
	/// Days, start hours and end hours are read from the database, without duplicates
	/////////////
	private HashMap<String, Object> buildScheduleSummary(String period) {
		// Filled only when start hours exist, so the "horairesFin" entry falls back to the
		// placeholder whenever there are no start hours.
		ArrayList<String> myDuplicateHourEnd = null;
		HashMap<String, Object> data = new HashMap<String, Object>();

		// Each DayTimePost points to a list of ranges, and only the first range of each list is
		// read, so every referenced id must have at least one range.
		ArrayList<DayTimePost> timesList = database.getDayTimePosts(postId);
		ArrayList<String> newDays = new ArrayList<String>();
		ArrayList<String> newStartHours = new ArrayList<String>();
		ArrayList<String> newEndHours = new ArrayList<String>();

		if (timesList.size() > 0) {
			float durationFloat = 0;
			for (DayTimePost myPost : timesList) {
				int myID = myPost.getRefDayTime();
				ArrayList<DayTimeRange> myTimes = database.getDayTimeRanges(myID);
				String timeDuration = new String();
				timeDuration = myTimes.get(0).getType();
				// The period argument picks the ranges: "semaine" keeps type "S", "weekend" keeps
				// type "WE", and "all" keeps every type; any other period string adds nothing.
				boolean isWeek = timeDuration.equals("S");
				boolean isWeekEnd = timeDuration.equals("WE");

				if (period.equals("semaine")) {
					if (isWeek) {
						// Overwritten on each kept range, so the duration of the last kept range
						// wins.
						durationFloat = myTimes.get(0).getDuration();
						if (!myTimes.get(0).getDayLabel().equals("")) {
							newDays.add(myTimes.get(0).getDayLabel());
						}
						if (!myTimes.get(0).getStartTime().equals("")) {
							newStartHours.add(myTimes.get(0).getStartTime());
						}
						// The end hour is added under the start-hour test, so newEndHours stays
						// index-aligned with newStartHours, and the lookup below depends on that.
						if (!myTimes.get(0).getStartTime().equals("")) {
							newEndHours.add(myTimes.get(0).getEndTime());
						}
					}
				}
				else if (period.equals("weekend")) {
					// Week end days only
					if (isWeekEnd) {
						durationFloat = myTimes.get(0).getDuration();
						if (!myTimes.get(0).getDayLabel().equals("")) {
							newDays.add(myTimes.get(0).getDayLabel());
						}
						if (!myTimes.get(0).getStartTime().equals("")) {
							newStartHours.add(myTimes.get(0).getStartTime());
						}
						if (!myTimes.get(0).getStartTime().equals("")) {
							newEndHours.add(myTimes.get(0).getEndTime());
						}
					}
				}
				else if (period.equals("all")) {
					durationFloat = myTimes.get(0).getDuration();
					if (!myTimes.get(0).getDayLabel().equals("")) {
						newDays.add(myTimes.get(0).getDayLabel());
					}
					if (!myTimes.get(0).getStartTime().equals("")) {
						newStartHours.add(myTimes.get(0).getStartTime());
					}
					if (!myTimes.get(0).getStartTime().equals("")) {
						newEndHours.add(myTimes.get(0).getEndTime());
					}
				}
			}

			// Remove duplicate days and sort them
			HashSet<String> myHourSet = new HashSet<String>();
			ArrayList<String> myNoDuplicateDays = new ArrayList<String>();
			ArrayList<String> myHourStart = new ArrayList<String>();
			ArrayList<String> myHourEnd = new ArrayList<String>();
			ArrayList<String> myNoDuplicateHourEnd = new ArrayList<String>();
			ArrayList<String> myHourEndCopy = new ArrayList<String>();

			// No days becomes null, which is stored below as a one-space placeholder string.
			if (newDays.size() == 0) {
				myNoDuplicateDays = null;
			}
			else {
				// The HashSet removes duplicates and the sort is lexical, which orders the
				// single-digit day numbers "1" to "7" correctly.
				myHourSet.addAll(newDays);
				myNoDuplicateDays.clear();
				myNoDuplicateDays.addAll(myHourSet);
				Collections.sort(myNoDuplicateDays);
			}

			// Remove duplicate start hours, sort them and keep the matching end hours
			ArrayList<String> myNoDuplicateHourStart;
			if (newStartHours.size() == 0) {
				myNoDuplicateHourStart = null;
			}
			else {
				HashSet<String> myStartHourSet = new HashSet<String>();
				myStartHourSet.addAll(newStartHours);
				myNoDuplicateHourStart = new ArrayList<String>();
				myNoDuplicateHourStart.addAll(myStartHourSet);

				// Lexical order, so times sort by clock time only when zero-padded: "09:00" comes
				// before "10:00", but "9:00" comes after it.
				Collections.sort(myNoDuplicateHourStart, String.CASE_INSENSITIVE_ORDER);

				myDuplicateHourEnd = new ArrayList<String>();
				// Each distinct start takes the end hour paired with its first occurrence; starts
				// [10:00, 08:00, 10:00] with ends [12:00, 11:00, 18:00] give [08:00, 10:00] and
				// [11:00, 12:00].
				for (String s : myNoDuplicateHourStart) {
					myDuplicateHourEnd.add(newEndHours.get(newStartHours.indexOf(s)));
				}
			}

			// Empty lists become a single-space String, and buildScheduleHtml tests each value
			// with instanceof String. The whole map stays empty only when the post has no
			// DayTimePost rows.
			data.put("jours", (myNoDuplicateDays == null || myNoDuplicateDays.size() <= 0 ? " " : myNoDuplicateDays));
			data.put("horaires", (myNoDuplicateHourStart == null || myNoDuplicateHourStart.size() <= 0 ? " " : myNoDuplicateHourStart));
			data.put("horairesFin", (myDuplicateHourEnd == null || myDuplicateHourEnd.size() <= 0 ? " " : myDuplicateHourEnd));
			// Stored as a float string; buildScheduleHtml reads it as hours and multiplies by 60.
			// It is "0.0" when no range passed the period filter.
			data.put("duration", String.valueOf(durationFloat));
		}

		return data;
	}

	/////////////
	/// Method to send the reservation request to the server
	/// This is called only when the user has decided to send a booking request
	/////////////
	private void sendReservationRequest(Context mainContext) throws UnsupportedEncodingException {
		// Shows the progress spinner, gathers booking data, builds the request URL and starts
		// ReservationNumberTask; it must run after onStart, because it uses database, article and
		// commentField.
		reservationStore = new DataSyncHelper(mainContext);

		// Display progress to user
		progressDialog = new ProgressDialog(getActivity());
		// Not cancellable, so the user cannot dismiss the spinner while the request is under way.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.VTCAlertMessage3));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.getWindow().setGravity(Gravity.BOTTOM);
		progressDialog.show();
		// Get all of the request variables
		loadUserAndBookingData();

		// Push channel token
		String waToken = com.urbanairship.UAirship.shared().getPushManager().getChannelId();
		String registrationID;
		// A missing push channel id is sent as an empty devicetoken; URLEncoder.encode would throw
		// NullPointerException on null.
		if (waToken == null) {
			registrationID = "";
		} else {
			registrationID = waToken;
		}

		// Now we have to encode certain items
		encodedVehicleId = String.valueOf(article.getPostId());
		// URLEncoder.encode throws NullPointerException on null, so every string field encoded
		// here must have been set by loadUserAndBookingData, which sets none when no RefreshParam
		// row exists.
		encodedDepartureDate = URLEncoder.encode(departureDate, "UTF-8");
		encodedDepartureLatitude = URLEncoder.encode(String.valueOf(departureLatitude), "UTF-8");
		encodedDepartureLongitude = URLEncoder.encode(String.valueOf(departureLongitude), "UTF-8");
		encodedArrivalLatitude = URLEncoder.encode(String.valueOf(arrivalLatitude), "UTF-8");
		encodedArrivalLongitude = URLEncoder.encode(String.valueOf(arrivalLongitude), "UTF-8");
		encodedLastName = URLEncoder.encode(lastName, "UTF-8");
		encodedFirstName = URLEncoder.encode(firstName, "UTF-8");
		encodedEmail = URLEncoder.encode(email, "UTF-8");
		encodedPhone = URLEncoder.encode(phone, "UTF-8");
		encodedAddress = URLEncoder.encode(address, "UTF-8");
		encodedZipcode = URLEncoder.encode(zipcode, "UTF-8");
		encodedCity = URLEncoder.encode(city, "UTF-8");
		encodedCountry = URLEncoder.encode(country, "UTF-8");
		encodedCustomerNumber = URLEncoder.encode(customerNumber, "UTF-8");
		encodedDepartureText = URLEncoder.encode(departureText, "UTF-8");
		encodedArrivalText = URLEncoder.encode(arrivalText, "UTF-8");
		encodedPrice = URLEncoder.encode(String.valueOf(article.getPrice()), "UTF-8");
		encodedDistance = URLEncoder.encode(String.valueOf(article.getDistance()), "UTF-8");
		encodedDriver = URLEncoder.encode(String.valueOf(article.getVehiculeDriver()), "UTF-8");
		String encodedRegistrationId = URLEncoder.encode(registrationID, "UTF-8");
		encodedPassengerCount = URLEncoder.encode(passengerCount, "UTF-8");
		// Needs commentField, which onStart assigns only for product articles.
		encodedComment = URLEncoder.encode(commentField.getText().toString(), "UTF-8");

		// Deposit rate, 1.0 when no deposit is configured
		ArrayList<Post> parentsCategories = database.getPostsByCategorySlug(getResources().getString(R.string.kslugAProposExact));
		Post myCat;
		String depositRate;
		// The rate comes from the first post of the configured category slug and is sent as
		// acptepercent; "1.0" means the full price is due.
		if (parentsCategories.size() > 0 && (myCat = parentsCategories.get(0)).getDepositRate() != null) {
			depositRate = myCat.getDepositRate();
		}
		else {
			depositRate = "1.0";
		}

		// Generate the URL
		String dataCleanParams = String.format(AppConfig.baseUrl + "/api/vtc_reservation_provisoire/app_vtc_reservation/?nonce=%1$s&idvehicule=%2$s&datedep=%3$s&latdep=%4$s&longdep=%5$s&latarr=%6$s&longarr=%7$s&lastname=%8$s&firstname=%9$s&email=%10$s&telephone=%11$s&address=%12$s&zipcode=%13$s&city=%14$s&country=%15$s&numclient=%16$s&textdep=%17$s&textdest=%18$s&devicetoken=%19$s&payonboard=%20$s&acptepercent=%21$s&nbpers=%22$s&commentaire=%23$s&android=O&thumbnail_size=thumbnail&custom_fields=vehiculedriver,priseencharge,_wpsc_product_metadata,_wpsc_sku,_wpsc_special_price,_wpsc_price,_wpsc_stock,_wpsc_product_gallery,_wpsc_currency,_wpsc_is_donation,descriptionenglish",
				"**||nonce||**", encodedVehicleId, encodedDepartureDate, encodedDepartureLatitude, encodedDepartureLongitude,
				encodedArrivalLatitude, encodedArrivalLongitude, encodedLastName, encodedFirstName, encodedEmail, encodedPhone,
				encodedAddress, encodedZipcode, encodedCity, encodedCountry, encodedCustomerNumber, encodedDepartureText,
				encodedArrivalText, encodedRegistrationId, payOnboard, depositRate, encodedPassengerCount, encodedComment);

		// The format above uses explicit indices %1$s to %23$s, so the argument list must keep
		// that order; payOnboard and depositRate go in without URL encoding.
		Log.d("Base URL", "=" + dataCleanParams);
		// The task receives this fragment along with the URL.
		ReservationNumberTask loadData = new ReservationNumberTask(this);
		loadData.execute(new String[]{dataCleanParams});
	}

	// Entry point used by the click listeners to send the reservation request
	static void requestReservation(ArticleViewFragment articleFragment, Context context) throws UnsupportedEncodingException {
		// Static wrapper so the click listener classes can reach the private
		// sendReservationRequest.
		articleFragment.sendReservationRequest(context);
	}

	////////////////////
	////////////// METHODS FOR DISPLAYING THE CONTENT
	////////////////////

	//////////////
	// Method to grab HTML data from multiple sources, place into a single WebView display column
	///////////////
	private void renderArticleHtml(boolean animateUser) {
		// The schedule HTML is built first but appended last; the final order is photo, gallery,
		// hours, summary, footer, services, then the computed schedule.
		String descr = new String("");

		// Besides returning HTML, this call replaces calendarSlots and availableDates.
		String strTimes = buildScheduleHtml();

		showTitleAndDates();

		// The opening div is closed by the bottom padding appended at the end.
		String htmlScreen = new String("<div style='color:#FFFFFF'>");

		HashMap<String, String> myLocations = new HashMap<String, String>();
		myLocations = getPhotoMap();
		// getVisuelHtml must return a map with a "photo" key; a missing key would make get return
		// null and length() throw.
		if (myLocations.get("photo").length() != 0) {
			if (htmlScreen.length() != 0)
				htmlScreen = htmlScreen + (String)myLocations.get("photo");
			else htmlScreen = (String)myLocations.get("photo");
		}

		descr = buildGalleryHtml();
		if (descr != "") {
			if (htmlScreen.length()!= 0)
				htmlScreen = htmlScreen + descr;
			else htmlScreen = descr;
		}

		descr = buildHoursHtml();
		if (descr != "") {
			if (htmlScreen.length()!= 0)
				htmlScreen = htmlScreen + descr;
			else htmlScreen = descr;
		}

		descr = buildSummaryHtml();
		if (descr != "") {
			if (htmlScreen.length()!= 0)
				htmlScreen = htmlScreen + descr;
			else htmlScreen = descr;
		}

		descr = buildFooterHtml();
		if (descr != "") {
			if (htmlScreen.length()!= 0)
				htmlScreen = htmlScreen + descr;
			else htmlScreen = descr;
		}

		descr = buildServicesHtml();
		if (descr != "") {
			if (htmlScreen.length()!= 0)
				htmlScreen = htmlScreen + descr;
			else htmlScreen = descr;
		}

		if (strTimes.length() != 0) {
			if (htmlScreen.length()!= 0)
				htmlScreen = htmlScreen + strTimes;
			else htmlScreen = strTimes;
		}

		// Append empty space at the bottom
		if (htmlScreen.length() != 0)
			htmlScreen = htmlScreen + "</div><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/>";
		else htmlScreen = "</div><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/>";

		// Found through the activity's view hierarchy rather than the fragment's own root view.
		// With a null base URL, relative links in the HTML resolve against about:blank.
		webView = (WebView)getActivity().findViewById(R.id.webView);
		webView.setBackgroundColor(getResources().getColor(R.color.background));
		webView.loadDataWithBaseURL(null, htmlScreen, "text/html", "utf-8", null);
	}

	/**
	 * Asks the user to confirm before calling strCall; OK hands the number to CallPhoneListener
	 * and Cancel goes to EmptyDialogListener.
	 */
	private void showReservationConfirm(String strCall) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setPositiveButton(R.string.Ok, new CallPhoneListener(this, strCall));
		builder.setNegativeButton(R.string.Cancel, new EmptyDialogListener(this));

		builder.setMessage(getString(R.string.ReservAlertTitre1) + " " + strCall)
			.setTitle(R.string.Confirmation);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void updateBookingFlags() {
		// Both flags start as "N" and become "O" only when the first post of the category slug
		// stores exactly 1; no post, 0 or any other value leaves "N".
		ArrayList<Post> parentsCategories = database.getPostsByCategorySlug(this.getResources().getString(R.string.kslugAProposExact));
		payOnboardEnabled = "N";
		depositEnabled = "N";

		if (parentsCategories.size() > 0) {
			Post myCat = parentsCategories.get(0);

			if (myCat.getPayerParCarte() == 0)
				depositEnabled = "N";
			if (myCat.getPayerParCarte() == 1)
				depositEnabled = "O";

			if (myCat.getPayerABord() == 0)
				payOnboardEnabled = "N";
			if (myCat.getPayerABord() == 1)
				payOnboardEnabled = "O";
		}

	}

	/**
	 * Fills the native thumbnail, date and description views, which onStart must have found before
	 * renderArticleHtml calls this.
	 */
	private void showTitleAndDates() {
		Log.d("titreEtThumb", "0");
		// Set the thumbnail
		if (article.getImageUrl() != null && (!article.getImageUrl().equals(""))) {
			String imageURL = article.getImageUrl();
			imageLoader.displayImage(imageURL, imageView, imageOptions);
		}
		Log.d("titreEtThumb", "1");
		// Set the dates, if they are not null
		String timesHtml = new String();
		Date firstDate = null;
		if (article.getStartDate() != null) {
			// Dates are stored as epoch seconds in strings, so they are multiplied by 1000 for
			// Date; for example "60" becomes 60000 ms. Long.parseLong throws on text that is not a
			// number.
			firstDate = new Date(Long.parseLong(article.getStartDate()) * 1000);
		}
		Log.d("titreEtThumb", "2");
		Date lastDate = null;
		if (article.getEndDate() != null) {
			lastDate = new Date(Long.parseLong(article.getEndDate()) * 1000);
		}
		Log.d("titreEtThumb", "3");

		// formatPeriod receives null for each missing bound.
		timesHtml = database.formatPeriod(firstDate, lastDate, postId);

		dateView.setText(timesHtml);

		// Set the description
		if (article.getDescription() != null && article.getDescription().length() != 0) {
			String tempDescription = Html.fromHtml(article.getDescription()).toString();
			// Markup made only of tags decodes to empty text, so one space is shown instead; an
			// empty or null description leaves the view's earlier text in place.
			if (tempDescription.length() == 0) tempDescription = " ";
			descriptionView.setText(tempDescription);
		}
		Log.d("titreEtThumb", "4");

	}

	private HashMap<String, String> getPhotoMap() {

		HashMap<String, String> Visual = new HashMap<String, String>();
		// Keyed by article.getId(), not by postId.
		Visual = database.getVisuelHtml(this.article.getId());

		return Visual;
	}

	private String buildScheduleHtml() {
		// Short date style in the device locale, used for the closing dates and the closing range.
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
		String strReturn;

		// Get the generated summary of the array of schedules
		HashMap<String, Object> timesList = new HashMap<String, Object>();
		// "all" takes both the weekday and the weekend ranges.
		timesList = buildScheduleSummary("all");

		// An empty map means the post has no DayTimePost rows, so no schedule section is written.
		if (timesList.isEmpty() == true) {
			// empty dictionary
			strReturn = "";
		}
		else {
			// Display the available times
			float myDuration = Float.parseFloat((String) timesList.get("duration"));
			// Hours to minutes, truncated: 1.5 gives 90 and "1H30"; 0.25 gives "0H15"; 1.999 gives
			// 119 and "1H59"; 0 gives an empty result and no duration line.
			myDuration = myDuration*60;

			int myTime = ((int) myDuration);
			int myHours = myTime/60;
			int myMinutes = myTime%60;
			String myMinutesString = new String();
			if (myMinutes < 10) {
				myMinutesString = "0" + String.valueOf(myMinutes);
			} else {
				myMinutesString = String.valueOf(myMinutes);

			}
			String myResult = new String();
			if (myHours > 0 || myMinutes > 0) {
				myResult = myHours + "H" + myMinutesString;
			}

			ArrayList<String> daysArray = new ArrayList<String>();
			ArrayList<String> startHoursArray = new ArrayList<String>();
			ArrayList<String> endHoursArray = new ArrayList<String>();

			ArrayList<String> myWorkingDays = new ArrayList<String>();
			ArrayList<String> myWorkingHours = new ArrayList<String>();
			ArrayList<String> myWorkingEndHours = new ArrayList<String>();

			// The one-space placeholders from buildScheduleSummary become empty lists here.
			if (timesList.get("jours") instanceof String) {
				daysArray = new ArrayList<String>();
			}
			else {
				daysArray = (ArrayList<String>) timesList.get("jours");
			}
			if (timesList.get("horaires") instanceof String) {
				startHoursArray = new ArrayList<String>();
			}
			else {
				startHoursArray = (ArrayList<String>)timesList.get("horaires");
			}
			if (timesList.get("horairesFin") instanceof String) {
				endHoursArray = new ArrayList<String>();
			}
			else {
				endHoursArray = (ArrayList<String>)timesList.get("horairesFin");
			}
			// reset the dates
			calendarSlots = new HashMap<Calendar, Object>();

			// Starts at the article's start date, or at the current time when the article has
			// none.
			Calendar startDate = Calendar.getInstance();
			Calendar endDate = Calendar.getInstance();
			Date firstDate;
			if (article.getStartDate() != null) {
				firstDate = new Date(Long.parseLong(article.getStartDate()) * 1000);
			}
			else {
				firstDate = new Date();
			}
			startDate.setTime(firstDate);

			// Default to +30 days if no end date is set
			if (article.getEndDate() != null) {
				// With no end date, the period ends 30 days after the start.
				endDate.setTime(new Date(Long.parseLong(article.getEndDate()) * 1000));
			}
			else {
				endDate.setTime(firstDate);
				endDate.add(Calendar.DATE, 30);
			}

			long totalDays;
			// Inclusive day count: a start on Monday at 10:00 and an end on Wednesday at 09:00 are
			// two midnights apart, which gives 3 days. An end before the start gives 0 days and no
			// dates.
			if (endDate.before(startDate) == false) {
				totalDays = countDaysBetween(startDate, endDate)+1;
			}
			else if (endDate.equals(startDate)) {
				totalDays = 1;
			}
			else {
				totalDays = 0;
			}

			//////////////////
			/// Loop through all of the possible days within the possible range and keep the days that are not closed
			//////////////////
			availableDates = new ArrayList<Calendar>();
			ArrayList<Calendar> tempDates = new ArrayList<Calendar>();
			Calendar tempCalendar = Calendar.getInstance();
			// The walker is a clone stepped one day per loop, so each candidate keeps the start
			// date's time of day.
			tempCalendar = (Calendar)startDate.clone();
			Calendar rangeBreak1 = Calendar.getInstance();
			// Each exclusion date is stored in epoch seconds; a missing one is set to epoch 0,
			// which the code treats as "none" through getTimeInMillis() != 0.
			if (article.getExclusionDate1() != null) {
				rangeBreak1.setTimeInMillis(Long.parseLong(article.getExclusionDate1())*1000);
			}
			else rangeBreak1.setTimeInMillis(0);
			Calendar rangeBreak2 = Calendar.getInstance();
			if (article.getExclusionDate2() != null) {
				rangeBreak2.setTimeInMillis(Long.parseLong(article.getExclusionDate2())*1000);
			}
			else rangeBreak2.setTimeInMillis(0);
			Calendar rangeBreak3 = Calendar.getInstance();
			if (article.getExclusionDate3() != null) {
				rangeBreak3.setTimeInMillis(Long.parseLong(article.getExclusionDate3())*1000);
			}
			else rangeBreak3.setTimeInMillis(0);
			Calendar rangeBreak4 = Calendar.getInstance();
			if (article.getExclusionDate4() != null) {
				rangeBreak4.setTimeInMillis(Long.parseLong(article.getExclusionDate4())*1000);
			}
			else rangeBreak4.setTimeInMillis(0);

			Calendar rangeBreak5 = Calendar.getInstance();
			if (article.getExclusionDate5() != null) {
				rangeBreak5.setTimeInMillis(Long.parseLong(article.getExclusionDate5())*1000);
			}
			else rangeBreak5.setTimeInMillis(0);

			// Date range for blackout period
			Calendar rangeBreakDatePrel = Calendar.getInstance();
			if (article.getRelacheDebut() != null) {
				// The closing range is widened to whole days: start-of-day for its first day and
				// end-of-day for its last.
				rangeBreakDatePrel.setTimeInMillis(Long.parseLong(article.getRelacheDebut())*1000);
				rangeBreakDatePrel = startOfDay(rangeBreakDatePrel);
			}
			else rangeBreakDatePrel.setTimeInMillis(0);

			Calendar rangeBreakDate = Calendar.getInstance();
			if (article.getRelacheFin() != null) {
				rangeBreakDate.setTimeInMillis(Long.parseLong(article.getRelacheFin())*1000);
				rangeBreakDate = endOfDay(rangeBreakDate);
			}
			else rangeBreakDate.setTimeInMillis(0);

			for(long i = 1; i <= totalDays; i++) {
				// Calendar.equals compares the exact instant and the calendar settings, so an
				// exclusion removes a day only when it matches the walked time to the millisecond.
				// The range test applies only when both ends are set and uses strict after and
				// before.
				if ((tempCalendar.equals(rangeBreak1) == false) && (tempCalendar.equals(rangeBreak2) == false)
					&& (tempCalendar.equals(rangeBreak3) == false) && (tempCalendar.equals(rangeBreak4) == false)
					&& (tempCalendar.equals(rangeBreak5) == false)
					&& !((rangeBreakDatePrel.getTimeInMillis() != 0) && (rangeBreakDate.getTimeInMillis() != 0) && tempCalendar.after(rangeBreakDatePrel) && tempCalendar.before(rangeBreakDate))
					) {
									// Cloned because tempCalendar keeps moving forward.
									Calendar tempCalendar2 = (Calendar) tempCalendar.clone();
									tempDates.add(tempCalendar2);
				}
				tempCalendar.add(Calendar.DATE, 1);
			}

			// Sort all of the dates, then keep those matching an opening day
			Collections.sort(tempDates);
			for (Calendar myCalendar : tempDates)
			{
				// Converts Calendar's Sunday=1 to Saturday=7 numbering into Monday=1 to Sunday=7:
				// MONDAY (2) becomes 1 and SUNDAY (1) becomes 7.
				int intDayOfWeek = myCalendar.get(Calendar.DAY_OF_WEEK);
				if (intDayOfWeek == Calendar.SUNDAY) {
					// Sunday is day 7, Monday is day 1
					intDayOfWeek = 7;
				}
				else {
					intDayOfWeek = intDayOfWeek - 1;
				}

				for (String myDay : daysArray) {
					// Day labels must parse as integers. Every matching date gets the same full
					// start and end lists, and since days are deduplicated each date is added
					// once.
					if (intDayOfWeek == Integer.parseInt(myDay)) {
						if (startHoursArray.size() > 0) {
							HashMap<String, Object> newTimes = new HashMap<String, Object>();

							newTimes.put("horairesDeb", startHoursArray);
							newTimes.put("horairesFin", endHoursArray);

							calendarSlots.put(myCalendar, newTimes);
							availableDates.add(myCalendar);
						}
					}
				}
				for (String myWeek : myWorkingDays) {
					if (intDayOfWeek == Integer.parseInt(myWeek)) {
						if (myWorkingHours.size() > 0) {
							HashMap<String, Object> newTimes = new HashMap<String, Object>();
							newTimes.put("horairesDeb", myWorkingHours);
							newTimes.put("horairesFin", myWorkingEndHours);

							calendarSlots.put(myCalendar, newTimes);
							availableDates.add(myCalendar);
						}
					}
				}
			}
			// Keeps availableDates in ascending order for its readers.
			Collections.sort(availableDates);
			// Each row here is rendered below; the rendering loop reads the lowercase
			// "horairesfin" key.
			ArrayList<HashMap<String, Object>> postsArray = new ArrayList<HashMap<String, Object>>();

			HashMap<String, Object> stringFinalArray = new HashMap<String, Object>();

			stringFinalArray.put("jours", (daysArray));
			stringFinalArray.put("horaires", (startHoursArray));
			stringFinalArray.put("horairesfin", (endHoursArray));
			stringFinalArray.put("duration", "duree");

			postsArray.add(stringFinalArray);

			stringFinalArray = new HashMap<String, Object>();

			stringFinalArray.put("jours", (myWorkingDays));
			stringFinalArray.put("horaires", (myWorkingHours));
			stringFinalArray.put("horairesfin", (myWorkingEndHours));
			stringFinalArray.put("duration", "duree");

			postsArray.add(stringFinalArray);

			String strTemp = new String();
			String blurb = new String();

			// Without at least one open date, the whole schedule section is empty, even when days
			// and hours exist.
			if (this.availableDates.size() == 0) {
				strReturn = "";
			}
			else {
				// The header is written when any row has days or hours.
				boolean doWrite = false;

				for (HashMap<String, Object> postRow : postsArray) {
					ArrayList<String> myDaysArray = (ArrayList<String>) postRow.get("jours");
					ArrayList<String> myHoursArray = (ArrayList<String>) postRow.get("horaires");
					if ((myDaysArray.size() > 0) || (myHoursArray.size() > 0)) {
						doWrite = true;
					}
				}
				if (doWrite == true)
				{
					strReturn = "<p style='background-color:#005739;color:white;'><b>" +  (this.getActivity().getResources().getString(R.string.ArticleHoraires)) + "</b></p>";
				}
				else {
					strReturn = strTemp;
				}
				boolean needBreak = false;

				// For days [1, 3], hours [08:00] and ends [12:00], a row reads "<b>L1, </b><b>L3 :
				// </b>08:00 - 12:00.<br/>", where L1 and L3 are the localized day names.
				for (HashMap<String, Object> postRow : postsArray) {
					ArrayList<String> myDaysArray = new ArrayList<String>();
					myDaysArray = (ArrayList<String>) postRow.get("jours");

					ArrayList<String> myHoursArray = new ArrayList<String>();
					myHoursArray = (ArrayList<String>) postRow.get("horaires");

					ArrayList<String> myEndHoursArray = new ArrayList<String>();
					myEndHoursArray = (ArrayList<String>) postRow.get("horairesfin");

					// Put ":" before the hours list when there is one
					String mySeparator = ".";
					// After the last day, " : " introduces the hours; when there are no hours, "."
					// ends the row.
					if (myHoursArray.size() > 0)
						mySeparator = " : ";

					if (myDaysArray.size() > 0) {
						for (String thisDay : myDaysArray) {
							String currentLabel = new String();
							if (thisDay.length() > 0) {
								// Numbers 1 to 7 map to localized day names; any other number
								// gives an empty label.
								switch (Integer.parseInt(thisDay)) {
								case 1:
									// Monday
									currentLabel =  this.getActivity().getResources().getString(R.string.ParamLabelJour1);
									break;
								case 2:
									// Tuesday
									currentLabel =  this.getActivity().getResources().getString(R.string.ParamLabelJour2);
									break;
								case 3:
									// Wednesday
									currentLabel =  this.getActivity().getResources().getString(R.string.ParamLabelJour3);
									break;
								case 4:
									// Thursday
									currentLabel =  this.getActivity().getResources().getString(R.string.ParamLabelJour4);
									break;
								case 5:
									// Friday
									currentLabel =  this.getActivity().getResources().getString(R.string.ParamLabelJour5);
									break;
								case 6:
									// Saturday
									currentLabel =  this.getActivity().getResources().getString(R.string.ParamLabelJour6);
									break;
								case 7:
									// Sunday
									currentLabel =  this.getActivity().getResources().getString(R.string.ParamLabelJour7);
									break;
								default:
									break;
								}
							}

							if (strReturn.length() > 0) {
								strReturn = strReturn + "<b>" + currentLabel;
							}
							else {
								strReturn = "<b>" + currentLabel;
							}
							// The reference comparison with the list's last element marks the
							// final day, which gets the separator instead of a comma.
							if (thisDay == myDaysArray.get(myDaysArray.size()-1)) {
								strReturn = strReturn + mySeparator + "</b>";
							}
							else
								strReturn = strReturn + ", </b>";
							needBreak = true;
						}
					}

					if (myHoursArray.size() > 0) {
						int i = 0;

						for (String myHourString : myHoursArray) {
							if (strReturn.length() > 0) {
								strReturn = strReturn + myHourString;
							}
							else {
								strReturn = myHourString;
							}

							// End hours pair with start hours by index; a missing or empty end
							// hour leaves the start hour alone.
							if ((myEndHoursArray.size() > i) && (myEndHoursArray.get(i).length() > 0)) {
								String myMyEndString = new String();
								myMyEndString = myEndHoursArray.get(i);

								String strFin = " - ";
								strReturn = strReturn + strFin + myMyEndString;
							}
							// Start hours are deduplicated, so only the last one equals the final
							// element and gets the closing period.
							if (myHourString.equals(myHoursArray.get(myHoursArray.size()-1))) {
								// Last element, add period
								strReturn = strReturn + ".";
							}
							else {
								strReturn = strReturn + ", ";
							}
							i+=1;
							needBreak = true;
						}
					}

					// One line break after each row that wrote days or hours.
					if (needBreak) {
						strReturn = strReturn + "<br/>";
						needBreak = false;
					}
				}
				// Insert duration
				if (myResult.length() > 0) {
					// The duration line follows the day and hour rows.
					if (strReturn.length() > 0) {
						strReturn = strReturn + this.getActivity().getResources().getString(R.string.ArticleDuree) + " : <b>" + myResult + "</b></br>";
					}
					else {
						strReturn = this.getActivity().getResources().getString(R.string.ArticleDuree) + " : <b>" + myResult + "</b></br>";
					}
				}

				String strFermetures = new String();
				// Process the closing dates, display these as separated dates
				if ((rangeBreak1.getTimeInMillis() != 0) || (rangeBreak2.getTimeInMillis() != 0)
					|| (rangeBreak3.getTimeInMillis() != 0) || (rangeBreak4.getTimeInMillis() != 0)
					|| (rangeBreak5.getTimeInMillis() != 0)
					)  {
							// Keep the closing dates inside the displayed period
							ArrayList<Calendar> myRangeBreaks = new ArrayList<Calendar>();

							// Only closing dates strictly between the period's start and end are
							// listed; they are sorted, formatted with df, joined by ", " and ended
							// with ".".
							if (rangeBreak1.getTimeInMillis() != 0) {
								if (rangeBreak1.after(startDate) == true && rangeBreak1.before(endDate)) {
									myRangeBreaks.add(rangeBreak1);
								}
							}
							if (rangeBreak2.getTimeInMillis() != 0) {
								if (rangeBreak2.after(startDate) == true && rangeBreak2.before(endDate)) {
									myRangeBreaks.add(rangeBreak2);
								}
							}
							if (rangeBreak3.getTimeInMillis() != 0) {
								if (rangeBreak3.after(startDate) == true && rangeBreak3.before(endDate)) {
									myRangeBreaks.add(rangeBreak3);
								}
							}
							if (rangeBreak4.getTimeInMillis() != 0) {
								if (rangeBreak4.after(startDate) == true && rangeBreak4.before(endDate)) {
									myRangeBreaks.add(rangeBreak4);
								}
							}
							if (rangeBreak5.getTimeInMillis() != 0) {
								if (rangeBreak5.after(startDate) == true && rangeBreak5.before(endDate)) {
									myRangeBreaks.add(rangeBreak5);
								}
							}
							Collections.sort(myRangeBreaks);
							for (Calendar calStart : myRangeBreaks) {
								if (calStart.getTimeInMillis() != 0) {

									if (strFermetures.length() > 0) {
										strFermetures = strFermetures + ", " + df.format(calStart.getTime());
									}
									else {
										strFermetures = df.format(calStart.getTime());
									}
								}
							}
							if (strFermetures.length() > 0) {
								strFermetures = strFermetures + ".";
								if (strReturn.length() > 0) {
									strReturn = strReturn + this.getActivity().getResources().getString(R.string.ArticleRelache) + " : <b>" + strFermetures + "</b></br>";
								}
								else {
									strReturn = this.getActivity().getResources().getString(R.string.ArticleRelache) + " : <b>" + strFermetures + "</b></br>";
								}
							}
				}

				// Process the closing date range, limited to the displayed period
				Calendar rangeBreakDateLocal = Calendar.getInstance();
				Calendar rangeBreakDatePrelLocal = Calendar.getInstance();
				rangeBreakDatePrelLocal.setTimeInMillis(0);
				rangeBreakDateLocal.setTimeInMillis(0);
				// The closing range is clipped to the displayed period. For example, a range
				// running from two days before the start to five days after it is shown from the
				// start date onwards; a range wholly outside the period is reset to 0 and omitted.
				if ((rangeBreakDatePrel.getTimeInMillis() != 0) && (rangeBreakDate.getTimeInMillis() != 0)
				) {
								Calendar RangeCalDatePrelLocal = Calendar.getInstance();
								RangeCalDatePrelLocal = startOfDay(rangeBreakDatePrel);
								Calendar RangeCalDateLocal = Calendar.getInstance();
								RangeCalDateLocal = endOfDay(rangeBreakDate);

								if (RangeCalDatePrelLocal.after(startDate) == true) {
									rangeBreakDatePrelLocal = (Calendar) rangeBreakDatePrel.clone();
								}
								else {
									rangeBreakDatePrelLocal = (Calendar) startDate.clone();
								}
								if (RangeCalDateLocal.before(endDate) == true) {
										rangeBreakDateLocal = (Calendar) rangeBreakDate.clone();
								}
								else {
									rangeBreakDateLocal = (Calendar) endDate.clone();
								}
								// Drop the range when it lies outside the displayed period
								if (rangeBreakDatePrelLocal.after(endDate) == true || rangeBreakDateLocal.before(startDate) == true) {
									rangeBreakDatePrelLocal.setTimeInMillis(0);
									rangeBreakDateLocal.setTimeInMillis(0);
								}
				}

				if (rangeBreakDatePrelLocal.getTimeInMillis() != 0 && rangeBreakDateLocal.getTimeInMillis() != 0) {
					String strDate = new String();

					// A range that starts and ends on the same calendar day is written as a single
					// date; otherwise it is written as "from ... to ...".
					if (rangeBreakDatePrelLocal.get(Calendar.DATE) == rangeBreakDateLocal.get(Calendar.DATE)
							&& rangeBreakDatePrelLocal.get(Calendar.MONTH) == rangeBreakDateLocal.get(Calendar.MONTH)
							&& rangeBreakDatePrelLocal.get(Calendar.YEAR) == rangeBreakDateLocal.get(Calendar.YEAR)) {
						strDate = this.getActivity().getResources().getString(R.string.ArticleLe) + " " + df.format(rangeBreakDatePrelLocal.getTime());
					}
					else {
						strDate = this.getActivity().getResources().getString(R.string.ArticleFrom) + " " + df.format(rangeBreakDatePrelLocal.getTime()) + " " + this.getActivity().getResources().getString(R.string.ArticleTo) + " " + df.format(rangeBreakDateLocal.getTime());
					}
					if (strReturn.length() > 0) {
						strReturn = strReturn + this.getActivity().getResources().getString(R.string.ArticleRelache) + " : <b>" + strDate + "</b></br>";
					}
					else {
						strReturn = this.getActivity().getResources().getString(R.string.ArticleRelache) + " : <b>" + strDate + "</b></br>";
					}
				}
				if (strReturn.length() > 0) {
					strReturn = strReturn + "</p>";
				}
			}
		}

		return strReturn;
	}

	/////////////
	/// Loads the current article from the database
	/////////////
	private void loadArticle() {
		// Takes the first matching row; with no match, article and the text fields keep their
		// previous values.
		ArrayList<Post> postList = database.getPostById(postId);
		if (postList.size() > 0) {
			article = postList.get(0);
			articleDescription = article.getDescription();
			articleSummary = article.getContent();
			articleUrl = article.getUrl();
		}
	}

	/**
	 * Opens SendEmail addressed to the article's contact e-mail, with a fixed subject and empty
	 * body, image and URL.
	 */
	private void startContactEmail() {
		// Contact e-mail of the article
		String contactMail = " ";
		if (article.getContactEmail() != null) {
			contactMail = article.getContactEmail();
		}
		// Decodes HTML entities in the stored address; a missing address becomes a single space.
		contactMail = Html.fromHtml(contactMail).toString();

		String mailSubject = getActivity().getResources().getString(R.string.PrefMailSubject);
		Intent intentSendMail = new Intent(getActivity(), SendEmail.class);
		// Only pass the data that needs to be sent with intent
		Bundle infoToPass = new Bundle();
		infoToPass.putString("mail_dest", contactMail);
		infoToPass.putString("mail_subject", mailSubject);
		infoToPass.putString("mail_image_attach_path", "");
		infoToPass.putString("mail_url_in_text", "");
		infoToPass.putString("mail_body", "");
		intentSendMail.putExtras(infoToPass);
		startActivity(intentSendMail);

	}

	//////
	////// CALENDAR TOOL FUNCTIONS
	//////

	// Counts the days between two dates
	public long countDaysBetween(Calendar startDate, Calendar endDate){

	    // Both dates are cloned and moved to midnight, then one day is added until the end is
	    // reached; an end on or before the start gives 0. Adding DAY_OF_MONTH keeps the wall-clock
	    // time, so each step lands on a midnight.
	    Calendar date = (Calendar)startDate.clone();
	    Calendar myEndDate = (Calendar)endDate.clone();
	    date =  startOfDay(date);
	    myEndDate = startOfDay(myEndDate);
	    long daysBetween = 0;

	    while (date.before(myEndDate)) {
	          date.add(Calendar.DAY_OF_MONTH, 1);
	          daysBetween++;
	    }

	    return daysBetween;
	}

	// This sets the time of the midnight of a given date
	public Calendar startOfDay(Calendar date) {
	    // Works on a clone, so the caller's Calendar is left unchanged; endOfDay below does the
	    // same.
	    Calendar startOfDay = (Calendar)date.clone();
	    startOfDay.set(Calendar.HOUR_OF_DAY, 0);
	    startOfDay.set(Calendar.MINUTE, 0);
	    startOfDay.set(Calendar.SECOND, 0);
	    startOfDay.set(Calendar.MILLISECOND, 0);
	    return startOfDay;
	}

	// This sets the last millisecond of a given date
	public Calendar endOfDay(Calendar date) {
	    Calendar endOfDay = (Calendar)date.clone();
	    endOfDay.set(Calendar.HOUR_OF_DAY, 23);
	    endOfDay.set(Calendar.MINUTE, 59);
	    endOfDay.set(Calendar.SECOND, 59);
	    endOfDay.set(Calendar.MILLISECOND, 999);
	    return endOfDay;
	}

	// Method called to open Settings for the desired post ID
	protected void notifySettingsListener() {
		// settingsListener is assigned in onAttach.
		settingsListener.onSettingsSelected(fragment);
	}

	/**
	 * Builds the "Services" section from the article's services, one entry per service followed by
	 * two line breaks, with an icon image when the service has an icon URL.
	 */
	public String buildServicesHtml() {
		String strReturn = "";

		// This prints the services as image thumbnails
		ArrayList<PostService> myServices = database.getPostServices(article.getId());

		// A null list gives an empty string, and renderArticleHtml then skips the section.
		if (myServices != null) {
			for (int i = 0; i < myServices.size(); i++) {
				PostService unRadar = myServices.get(i);
				// Title to resource name: spaces, dashes, apostrophes and colons are removed and é
				// becomes e, so "Air conditionné" looks up "Airconditionne"; without such a
				// resource, the raw title is shown.
				String tempStr = unRadar.getTitreService().replace(" ", "").replace("\u00e9", "e").replace("-", "").replace("'", "").replace(":", "");
				Log.d("05-03 Service Localise", "=" + tempStr);

				int ident = getStringResId(this.getActivity().getApplicationContext(), tempStr);
				String tempStrName = ident != 0 ? this.getActivity().getResources().getString(ident) : unRadar.getTitreService();

				if (strReturn != "") {
					// Display the pictures if there are some associated with it
					if (unRadar.getIconUrl() != null) {
						strReturn = strReturn + "<div><img width=\'50\' height=\'57\' src=\'" + unRadar.getIconUrl() + "\' style=\'vertical-align:middle;margin-right:5px;\' alt=\'" + tempStrName + "\'></img> <span style=\'color:#FFFFFF\'>" + tempStrName + "</span></div>";
					}
					else {
						strReturn = strReturn + "<span style=\'color:#FFFFFF\'>" + tempStrName + "</span>";
					}
				}
				else {
					if (unRadar.getIconUrl() != null) {
						strReturn = "<img width=\'50\' height=\'57\' src=\'" + unRadar.getIconUrl() + "\' style=\'vertical-align:middle;margin-right:5px;\' alt=\'" + tempStrName + "\'></img> <span  style=\'color:#FFFFFF\'>" + tempStrName + "</span></div>";
					}
					else {
						strReturn = "<span style=\'color:#FFFFFF\'>" + tempStrName + "</span>";
					}
				}

				strReturn = strReturn + "<br/><br/>";
				Log.d("STRING SERVIVE *******", "=" + strReturn);
			}

		}
		// put "Services" as a header above
		if (strReturn != "")
			strReturn = "<p style='background-color:#005739;color:#FFFFFF;'><b>" +  (this.getActivity().getResources().getString(R.string.ArticleServices)) + "</b></p> " + strReturn;

		return strReturn;
	}

	////
	//// The following simply return empty strings, to be re-implemented
	////
	public String buildGalleryHtml() {
		String strReturn = "";
		return strReturn;
	}

	/**
	 * Free-text hours under the same header style as the computed schedule, so both sections can
	 * appear together.
	 */
	public String buildHoursHtml() {
		String strReturn = "";
		String myHTML;
		// get schedules
		if (article.getJourHoraireText() != null) {
			myHTML = article.getJourHoraireText();
		}
		else myHTML = "";

		if (myHTML.equals("") == false) {
			strReturn = strReturn + "<p style='background-color:#005739;color:white;'><b>" +  (this.getActivity().getResources().getString(R.string.ArticleHoraires));
			strReturn = strReturn + "</b></p>" + myHTML;
			strReturn = strReturn + "<br/>";
		}

		return strReturn;
	}

	/**
	 * Returns the article content, or for products the English description when the langue
	 * resource equals "English" and that description is non-empty; article.getType() must not be
	 * null.
	 */
	public String buildSummaryHtml() {
		String strReturn = "";
		String myHTML = "";

		if (article.getContent() != null) {
			myHTML = article.getContent();
		}
		Log.d("05-03 TYPE PRODUIT", "=" + article.getType());
		Log.d("05-03  LANGUE", "=" + this.getActivity().getResources().getString(R.string.langue));

		// Use the english summary of products when the application is in english
		if (article.getType().equals("wpsc-product") && (this.getActivity().getResources().getString(R.string.langue).equals("English")) && (article.getDescriptionEnglish() != null) && (article.getDescriptionEnglish().length() != 0)) {
			myHTML = article.getDescriptionEnglish();
		}

		if (myHTML.equals("") == false) {
			strReturn = strReturn + myHTML;
			strReturn = strReturn + "<br/>";
		}

		return strReturn;
	}

	public String buildFooterHtml() {
		String strReturn = "";
		return strReturn;
	}

	/// Here we retrieve the last booking data and the user identity
	public void loadUserAndBookingData() {
		// Does nothing when no RefreshParam row exists. Double.parseDouble throws on null or
		// non-numeric coordinates.
		RefreshParam tempParam = database.findRefreshParam();
		if (tempParam != null) {

			lastName = tempParam.getLastName();
			firstName = tempParam.getFirstName();
			phone = tempParam.getTel();
			email = tempParam.getEmail();
			address = tempParam.getAddress();
			zipcode = tempParam.getZipCode();
			city = tempParam.getCity();
			country =tempParam.getCountry();
			customerNumber = tempParam.getNumCli();
			departureLatitude = Double.parseDouble(tempParam.getLatDep());
			departureLongitude = Double.parseDouble(tempParam.getLongDep());
			arrivalLatitude = Double.parseDouble(tempParam.getLatArr());
			arrivalLongitude = Double.parseDouble(tempParam.getLongArr());
			departureDate = tempParam.getDateDep();
			departureText = tempParam.getTextDep();
			arrivalText = tempParam.getTextDest();
			passengerCount = tempParam.getNbPersonnes();

			// The identity comes from the saved preferences
			SharedPreferences sp = this.getActivity().getSharedPreferences("identity", Context.MODE_PRIVATE);

			// Identity fields come from the "identity" preferences, and any missing key becomes an
			// empty string.
			lastName = sp.getString("name", "");
			firstName = sp.getString("first_name", "");
			phone = sp.getString("phone", "");
			email = sp.getString("email", "");
			address = sp.getString("adresse", "");
			zipcode = sp.getString("zipcode", "");
			city = sp.getString("city", "");
			country = sp.getString("country", "");
			customerNumber = sp.getString("customer_number", "");
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		// When the Context is not an Activity, activityP stays null; casting null never throws, so
		// every listener would be null instead of raising the exception.
		Activity activityP = null;

		if (activity instanceof Activity){
			activityP = (Activity) activity;
		}

        // Each required interface is cast in turn, and a failed cast is rethrown with a message
        // naming the interface.
        try {
            facebookListener = (FacebookShareListener) activityP;
        } catch (ClassCastException e) {
            throw new ClassCastException(activityP.toString()
                    + " must implement OnFbSelectedListener");
        }
        try {
            twitterListener = (FeatureMarker) activityP;
        } catch (ClassCastException e) {
            throw new ClassCastException(activityP.toString()
                    + " must implement OnTwSelectedListener");
        }
        try {
            fragmentShownListener = (SelectionMarker) activityP;
        } catch (ClassCastException e) {
            throw new ClassCastException(activityP.toString()
                    + " must implement OnFragmentShowedListener");
        }

        try {
        	paymentListener = (OnVTCPaiementSelectedListener) activityP;
        } catch (ClassCastException e) {
            throw new ClassCastException(activityP.toString()
                    + " must implement OnVTCPaiementSelectedListener");
        }

        try {
        	settingsListener = (SettingsSelectedListener) activityP;
        } catch (ClassCastException e) {
            throw new ClassCastException(activityP.toString()
                    + " must implement OnReglageSelectedListener");
        }

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    // Group 1 and items 1 and 2 match the ids given in onCreateContextMenu; every item, in any
	    // group, returns true.
	    switch (item.getGroupId()) {
	        case 1:
	            switch (item.getItemId()) {
	            case 1:
	            	// Ask for confirmation before calling the contact phone
	            	showReservationConfirm(Html.fromHtml(article.getContactPhone()).toString());
	            	return true;

	            case 2:
	            	startContactEmail();
	            	return true;

	            default:
	            	return true;
	            }
	        default:
	        	break;
	    }
	    return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Stub images cover loading, empty and failed states; images are cached in memory and on
		// disk and decoded as RGB_565, at 2 bytes per pixel.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Passed as the fragment argument to the share and settings listeners.
		fragment = this;
		// Enable options menu
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    switch (v.getId()) {
	        case R.id.button_contacter:
	        	// Build depending on available contact content
	        	if (article.getContactPhone() != null) {
	        		// Arguments are group 1, item id, order and title; the ids must stay in step
	        		// with onContextItemSelected.
	        		menu.add(1, 1, 1, this.getActivity().getResources().getString(R.string.NousTrouverASTitre1));
	        	}
	        	if (article.getContactEmail() != null) {
	                menu.add(1, 2, 2, this.getActivity().getResources().getString(R.string.NousTrouverASTitre2));
	        	}
	        	break;
	        default:
	        	break;
	    }
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
	    super.onCreateOptionsMenu(menu, inflater);
	    getActivity().getMenuInflater().inflate(R.menu.article_view_menu, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the post id is restored here; onStart still prefers the fragment arguments when
		// they exist.
		if (savedInstanceState != null) {
			savedPostId = savedInstanceState.getInt("post_id");
			postId = savedPostId;
		}

		return inflater.inflate(R.layout.article_view, container, false);

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Handle item selection
        switch (item.getItemId()) {
            // Pops the back stack when it has entries and returns true either way.
            case android.R.id.home:
            FragmentManager manager = getActivity().getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
                return true;

            case R.id.action_extras:
            	// This does nothing for the moment
                return true;
            case R.id.action_facebook:
        		// Facebook defaults
        		DateUtils dateUtilities = new DateUtils();
        		// Used only when the excerpt is empty; getExcerpt must not be null.
        		String strDisplayDate = dateUtilities.formatDateTimeFromSeconds(DateFormat.MEDIUM, DateFormat.SHORT, article.getDate());
        		String caption = new String();
        		caption = getActivity().getResources().getString(R.string.ArticleFBText1);
        		String message = new String();
        		if (article.getExcerpt().length() > 0)
        			message = article.getExcerpt();
        		else
        			message = this.getActivity().getResources().getString(R.string.ArticleFBDescText1) + " : " + strDisplayDate;

        		String description = new String();
        		if (article.getDescription() != null && article.getDescription().length() > 0)
        			description = article.getDescription();
        		else
        			description = this.getActivity().getResources().getString(R.string.ArticleFBFollow1);

        		String link = new String();
        		link = article.getUrl();

        		// Check the thumbnail null case
        		String picture = new String();
        		// Used when the article has no image URL or its image text decodes to empty; the
        		// Twitter and e-mail branches repeat the same rule.
        		String thumbDefault = "http://www.app-studio.example/wp-content/uploads/2012/02/iPhone.png";

        		Log.d("THUMB", "THUMB=*"+ article.getImageUrl() + "***");

        		if (article.getImageUrl() == null) {
    	  			picture = thumbDefault;
            	}
            	else {
            		if (Html.fromHtml(article.getImageUrl()).toString().length() > 0)
        			picture = Html.fromHtml(article.getImageUrl()).toString();
        			else
        				picture = thumbDefault;
            	}

            	// The activity's listener performs the share with the caption, description,
            	// message, link and picture built above.
            	this.facebookListener.shareRequested(fragment, caption, description, message, link, picture);
                return true;
            case R.id.action_twitter:
        		String twPost = new String();
        		String twLink = new String();
        		String twPicture = new String();

            	// Twitter sharing opens TwAppView with text, link and image rather than calling
            	// twitterListener.
            	twPost = this.getActivity().getResources().getString(R.string.TWText1);

            	twLink = article.getUrl();

            	// Check the thumbnail null case
            	String thumbDefault2 = "http://www.app-studio.example/wp-content/uploads/2012/02/iPhone.png";

            	if (article.getImageUrl() == null) {
            		twPicture = thumbDefault2;
            	}
            	else {
            		if (Html.fromHtml(article.getImageUrl()).toString().length() > 0)
        			twPicture = Html.fromHtml(article.getImageUrl()).toString();
        			else
        				twPicture = thumbDefault2;
            	}
            	// Only pass the data that needs to be sent with intent
            	Intent intentTw = new Intent(getActivity(), TwAppView.class);
            	Bundle infoToPass2 = new Bundle();
            	infoToPass2.putString("tw_text", twPost);
            	infoToPass2.putString("tw_url", twLink);
            	infoToPass2.putString("tw_image_path", twPicture);
            	intentTw.putExtras(infoToPass2);
            	startActivity(intentTw);
                return true;

            case R.id.action_email:
    			String mailSubject = this.getActivity().getResources().getString(R.string.ArticleMailSubject);
                String mailLink = article.getUrl();
                // The body is a fixed text, a newline, then the article URL; the recipient is left
                // empty for the user to fill in.
                String mailBody = this.getActivity().getResources().getString(R.string.ArticleMailBody) + "\n" + mailLink;

               	// Check the thumbnail null case
                String mailImage;
               	String thumbDefault3 = "http://www.app-studio.example/wp-content/uploads/2012/02/iPhone.png";

               	if (article.getImageUrl() == null) {
               		mailImage = thumbDefault3;
               	}
               	else {
               		if (Html.fromHtml(article.getImageUrl()).toString().length() > 0)
               			mailImage = Html.fromHtml(article.getImageUrl()).toString();
           			else
           				mailImage = thumbDefault3;
               	}

    			Intent intentMail = new Intent(getActivity(), SendEmail.class);
            	Bundle infoToPass3 = new Bundle();
            	infoToPass3.putString("mail_dest", "");
            	infoToPass3.putString("mail_subject", mailSubject);
            	infoToPass3.putString("mail_image_attach_path", mailImage);
            	infoToPass3.putString("mail_url_in_text", mailLink);
            	infoToPass3.putString("mail_body", mailBody);
            	intentMail.putExtras(infoToPass3);
            	startActivity(intentMail);
                return true;

            case R.id.action_sms:
    			String mySmsLink = article.getUrl();
    			// Same body as the e-mail share, sent through the SendSMS screen with no number
    			// set.
    			String smsBodyFinal = this.getActivity().getResources().getString(R.string.ArticleMailBody) + "\n" + mySmsLink;

    			Intent intentSMS = new Intent(getActivity(), SendSMS.class);
            	Bundle infoToPass4 = new Bundle();
            	infoToPass4.putString("sms_no", "");
            	infoToPass4.putString("sms_url_in_text", mySmsLink);
            	infoToPass4.putString("sms_body", smsBodyFinal);
            	intentSMS.putExtras(infoToPass4);
            	startActivity(intentSMS);

                return true;
            default:
                return false;
        }
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only postId is saved; everything else is rebuilt in onStart.
		super.onSaveInstanceState(outState);
		// Save UI state changes to the savedInstanceState.
		outState.putInt("post_id", postId);
	}

	@Override
    public void onStart() {
        super.onStart();

        // Enable up button
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Check for index
        Bundle arguments = getArguments();
        // Arguments take precedence over the saved id. Bundle.getInt returns 0 for a missing key,
        // and a null category_title shows as "null" in the title.
        if (arguments != null) {
        	// set restored post and category id
        	postId = arguments.getInt("post_id");
        	categoryId = arguments.getInt("cat_id");
        	categoryTitle = arguments.getString("category_title");

        }
        else {
        	if (savedPostId != -1) {
        		postId = savedPostId;
        	}
        }

        // Set the page title
		String hexColorWhite = String.format("#%02x%02x%02x", 255, 255, 255);
		// The category title is wrapped in a white font tag and rendered through Html.fromHtml.
		String hexColor = "<font color='" + hexColorWhite + "'>" ;
		String htmlString = hexColor + categoryTitle + "</font>";
		getActivity().setTitle(Html.fromHtml(htmlString));

		// Opened on each start and closed in onStop; it must exist before loadArticle and before
		// any builder that queries it.
		database = new VtcDatabaseHelper(getActivity().getApplicationContext());
		this.descriptionView = (TextView)this.getActivity().findViewById(R.id.article1_une);
		this.descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());

		// Must run before any article access below; the post id must match a stored row.
		this.loadArticle();

		contactButton = (Button)this.getActivity().findViewById(R.id.button_contacter);
		contactButton.setVisibility(View.INVISIBLE);
		// The contact button appears only for products that have an e-mail or a phone, and only
		// then gets the context menu.
		if (article.getType().equals("wpsc-product") && (article.getContactEmail() != null || article.getContactPhone() != null)) {
			contactButton.setVisibility(View.VISIBLE);
			registerForContextMenu(contactButton);

		}

        settingsButton = (Button)getActivity().findViewById(R.id.button_reglages_2);
        settingsButton.setOnClickListener(new ArticleSettingsClickListener(this));

        reserveButton = (Button)getActivity().findViewById(R.id.button_reserver);
        // The flags must be computed before choosing the reserve listener below.
        updateBookingFlags();

        // If both options are on, PaymentClickListener is used. Card payment (the deposit) alone
        // uses CardPaymentClickListener, and pay-on-board alone uses OnboardPaymentClickListener.
        // With neither, the button gets no click listener.
        if (payOnboardEnabled.equals("O") && depositEnabled.equals("O")) {
        	reserveButton.setOnClickListener(new PaymentClickListener(this));
        }
        else if(depositEnabled.equals("O")) {
        	reserveButton.setOnClickListener(new CardPaymentClickListener(this));
        }
        else if(payOnboardEnabled.equals("O")) {
        	reserveButton.setOnClickListener(new OnboardPaymentClickListener(this));
        }

    	// Non-product articles hide both the reserve and the settings buttons.
    	if (!article.getType().equals("wpsc-product")) {
			reserveButton.setVisibility(View.INVISIBLE);
			settingsButton.setVisibility(View.INVISIBLE);
		}

	    this.dateView = (TextView)this.getActivity().findViewById(R.id.article2_une);
		this.imageView = (ImageView)this.getActivity().findViewById(R.id.image_une);

		// Products display the booking summary
		if (article.getType().equals("wpsc-product")) {
			LinearLayout ecranArticleView = (LinearLayout)this.getActivity().findViewById(R.id.ecran_article_view);

			TextView ligne_paiement_1 = (TextView)this.getActivity().findViewById(R.id.ligne_paiement_1);
			TextView ligne_paiement_2 = (TextView)this.getActivity().findViewById(R.id.ligne_paiement_2);
			TextView ligne_date_dep = (TextView)this.getActivity().findViewById(R.id.ligne_date_dep);
			TextView ligne_adresse_dep = (TextView)this.getActivity().findViewById(R.id.ligne_adresse_dep);
			TextView ligne_adresse_arr = (TextView)this.getActivity().findViewById(R.id.ligne_adresse_arr);
			TextView ligne_distance = (TextView)this.getActivity().findViewById(R.id.ligne_distance);
			TextView ligne_duree = (TextView)this.getActivity().findViewById(R.id.ligne_duree);
			TextView ligne_driver = (TextView)this.getActivity().findViewById(R.id.ligne_driver);
			commentField = (EditText)this.getActivity().findViewById(R.id.ligne_commentaire);
			commentField.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

			// Fills the trip and identity fields that the summary lines below display.
			loadUserAndBookingData();
			// Deposit rate, 1 when no deposit is configured
			ArrayList<Post> parentsCategories = database.getPostsByCategorySlug(this.getResources().getString(R.string.kslugAProposExact));
			float deposit;

			if (parentsCategories.size() > 0) {
				Post myCat = parentsCategories.get(0);
				Log.d("POST ACPTE", "=" + myCat.getDepositRate());

				// The stored rate is a fraction such as "0.3"; parseFloat throws on text that is
				// not a number.
				if (myCat.getDepositRate() != null) {
					deposit = Float.parseFloat(myCat.getDepositRate());
				}
				else {
					deposit = 1;
				}
			}
			else {
				deposit = 1;
			}

			// With price 80 and rate 0.3, this gives 24.00 € as the deposit and 80.00 € as the
			// total, and the first line reads "(30%) : 24.00 €"; with rate 1, only one line is
			// shown, with the full price.
			float depositPrice = article.getPrice()*(deposit);
			float totalPrice = article.getPrice();

			// Locale.US keeps a dot as the decimal separator whatever the device locale.
			String strDepositEUR = String.format(Locale.US,"%.2f", depositPrice);
			String strTotalEUR = String.format(Locale.US,"%.2f", totalPrice);
			strDepositEUR = strDepositEUR + " \u20ac";
			strTotalEUR = strTotalEUR + " \u20ac";

			// This section will print out all of the payment options
			String ligne_1;
			String ligne_2;
			float valeurPourcent = deposit*100;

			if (deposit != 1) {
				String strPriseEnCharge = this.getResources().getString(R.string.ArticleAcpte);
				ligne_1 = this.getResources().getString(R.string.OrderAcompte) + " (" + String.format(Locale.US,"%.0f", valeurPourcent) + "%)" + " : " + strDepositEUR;
				ligne_2 = this.getResources().getString(R.string.OrderTotal) + " : " + strTotalEUR;
			}
			else {
				ligne_1 = this.getResources().getString(R.string.OrderTotal) +  " : " + strDepositEUR;
				ligne_2 = "";
			}

			ligne_paiement_1.setText(ligne_1);
			ligne_paiement_2.setText(ligne_2);

			DateUtils dateUtilities = new DateUtils();
			// departureDate must match the pattern "yyyy-MM-dd HH:mm".
			Calendar calendar = dateUtilities.parseDate("yyyy-MM-dd HH:mm", departureDate);

			ligne_date_dep.setText(this.getResources().getString(R.string.label_datedep) + dateUtilities.formatCalendar(DateFormat.MEDIUM, DateFormat.SHORT, calendar));
			ligne_date_dep.setVisibility(View.VISIBLE);
			ligne_adresse_dep.setText(this.getResources().getString(R.string.label_origine) + departureText);
			ligne_adresse_dep.setVisibility(View.VISIBLE);
			ligne_adresse_arr.setText(this.getResources().getString(R.string.label_destination) + arrivalText);
			ligne_adresse_arr.setVisibility(View.VISIBLE);

			float distance = article.getDistance();
			// A negative distance shows as blank; other values use the device locale with two
			// decimals, for example 12.50 Km.
			String strDistance = String.format(Locale.getDefault(), "%.2f", distance);
			if (strDistance.length() > 0 && distance >= 0)
				strDistance = strDistance + " Km";
			else strDistance = " ";

			// The stored duration is divided by 60 and rounded to whole minutes, so 1800 shows as
			// "30 Min"; a negative value shows as blank.
			float tempDuration2 = article.getDuree() / 60.0F;

			String strDuration = String.format(Locale.getDefault(), "%.0f", tempDuration2);
			if (strDuration.length() > 0 && tempDuration2 >= 0)
				strDuration = strDuration + " Min";
			else strDuration = " ";

			ligne_distance.setText(this.getResources().getString(R.string.LabelDistance) + strDistance);
			ligne_distance.setVisibility(View.VISIBLE);
			ligne_duree.setText(this.getResources().getString(R.string.DureeEstimeeLabel) + strDuration);
			ligne_duree.setVisibility(View.VISIBLE);

			if (article.getVehiculeDriver() != null)
			{
				ligne_driver.setText(this.getResources().getString(R.string.ChauffeurLabel) + article.getVehiculeDriver());

			}
			else ligne_driver.setText(this.getResources().getString(R.string.ChauffeurLabel) + this.getResources().getString(R.string.NousTrouverDetailNonRenseigne));
			ligne_driver.setVisibility(View.VISIBLE);

			commentField.setHint(this.getResources().getString(R.string.VTCCommentaire));
			commentField.setVisibility(View.VISIBLE);
		}

		// Runs last, because showTitleAndDates needs dateView and imageView, which are found just
		// above.
		renderArticleHtml(false);

	}

	@Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Closed on every stop and reopened by the next onStart.
        database.close();
    }

}
