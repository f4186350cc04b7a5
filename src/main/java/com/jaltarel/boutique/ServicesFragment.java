/*
 * Shows a services screen: a pager of top-level categories, a pager of sub-category buttons
 * beneath it, and a list of the articles in the chosen category, all read from a local database.
 * onStart opens the database, picks the slugs to read, loads categories and sub-categories and
 * wires both pagers, whose adapters call back into filterServices, selectButton and
 * updateCategoryInfos through the shared lists and selected indexes. onResume and the refresh menu
 * item start a network resync, and onStop closes the database. Taps on articles go to the host
 * activity through FragmentSwitcher.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;

public class ServicesFragment extends ListFragment {

	/**
	 * Both listener fields are the host activity itself, assigned in onAttach.
	 */
	MarkerInterface fragmentListener;
	DisplayImageOptions displayOptions;
	ListFragment fragment;
	protected static ImageLoader imageLoader = ImageLoader
			.getInstance();
	ArrayList<Category> categories;
	ArrayList<Category> subCategories;
	/**
	 * Indexes into categories and subCategories; -1 means nothing selected yet, set in onCreate
	 * and kept across later onStart calls.
	 */
	int selectedCategory, selectedSubCategory;
	ViewPager categoryPager, subCategoryPager;
	VtcDatabaseHelper database;
	String[] slugs;
	/**
	 * Index-aligned with the pagers: filterServices reads imageViews by category position and
	 * selectButton walks buttons by sub-category position.
	 */
	ArrayList<ImageView> imageViews;
	ArrayList<Button> buttons;
	ArrayList<Article> services;
	ServiceListAdapter serviceAdapter;
	FragmentSwitcher articleSelectedListener;
	DataSyncHelper sessionHelper;
	ProgressDialog progressDialog;

	void filterServices(int selectedSubCategory, int selectedCategory) {
		ImageView image = imageViews.get(selectedCategory);

		if (subCategories.get(selectedSubCategory).getImageUrl().toString().equalsIgnoreCase("null") 
				|| subCategories.get(selectedSubCategory).getImageUrl().toString().startsWith("bundle://")) {

			imageLoader.displayImage("drawable://2130837785", image, displayOptions, new ServicesImageStartListener(this));
		} else {

			imageLoader.displayImage(subCategories.get(selectedSubCategory).getImageUrl().toString(),
					image, displayOptions, new ServicesImageListener(this));
		}

	}
	
	/**
	 * Shows a non-cancelable spinner at the bottom of the screen and starts
	 * ServicesReadJsonFeedTask on the category index endpoint. The dialog is kept in
	 * progressDialog, where code holding this fragment can reach it; it is not dismissed here.
	 */
	private void refreshServices(Context context) {
		sessionHelper = new DataSyncHelper(context,getActivity());
		this.progressDialog = new ProgressDialog(getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setMessage(this.getResources().getString(R.string.EnCours));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    progressDialog.setProgress(0);
	    progressDialog.setMax(100);
	    progressDialog.getWindow().setGravity(Gravity.BOTTOM);
		progressDialog.show();
		// The last sync date and the push channel id fill %1$s (refreshdate) and %2$s (token) in
		// the URL below.
		String lastRefresh = sessionHelper.getLastSyncDate() ;
		String channelId = com.urbanairship.UAirship.shared().getPushManager().getChannelId();
		// String.format would write a null channel id as the text "null", so an empty token is
		// sent instead.
		if (channelId == null) {
			channelId  = "";
		}
		// Only the two positional parameters are filled; the long custom_fields list is fixed
		// text.
		new ServicesReadJsonFeedTask(this).execute(String.format(AppConfig.baseUrl + "/api/extraction/extraction_get_category_index?refreshdate=%1$s&token=%2$s&device=android&thumbnail_size=thumbnail&custom_fields=datedeb,heuredeb,minutedeb,datefin,heurefin,minutefin,jours,ordreslugcat1,ordrecat1,ordreslugcat2,ordrecat2,ordreslugcat3,ordrecat3,relachedeb,relachefin,inscription,visuel,heureservicemidi,minuteservicemidi,dureemidi,joursmidi,heureservicesoir,minuteservicesoir,dureesoir,jourssoir,datedebfermeture,datefinfermeture,adrappli2,typecuisine,jourhorairetext,presentation,adresse,acces,paiement,lati,longi,telreserv,telcontact,mailreserv,mailcontact,villes,villeszone2,villeszone3,panierpossible,nouveau,fidelite,prix,platjourdate,platjourmidisoir,formule,supp1,supp2,supp3,issupp1,issupp2,issupp3,prixdansformule,titredetailplus,detailplus,forfait,mad,desctarif,acptepercent,intervalleresa,delailivraison,applipayerparcarte,applipayerabord,heureservicemidi2,minuteservicemidi2,dureemidi2,joursmidi2,heureservicesoir2,minuteservicesoir2,dureesoir2,heureservicemidi3,minuteservicemidi3,dureemidi3,joursmidi3,heureservicesoir3,minuteservicesoir3,dureesoir3,heureservicemidi4,minuteservicemidi4,dureemidi4,joursmidi4,heureservicesoir4,minuteservicesoir4,dureesoir4,heureservicemidi5,minuteservicemidi5,dureemidi5,joursmidi5,heureservicesoir5,minuteservicesoir5,dureesoir5,heureservicemidi6,minuteservicemidi6,dureemidi6,joursmidi6,heureservicesoir6,minuteservicesoir6,dureesoir6,heureservicemidi7,minuteservicemidi7,dureemidi7,joursmidi7,heureservicesoir7,minuteservicesoir7,dureesoir7", lastRefresh,channelId));
	}

	/**
	 * Gives button the chosen look and resets every entry of buttons except the one at index
	 * selectedSubCategory, so button should be that entry, or it is reset too when it appears
	 * elsewhere in the list.
	 */
	void selectButton(Button button, int selectedSubCategory) {
		button.setBackgroundResource(R.drawable.bouton_choix_select);
		button.setTextColor(Color.WHITE);
		int index =0;
		for(Button button2 : buttons) {
			if(index!=selectedSubCategory) {
				button2.setBackgroundResource(R.drawable.bouton_choix);
				button2.setTextColor(Color.WHITE);
			}
			index ++;
		}
	}

	/**
	 * Loads the category's articles from the database and installs them in the list.
	 * ObservableAdapter wraps serviceAdapter with a header layout and ServiceKeyExtractor; which
	 * of the two adapters is set depends on how many distinct titles the category has.
	 */
	void updateCategoryInfos(Category category) {
		services = new ArrayList<Article>();
		services = this.database.getCategoryArticles(category	.getId());
		serviceAdapter = new ServiceListAdapter(
				this, this.getActivity().getBaseContext(),
				R.layout.services_list_item, services);
		ServiceKeyExtractor keyMaker = new ServiceKeyExtractor(this);
		@SuppressWarnings("unchecked")
		ObservableAdapter<Article> obsAdapter = new ObservableAdapter<Article>(
				this.getActivity().getBaseContext(), this.serviceAdapter,
				R.layout.article_section_header, R.id.header_titre_article_list,
				keyMaker);
		this.database.countDistinctTitles(category.getId());
		// Section headers only when there is more than one title
		if (this.database.countDistinctTitles(category.getId()) > 1) {
			this.setListAdapter(obsAdapter);
		} else {
			this.setListAdapter(this.serviceAdapter);
		}
	}

	// List item clicked
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Reads the row through getListAdapter() so it matches whichever adapter
		// updateCategoryInfos installed; the article's id, title and category id go to the host
		// activity.
		Article myArticle = (Article) this.getListAdapter().getItem(position);
		articleSelectedListener.onArticleSelected(	myArticle.getId(),fragment,myArticle.getTitle().toString(),myArticle.getCategoryId());
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// If the context is not an Activity, a stays null; casting null never throws, so both
		// listeners are then left null rather than failing here.
		Activity a = null;
		if (activity instanceof Activity) {
			a = (Activity) activity;
		}
		try {
			this.fragmentListener = (MarkerInterface) a;
		} catch (ClassCastException e) {
			throw new ClassCastException(a.toString()
					+ " must implement OnFragmentShowedListener");
		}
		try {
			this.articleSelectedListener = (FragmentSwitcher) a;
		} catch (ClassCastException e) {
			throw new ClassCastException(a.toString()
					+ " must implement OnListArticleSelectedListener");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Images use stub, empty and error drawables as placeholders, are cached in memory and on
		// disk, and decode as RGB_565, two bytes per pixel instead of four.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		fragment = this;
		setHasOptionsMenu(true);
		imageViews = new ArrayList<ImageView>();
		buttons = new ArrayList<Button>();
		// -1 marks no selection; onStart moves each to 0 once data exists and keeps any later
		// choice.
		selectedCategory = -1;
		selectedSubCategory = -1;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		this.getActivity().getMenuInflater().inflate(R.menu.services_menu, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.services, container, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem aItem) {

		boolean result = false;
		switch (aItem.getItemId()) {

		// Up button pops one back-stack entry if there is one; the event is consumed either way.
		case android.R.id.home:

			FragmentManager fm = this.getActivity()
					.getSupportFragmentManager();
			if (fm.getBackStackEntryCount() > 0) {
				fm.popBackStack();
			}
			result = true;
			break;
		// Forces a resync at once, whatever the time since the last one.
		case R.id.action_refresh:
			this.refreshServices(this.getActivity().getApplicationContext());
			result = true;
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// database is opened in onStart, which the lifecycle always runs before onResume.
		String lastRefresh = this.database.getLastRefresh();
		// With no recorded refresh nothing is fetched. Example: last refresh 10:00, now 10:45, and
		// a delay setting of 30 gives 45 >= 30, so a resync starts; at 10:20 it gives 20 and
		// nothing happens.
		if (lastRefresh != null) {
			DateUtils utils = new DateUtils();
			Calendar startDate = utils.parseDate("yyyy-MM-dd+HH:mm:ss",
					lastRefresh);
			Calendar endDate = Calendar.getInstance();
			long timeSinceRefreshInMin = utils.minutesBetween(startDate,
					endDate);
			Log.d("REFRESH", "DEPUIS EN MIN=" + timeSinceRefreshInMin);
			if (timeSinceRefreshInMin >= AppConfig.resyncDelayMinutes) {
				this.refreshServices(this.getActivity()
						.getApplicationContext());
			}
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		((AppCompatActivity) this.getActivity()).getSupportActionBar().show();
		((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
		((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getActivity().setTitle("                                   ");
		// A new helper is made on each start and closed in onStop, so database is only usable
		// between the two.
		this.database = new VtcDatabaseHelper(
				this.getActivity().getApplicationContext());

		// The first post found for the "%admin" slug holds the multi-language setting; with none,
		// the default slug is used.
		ArrayList<Post> pages = this.database
				.getPostsByCategorySlug("%admin");
		Post temp = null;
		if (pages.size() > 0) {
			temp = pages.get(0);
		}
		if (temp == null) {
			slugs = new String[] { "nos-services" };
		} else {

			// Multi-language off: the nos-services slug. On: the localized slug from resources,
			// and for a non-French build nos-services again when no services exist under the
			// localized slug.
			if (temp.getMultiLangues() == 0) {
				slugs = new String[] { "nos-services" };

			} else {
				slugs = new String[] { this.getResources().getString(
						R.string.kslugServices) };
				if (!this.getResources().getString(R.string.langue)
						.equals("Francais")) {
					sessionHelper = new DataSyncHelper(this
							.getActivity().getApplicationContext(),
							this.getActivity());
					boolean hasServices = sessionHelper.hasServices(slugs);
					if (!hasServices) {
						slugs = new String[] { "nos-services" };
					}
				}
			}

		}
		categoryPager = (ViewPager) this.getActivity().findViewById(
				R.id.pager_cat);
		// First argument is the parent category id: 0 here for the top level, the selected
		// category's id below for its sub-categories.
		categories = this.database.getCategoriesBySlugs(0, slugs);
		Log.d("SERVICES", "=" + categories.size());
		Log.d("SERVICES", "=" + slugs[0]);

		// Defaults to the first category only when none was chosen before, so a user's choice
		// survives stop and start.
		if (categories.size() > 0 && selectedCategory == -1) {
			selectedCategory = 0;
		}

		CategoryImagePagerAdapter adapter = new CategoryImagePagerAdapter(this,
				this.getActivity().getBaseContext());

		categoryPager.setAdapter(adapter);

		// Without a selected category no sub-category adapter is set and subCategories keeps its
		// earlier contents.
		if (selectedCategory > -1) {
			subCategoryPager = (ViewPager) this.getActivity().findViewById(
					R.id.pager_sous_cat);
			subCategories = this.database.getCategoriesBySlugs(
					categories.get(selectedCategory).getId(), slugs);
			if (subCategories.size() > 0 && selectedSubCategory == -1) {
				selectedSubCategory = 0;
			}

			ServicesSubCategoryPagerAdapter adapter2 = new ServicesSubCategoryPagerAdapter(
					this, this.getActivity().getBaseContext());
			subCategoryPager.setAdapter(adapter2);
			subCategoryPager.setOnPageChangeListener(adapter2);
		}
		
		if(selectedCategory > -1) {
			categoryPager.setCurrentItem(selectedCategory);
		}
		// subCategoryPager is assigned only in the block above, so this relies on a category being
		// selected whenever a sub-category is.
		if(selectedSubCategory > -1) {
			subCategoryPager.setCurrentItem(selectedSubCategory);
		}


	}

	@Override
	public void onStop() {
		super.onStop();
		((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		// Pairs with the helper created in onStart.
		this.database.close();
	}

}
