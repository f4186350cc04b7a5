/*
 * Main menu screen. It inflates the menu layout, wires its buttons to listeners that forward taps
 * to host-activity callbacks, and shows or hides buttons according to the stored about post in
 * shopInfo. onAttach casts the host to ten callback interfaces, and onCreate stores thisFragment
 * for the listeners to pass back. onCreateView and onStart open the local database, reload
 * shopInfo and bind buttons, and onStop closes the database. onResume refetches categories when
 * the last refresh is old enough, and fetchDriverHistory requests today's driver history. Both
 * show a blocking bottom spinner before handing a URL to a task.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

public class MainMenuFragment extends Fragment {
	/**
	 * Host callbacks, all assigned in onAttach from the activity. The click listeners in this
	 * package read them directly.
	 */
	OrderSelectedListener orderListener;
	ServicesSelectedListener servicesListener;
	NewsSelectedListener actusListener;
	MessagesSelectedListener messagesListener;
	ReservationSelectedListener reservationListener;
	NousTrouverSelectedListener nousTrouverListener;
	MediaSelectedListener mediaListener;
	SettingsSelectedListener settingsListener;
	DriverSelectedListener driverListener;
	FragmentListener tarifsListener;
	/**
	 * onStop closes and nulls this helper, so onCreateView and onStart create a new one when it is
	 * null. loadShopInfo and onResume need it set.
	 */
	VtcDatabaseHelper localDatabase;
	/**
	 * Replaced by onCreate, fetchCategories and fetchDriverHistory, and by onStart when null.
	 * fetchCategories reads the last sync date from it.
	 */
	DataSyncHelper sessionStore;
	/**
	 * Shared by fetchCategories and fetchDriverHistory. Each call replaces the reference with a
	 * new dialog.
	 */
	ProgressDialog progressDialog;
	/**
	 * The toolbar view that ExtrasToggleListener shows, hides and animates.
	 */
	View menuView;
	TextView telephoneText;
	/**
	 * Set to this in onCreate. The listeners pass it to the host callbacks as the calling
	 * fragment.
	 */
	Fragment thisFragment;
	ImageButton historiqueButton;
	ImageButton servicesButton;
	ImageButton tarifsButton;
	ImageButton actusButton;
	ImageButton messagesButton;
	ImageButton reserveButton;
	ImageButton nousTrouverButton;
	ImageButton societeButton;
	ImageButton mediaButton;
	ImageButton extrasButton;
	ImageButton chauffeurButton;
	ImageButton reglagesButton;
	/**
	 * Driver row that ExtrasToggleListener shows only when the stored flag is exactly "O".
	 */
	RelativeLayout driverLayout;
	TextView nousTrouverLabel;
	/**
	 * Starts as an empty Post, so getRichPush and getTelReserv can be called before loadShopInfo
	 * finds a stored post.
	 */
	Post shopInfo = new Post();
	/**
	 * Assigned by ExtrasToggleListener each time the panel opens.
	 */
	SharedPreferences chauffeurPrefs;

	/**
	 * Starts a category refresh since the stored last sync date. The non-cancelable spinner is
	 * anchored at the bottom.
	 */
	private void fetchCategories(Context context) {
		// Unlike the other call sites, this constructor gets both the given context and the
		// activity.
		sessionStore = new DataSyncHelper(context, getActivity());
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.EnCours));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.getWindow().setGravity(Gravity.BOTTOM);
		progressDialog.show();
		String lastSyncDate = sessionStore.getLastSyncDate();
		// A null channel id becomes "", so the token parameter is sent empty. Otherwise
		// String.format would insert the text "null".
		String channelId = com.urbanairship.UAirship.shared().getPushManager().getChannelId();
		if (channelId == null)
			channelId = "";
		// AppConfig.baseUrl is part of the format string, so %1$s receives lastSyncDate and %2$s
		// the channel id. The custom_fields list requests the
		// heureservice/minuteservice/duree/jours group once without a suffix and again for
		// suffixes 2 to 7.
		new MainMenuReadJsonFeedTask(this)
				.execute(new String[]
						{String.format(AppConfig.baseUrl + "/api/extraction/extraction_get_category_index?refreshdate=%1$s&token=%2$s&device=android&thumbnail_size=thumbnail&custom_fields="
										+ "datedeb,heuredeb,minutedeb,datefin,heurefin,minutefin,jours,"
										+ "ordreslugcat1,ordrecat1,ordreslugcat2,ordrecat2,ordreslugcat3,"
										+ "ordrecat3,relachedeb,relachefin,inscription,visuel,heureservicemidi,"
										+ "minuteservicemidi,dureemidi,joursmidi,heureservicesoir,minuteservicesoir,"
										+ "dureesoir,jourssoir,datedebfermeture,datefinfermeture,adrappli2,typecuisine,jourhorairetext,presentation,"
										+ "adresse,acces,paiement,lati,longi,telreserv,telcontact,mailreserv,mailcontact,"
										+ "villes,villeszone2,villeszone3,panierpossible,nouveau,"
										+ "fidelite,prix,platjourdate,platjourmidisoir,"
										+ "formule,supp1,supp2,supp3,issupp1,issupp2,issupp3,"
										+ "prixdansformule,titredetailplus,detailplus,forfait,mad,desctarif,acptepercent"
										+ ",intervalleresa,delailivraison,applipayerparcarte,applipayerabord,"
										+ "heureservicemidi2,minuteservicemidi2,dureemidi2,joursmidi2,heureservicesoir2,minuteservicesoir2,dureesoir2,"
										+ "heureservicemidi3,minuteservicemidi3,dureemidi3,joursmidi3,heureservicesoir3,minuteservicesoir3,dureesoir3,"
										+ "heureservicemidi4,minuteservicemidi4,dureemidi4,joursmidi4,heureservicesoir4,minuteservicesoir4,dureesoir4,"
										+ "heureservicemidi5,minuteservicemidi5,dureemidi5,joursmidi5,heureservicesoir5,minuteservicesoir5,dureesoir5,"
										+ "heureservicemidi6,minuteservicemidi6,dureemidi6,joursmidi6,heureservicesoir6,minuteservicesoir6,dureesoir6,"
										+ "heureservicemidi7,minuteservicemidi7,dureemidi7,joursmidi7,heureservicesoir7,minuteservicesoir7,dureesoir7", lastSyncDate,
										channelId)});
		return;
	}

	/**
	 * Uses the first post of the about category as shopInfo. If the list is empty, shopInfo keeps
	 * its previous value, an empty post at first.
	 */
	private void loadShopInfo() {
		// Needs localDatabase set; onCreateView and onStart create it before calling. The list is
		// raw, so the element is cast to Post.
		ArrayList arraylist = localDatabase.getPostsByCategorySlug(getResources().getString(R.string.kslugAProposExact));
		if (arraylist.size() > 0)
			shopInfo = (Post) arraylist.get(0);
		Log.d("ARRAY SIZE BOUTIQUE", " " + arraylist.size());
		return;
	}

	/**
	 * Looks buttons up through the activity rather than this fragment's view. It attaches fresh
	 * listeners on each call, replacing earlier ones. Called from onStart.
	 */
	public void bindButtons() {
		servicesButton = (ImageButton) getActivity().findViewById(R.id.button_nos_services);
		servicesButton.setOnClickListener(new ServicesClickListener(this));
		tarifsButton = (ImageButton) getActivity().findViewById(R.id.button_nos_tarifs);
		tarifsButton.setOnClickListener(new TarifsClickListener(this));
		actusButton = (ImageButton) getActivity().findViewById(R.id.button_nos_actus);
		actusButton.setOnClickListener(new NewsClickListener(this));
		messagesButton = (ImageButton) getActivity().findViewById(R.id.button_nos_messages);
		messagesButton.setOnClickListener(new MessagesClickListener(this));
		societeButton = (ImageButton) getActivity().findViewById(R.id.button_societe);
		societeButton.setOnClickListener(new AboutClickListener(this));
		// richPush 1 hides the about button and shows messages, and any other value does the
		// reverse. Combined with onCreateView, richPush 1 shows messages and nous trouver and
		// hides societe.
		if (shopInfo.getRichPush() == 1) {
			societeButton.setVisibility(View.GONE);
			messagesButton.setVisibility(View.VISIBLE);
		} else {
			societeButton.setVisibility(View.VISIBLE);
			messagesButton.setVisibility(View.GONE);
		}
		extrasButton = (ImageButton) getActivity().findViewById(R.id.button_extras);
		extrasButton.setOnClickListener(new ExtrasToggleListener(this));
		reserveButton = (ImageButton) getActivity().findViewById(R.id.button_je_reserve);
		reserveButton.setOnClickListener(new ReservationClickListener(this));
		return;
	}

	/**
	 * Called by DriverClickListener. Shows a non-cancelable bottom spinner, builds the history URL
	 * for the current day and hands it to an OrderHistoryTask holding this fragment.
	 */
	protected void fetchDriverHistory() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.EnCours));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.getWindow().setGravity(Gravity.BOTTOM);
		progressDialog.show();
		sessionStore = new DataSyncHelper(getActivity().getApplicationContext());
		String channelId = com.urbanairship.UAirship.shared().getPushManager().getChannelId();
		if (channelId == null)
			channelId = "";
		Calendar calendar = Calendar.getInstance();
		DateUtils dateutils = new DateUtils();
		new String();
		// Today's date as yyyy-MM-dd, URL-encoded below. Every Java platform supports UTF-8, so
		// the catch path, which would send dateselect empty, is not reached in practice.
		String today = dateutils.formatCalendarWithPattern("yyyy-MM-dd", calendar);
		String encodedDate = "";
		try {
			encodedDate = URLEncoder.encode(today, "UTF-8");
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
			Log.d("Erreur", "UnsupportedEncoder");
		}
		// The nonce literal is inserted exactly as written. token is the channel id, or empty when
		// Airship has none.
		String url = String.format(AppConfig.baseUrl + "/api/vtc_histochauffeur/jaltarel_histochauffeur/?nonce=%1$s&token=%2$s&device=android&dateselect=%3$s", new Object[]
		{"**||nonce||**", channelId, encodedDate});
		Log.d("Base URL-CHAUFFEUR", "=" + url);
		(new OrderHistoryTask(this)).execute(new String[]
		{url});
		return;
	}

	/**
	 * The host must implement all ten callback interfaces. The first missing one throws a
	 * ClassCastException naming the activity, and later casts are not attempted. A context that is
	 * not an Activity leaves activity null, and casting null never throws, so every listener then
	 * stays null.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Activity activity;
		if (context instanceof Activity)
			activity = (Activity) context;
		else
			activity = null;
		try {
			servicesListener = (ServicesSelectedListener) activity;
		} catch (ClassCastException classcastexception) {
			throw new ClassCastException(activity.toString() + " must implement OnServicesSelectedListener");
		}
		try {
			actusListener = (NewsSelectedListener) activity;
		} catch (ClassCastException classcastexception1) {
			throw new ClassCastException(activity.toString() + " must implement OnActualiteSelectedListener");
		}
		try {
			tarifsListener = (FragmentListener) activity;
		} catch (ClassCastException classcastexception2) {
			throw new ClassCastException(activity.toString() + " must implement OnTarifsSelectedListener");
		}
		try {
			messagesListener = (MessagesSelectedListener) activity;
		} catch (ClassCastException classcastexception3) {
			throw new ClassCastException(activity.toString() + " must implement OnMessagesSelectedListener");
		}
		try {
			reservationListener = (ReservationSelectedListener) activity;
		} catch (ClassCastException classcastexception4) {
			throw new ClassCastException(activity.toString() + " must implement OnReservationSelectedListener");
		}
		try {
			nousTrouverListener = (NousTrouverSelectedListener) activity;
		} catch (ClassCastException classcastexception5) {
			throw new ClassCastException(activity.toString() + " must implement OnNousTrouverSelectedListener");
		}
		try {
			mediaListener = (MediaSelectedListener) activity;
		} catch (ClassCastException classcastexception6) {
			throw new ClassCastException(activity.toString() + " must implement OnMediaSelectedListener");
		}
		try {
			orderListener = (OrderSelectedListener) activity;
		} catch (ClassCastException classcastexception7) {
			throw new ClassCastException(activity.toString() + " must implement OnOrderSelectedListener");
		}
		try {
			settingsListener = (SettingsSelectedListener) activity;
		} catch (ClassCastException classcastexception8) {
			throw new ClassCastException(activity.toString() + " must implement OnReglageSelectedListener");
		}
		try {
			driverListener = (DriverSelectedListener) activity;
		} catch (ClassCastException classcastexception9) {
			throw new ClassCastException(activity.toString() + " must implement OnChauffeurSelectedListener");
		}
		return;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// onCreate runs before onCreateView, so thisFragment is set before any button listener can
		// pass it on.
		thisFragment = this;
		// Uses the application context, so the helper does not hold the activity itself.
		sessionStore = new DataSyncHelper(getActivity().getApplicationContext());
		Log.d("15-06 ON CREATE", "Je passe");
		return;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {
		super.onCreateOptionsMenu(menu, menuinflater);
		Log.d("15-06 ONCOM", "Je passe");
		return;
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		Log.d("15-06 ON Create View", "Je passe");
		View view = layoutinflater.inflate(R.layout.main_menu, viewgroup, false);
		// tabcontent belongs to the activity's layout, not this fragment's view. Its four margins
		// are zeroed while this menu is created.
		FrameLayout framelayout = (FrameLayout) getActivity().findViewById(R.id.tabcontent);
		android.view.ViewGroup.MarginLayoutParams marginlayoutparams = (android.view.ViewGroup.MarginLayoutParams) framelayout.getLayoutParams();
		marginlayoutparams.setMargins(0, 0, 0, 0);
		framelayout.setLayoutParams(marginlayoutparams);
		menuView = view.findViewById(R.id.toolbar);
		nousTrouverButton = (ImageButton) view.findViewById(R.id.button_nous_trouver);
		nousTrouverButton.setOnClickListener(new NousTrouverClickListener(this));
		// onStop nulls localDatabase, so a view recreated after a stop gets a new helper here
		// before loadShopInfo reads from it.
		if (localDatabase == null)
			localDatabase = new VtcDatabaseHelper(getActivity().getApplicationContext());
		loadShopInfo();
		nousTrouverLabel = (TextView) view.findViewById(R.id.label_nous_trouver);
		Log.d("19-02", (new StringBuilder("RICHPUSH POST=")).append(shopInfo.getRichPush()).toString());
		// richPush 1 shows the nous trouver button and its label. Any other value removes both
		// from the layout with GONE.
		if (shopInfo.getRichPush() == 1) {
			nousTrouverButton.setVisibility(View.VISIBLE);
			nousTrouverLabel.setVisibility(View.VISIBLE);
		} else {
			nousTrouverButton.setVisibility(View.GONE);
			nousTrouverLabel.setVisibility(View.GONE);
		}
		mediaButton = (ImageButton) view.findViewById(R.id.button_media);
		mediaButton.setOnClickListener(new MediaClickListener(this));
		historiqueButton = (ImageButton) view.findViewById(R.id.button_historique);
		historiqueButton.setOnClickListener(new HistoryClickListener(this));
		reglagesButton = (ImageButton) view.findViewById(R.id.button_reglages);
		reglagesButton.setOnClickListener(new SettingsClickListener(this));
		driverLayout = (RelativeLayout) view.findViewById(R.id.ens_chauffeur);
		chauffeurButton = (ImageButton) view.findViewById(R.id.button_chauffeur);
		chauffeurButton.setOnClickListener(new DriverClickListener(this));
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int heightPixels = displaymetrics.heightPixels;
		int widthPixels = displaymetrics.widthPixels;
		// Thresholds are in raw pixels. Under 801 uses the small menu image; under 600 also hides
		// it and shows societe_menu; over 900 swaps five icons for large ones. For example, 480
		// gets the small image and then hides it, 850 keeps the layout defaults, and 1280 gets the
		// large icons.
		if (heightPixels < 801)
			((ImageView) view.findViewById(R.id.image_menu)).setImageDrawable(getResources().getDrawable(R.drawable.image_menu_small));
		if (heightPixels < 600) {
			((ImageView) view.findViewById(R.id.image_menu)).setVisibility(View.GONE);
			((ImageView) view.findViewById(R.id.societe_menu)).setVisibility(View.VISIBLE);
		}
		if (heightPixels > 900) {
			((ImageButton) view.findViewById(R.id.button_nos_services)).setImageResource(R.drawable.icon_services_large);
			((ImageButton) view.findViewById(R.id.button_nos_tarifs)).setImageResource(R.drawable.icon_tarifs_large);
			((ImageButton) view.findViewById(R.id.button_nos_actus)).setImageResource(R.drawable.icon_actus_large);
			((ImageButton) view.findViewById(R.id.button_nos_messages)).setImageResource(R.drawable.icon_messages_large);
			((ImageButton) view.findViewById(R.id.button_societe)).setImageResource(R.drawable.icon_societe_large);
		}
		// Kept for onStart, which fills it with the reservation phone from shopInfo.
		telephoneText = (TextView) view.findViewById(R.id.telephone);
		return view;
	}

	/**
	 * Returning false reports every menu item as not handled by this fragment.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem) {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("15-06 ON Resume View", "Je passe");
		// With no stored refresh time nothing is fetched. Otherwise categories are refetched once
		// the minutes since lastRefresh reach AppConfig.resyncDelayMinutes.
		String lastRefresh = localDatabase.getLastRefresh();
		if (lastRefresh != null) {
			DateUtils dateutils = new DateUtils();
			// With >=, a gap exactly equal to AppConfig.resyncDelayMinutes already triggers the
			// fetch. localDatabase is non-null here because onStart always runs before onResume.
			if (dateutils.minutesBetween(dateutils.parseDate("yyyy-MM-dd+HH:mm:ss", lastRefresh), Calendar.getInstance()) >= AppConfig.resyncDelayMinutes)
				fetchCategories(getActivity().getApplicationContext());
		}
		return;
	}

	@Override
	public void onStart() {
		super.onStart();
		String title = "<font color='" + String.format("#%02x%02x%02x", new Object[]
		{
				Integer.valueOf(255), Integer.valueOf(255), Integer.valueOf(255)
		}) + "'>" + getActivity().getResources().getString(R.string.ALaUne) + "</font>";
		// Clears the title and hides the support action bar. The host must be an
		// AppCompatActivity, or the casts below throw.
		getActivity().setTitle("");
		Log.d("15-06 ON Start View", "Je passe");
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		((AppCompatActivity) getActivity()).getSupportActionBar().hide();
		// localDatabase is null after any onStop. sessionStore is normally set by onCreate, so its
		// check is a fallback.
		if (localDatabase == null)
			localDatabase = new VtcDatabaseHelper(getActivity().getApplicationContext());
		if (sessionStore == null)
			sessionStore = new DataSyncHelper(getActivity().getApplicationContext());
		// Being focusable in touch mode lets the root view receive key events, so BackKeyListener
		// can consume the back key.
		thisFragment.getView().setFocusableInTouchMode(true);
		thisFragment.getView().setOnKeyListener(new BackKeyListener(this));
		// Reloaded on every start, so a change to the stored about post shows each time the screen
		// returns.
		loadShopInfo();
		TextView textview = telephoneText;
		CharSequence phone;
		// Uses the reservation phone when shopInfo has one. Otherwise telephoneText keeps its
		// current text, initially the layout's own.
		if (shopInfo.getTelReserv() != null)
			phone = shopInfo.getTelReserv();
		else
			phone = telephoneText.getText();
		textview.setText(phone);
		// Runs after loadShopInfo, so its richPush choice uses the post just loaded.
		bindButtons();
		return;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closed on every stop. The field is nulled, so the next onStart or onCreateView creates a
		// new helper.
		localDatabase.close();
		localDatabase = null;
		Log.d("15-06 ON Stop View", "Je passe");
		return;
	}


}
