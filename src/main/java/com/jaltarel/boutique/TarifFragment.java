/*
 * Each onStart rebuilds the whole page: it opens a new database helper, looks up the views and
 * loads the tariff post into the shared tarif field. It then shows the header image and fills the
 * tables from that post, and onStop closes the database again. The tarif field drives the slug
 * choice for the image and the articles, and it supplies the contact and share data used by the
 * context menu handlers. The checker and progressDialog fields are shared with
 * TarifReservationTask, which reads the checker and assigns the dialog. Share actions either go to
 * the host activity through fbListener or start TwAppView, SendEmail or SendSMS with string
 * extras.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the tariff page: a header image, flat-rate fare and extra-option tables, a description,
 * and articles from a category. Tapping contact opens a call or e-mail context menu. The
 * reservation button starts TarifReservationTask. The host activity must implement the four listener
 * interfaces checked in onAttach.
 */
@SuppressWarnings("deprecation")
public class TarifFragment extends Fragment
{	  
	Button contactButton;
	Button reserveButton;
	ImageView boutiqueImage;
	TextView descText;
	TextView zoneText;
	/**
	 * Created, shown and dismissed by TarifReservationTask; nothing in this class reads or sets
	 * it.
	 */
	ProgressDialog progressDialog;
	TableLayout forfaitTable;
	TableLayout madTable;
	TableLayout articlesTable;
	/**
	 * Created in onCreate and replaced in loadBoutiqueImage and fillTables whenever a localized
	 * slug is tested; TarifReservationTask builds availability through whichever instance is
	 * current.
	 */
	DataSyncHelper checker;
	/**
	 * Set to this in onCreate so shareFacebook and TarifReservationTask can pass the fragment back
	 * to the host activity.
	 */
	Fragment selfFragment;

	// Database
	private VtcDatabaseHelper database;
	
	/**
	 * Assigned in onAttach from the host activity; reservationListener is called by
	 * TarifReservationTask and fbListener by shareFacebook, while the other two are only cast.
	 */
	TarifReservationSelectedListener reservationListener;
	FbSelectedListener fbListener;
	TwSelectedListener twListener;
	TarifShownListener fragmentListener;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions imageOptions;

	/**
	 * The tariff post shown by the page, or null when none is found; the call, mail and share
	 * helpers are reached only through onContextItemSelected, which returns early on null.
	 */
	Post tarif;

	// Get the admin post
	private void loadAdminArticle()
	{	
		// The first post of this category decides whether the page is multilingual; with no post
		// the default slug is used.
		ArrayList<Post> posts = database.getPostsByCategorySlug( "%admin" );

		Post extra_post = null;


		if ( posts.size() > 0 ) 	
			extra_post = posts.get(0);

		String post_name = null;

		// No post, or getMultiLangues() == 0, gives "90-admin"; otherwise the localized slug is
		// used, and outside the French build it falls back to "90-admin" when its category is
		// missing or holds zero posts.
		if ( extra_post == null )
		{
			post_name = "90-admin";
		}
		else
		{
			if (  extra_post.getMultiLangues() == 0)
			{
				post_name = "90-admin";
			}
			else
			{
				post_name = getResources().getString(R.string.kslugAProposExactSpecial);

				// Check if the service is on the menu
				if ( !getResources().getString(R.string.langue).equals("Francais") )
				{
					Category category_service = database.findCategoryBySlug(getResources().getString(R.string.kslugAProposExactSpecial));

					// Check if the category is present
					if ( category_service != null && !(category_service.getPostCount() == 0) )
					{
					}
					// Not activated in menu -> default slug
					else
						post_name = "90-admin";
				}						
			}
		}

		// Only a non-empty result replaces tarif, so when nothing matches it keeps its earlier
		// value, which is null on the first start.
		ArrayList<Post> posts_admin = database.getPostsByCategorySlug( post_name );

		if ( posts_admin.size() > 0 )
			tarif = posts_admin.get(0);	

	} 

	/**
	 * Chooses the image category slug by the same rule as loadAdminArticle, but reads tarif and
	 * tests the slug with the checker's hasServices instead of a category post count; it then
	 * displays that category's image.
	 */
	private void loadBoutiqueImage()
	{

		String image_slug =  null;

		if ( tarif == null)
		{
			image_slug = "tarifs-mobiles";
		}
		else
		{
			if (  tarif.getMultiLangues() == 0)
			{
				image_slug = "tarifs-mobiles";
			}
			else
			{
				image_slug = getResources().getString(R.string.kslugTarif);

				// Check if the service is on the menu
				if ( !getActivity().getResources().getString(R.string.langue).equals("Francais") )
				{
					// Get services on the menu
					String[] services = new String[1];
					// The checker created next replaces the one from onCreate. TarifReservationTask
					// later uses whichever checker was assigned last.
					services[0] = getResources().getString(R.string.kslugTarif);

					// Get a DataChecker
					checker = new DataSyncHelper(getActivity().getApplicationContext(), getActivity());

					// Check if the category is present
					if ( checker.hasServices(services) )
					{
					}
					// Not activated in menu -> default slug
					else
						image_slug = "tarifs-mobiles";
				}	

			}

		}

		Category category_image = database.findCategoryBySlug( image_slug );

		// Get the image from the category category_image
		if (  category_image != null  && category_image.getImageUrl().length() != 0)
		{
			imageLoader.displayImage(category_image.getImageUrl(), boutiqueImage, imageOptions);
		}
		// Put the default drawable
		else
			imageLoader.displayImage("drawable://2130837772", boutiqueImage, imageOptions);

	}

	/**
	 * Runs before onCreate, so all four listeners are set before any other callback of this
	 * fragment.
	 */
	@Override
	public void onAttach (Context context )
	{
		super.onAttach(context);

		// If the context is not an Activity, activity stays null; casting null throws no
		// ClassCastException, so all four listeners then become null.
		Activity activity = null;
		
	    if (context instanceof Activity){
	        activity=(Activity) context;
	    }

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try
		{
			reservationListener = (TarifReservationSelectedListener)activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnReservationSelectedListener");
		}

		try
		{
			fbListener = (FbSelectedListener)activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnFbSelectedListener");
		}

		try
		{
			twListener = (TwSelectedListener)activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnTwSelectedListener");
		}


		try
		{
			fragmentListener = (TarifShownListener)activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnFragmentShowedListener");
		}

	}
	
	public TarifFragment() 
	{

	}

	/**
	 * getActivity() is already non-null here because onAttach has run, which the first checker
	 * needs.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{

		// These options serve both the category image and the bundled fallback; RGB_565 stores two
		// bytes per pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565) 
		.build();

		selfFragment = this;

		// Show menu
		setHasOptionsMenu(true);

		super.onCreate(savedInstanceState);

		checker = new DataSyncHelper(getActivity().getApplicationContext());
	}
	
	/**
	 * Rebuilds the three tables from the database on every call; each table is emptied first so
	 * that repeated onStart calls do not stack duplicate rows.
	 */
	private void fillTables()
	{
		// Check that the post is loaded
		if ( tarif != null )
		{
			// Fixed-fare rows show origin, price and destination; each cell has width 0 with
			// weights 0.35, 0.3 and 0.35, so the columns take 35%, 30% and 35% of the row whatever
			// the text lengths.
			ArrayList<FlatRateFare> forfaits = database.getForfaits(tarif.getId());

			forfaitTable.removeAllViews();
			for (int i = 0; i <forfaits.size(); i++)
			{    
				TableRow tableRow = new TableRow(getActivity());

				TextView dest_text = new TextView(getActivity());
				dest_text.setText(forfaits.get(i).getOrigine());
				dest_text.setTextColor(getResources().getColor(R.color.text_clair));
				dest_text.setPadding(getResources().getDimensionPixelOffset(R.dimen.origine_padding_left), 0, getResources().getDimensionPixelOffset(R.dimen.origine_padding_right), 0);
				dest_text.setGravity(Gravity.CENTER_HORIZONTAL);

				dest_text.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.35f));
				tableRow.addView(dest_text);

				TextView prix_text = new TextView(getActivity());
				prix_text.setText(forfaits.get(i).getPrix());
				prix_text.setTextColor(getResources().getColor(R.color.texte_dans_entete_article));
				prix_text.setBackgroundColor(getResources().getColor(R.color.entete_article));
				prix_text.setPadding(getResources().getDimensionPixelOffset(R.dimen.prix_padding_left), 0, getResources().getDimensionPixelOffset(R.dimen.prix_padding_right), 0);
				prix_text.setGravity(Gravity.CENTER_HORIZONTAL);

				prix_text.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.3f));
				tableRow.addView(prix_text);	

				TextView dest_text2 = new TextView(getActivity());
				dest_text2.setText(forfaits.get(i).getDestination());
				dest_text2.setTextColor(getResources().getColor(R.color.text_clair));
				dest_text2.setPadding(getResources().getDimensionPixelOffset(R.dimen.dest_padding_left), 0, getResources().getDimensionPixelOffset(R.dimen.dest_padding_right), 0);
				dest_text2.setGravity(Gravity.CENTER_HORIZONTAL);

				dest_text2.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.35f));
				tableRow.addView(dest_text2);

				// Add table row
				forfaitTable.addView(tableRow );

			}

			// Hourly rows use the same column layout with designation, price and duration, each
			// with its own padding dimensions.
			ArrayList<HourlyPackage> mads = database.getMads(tarif.getId());

			madTable.removeAllViews();
			for (int i = 0; i <mads.size(); i++)
			{    
				TableRow tableRow = new TableRow(getActivity());

				TextView dest_text = new TextView(getActivity());
				dest_text.setText(mads.get(i).getDesign());
				dest_text.setTextColor(getResources().getColor(R.color.text_clair));
				dest_text.setPadding(getResources().getDimensionPixelOffset(R.dimen.design_padding_left), 0, getResources().getDimensionPixelOffset(R.dimen.design_padding_right), 0);
				dest_text.setGravity(Gravity.CENTER_HORIZONTAL);

				dest_text.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.35f));
				tableRow.addView(dest_text);

				TextView prix_text = new TextView(getActivity());
				prix_text.setText(mads.get(i).getPrix());
				prix_text.setTextColor(getResources().getColor(R.color.texte_dans_entete_article));
				prix_text.setBackgroundColor(getResources().getColor(R.color.entete_article));
				prix_text.setPadding(getResources().getDimensionPixelOffset(R.dimen.prixmad_padding_left), 0, getResources().getDimensionPixelOffset(R.dimen.prixmad_padding_right), 0);
				prix_text.setGravity(Gravity.CENTER_HORIZONTAL);

				prix_text.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.3f));
				tableRow.addView(prix_text);	

				TextView dest_text2 = new TextView(getActivity());
				dest_text2.setText(mads.get(i).getDuree());
				dest_text2.setTextColor(getResources().getColor(R.color.text_clair));
				dest_text2.setPadding(getResources().getDimensionPixelOffset(R.dimen.duree_padding_left), 0, getResources().getDimensionPixelOffset(R.dimen.duree_padding_right), 0);
				dest_text2.setGravity(Gravity.CENTER_HORIZONTAL);

				dest_text2.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.35f));
				tableRow.addView(dest_text2);

				// Add table row
				madTable.addView(tableRow );

			}

			// The description is replaced only when it is non-empty; otherwise the view keeps the
			// text it already had.
			if (tarif.getDescTarif() != null && tarif.getDescTarif().length() > 0)
				descText.setText(Html.fromHtml(tarif.getDescTarif().toString()));

		}
		
		// Articles
		String article_slug =  null;

		// The article slug follows the same rule as in loadBoutiqueImage, and testing the
		// localized slug replaces the checker once more.
		if ( tarif == null)
		{
			article_slug = "tarifs-mobiles";
		}
		else
		{
			if (  tarif.getMultiLangues() == 0)
			{
				article_slug = "tarifs-mobiles";
			}
			else
			{
				article_slug = getResources().getString(R.string.kslugTarif);

				// Check if the service is on the menu
				if ( !getActivity().getResources().getString(R.string.langue).equals("Francais") )
				{
					// Get services on the menu
					String[] services = new String[1];
					services[0] = getResources().getString(R.string.kslugTarif);

					// Get a DataChecker
					checker = new DataSyncHelper(getActivity().getApplicationContext(), getActivity());

					// Check if the category is present
					if ( checker.hasServices(services) )
					{
					}
					// Not activated in menu -> default slug
					else
						article_slug = "tarifs-mobiles";
				}	

			}

		}

		// Every post in the chosen category adds two rows: an inflated header holding the
		// HTML-decoded title, and a content row.
		ArrayList<Post> posts = database.getCategoryPosts(article_slug);

		articlesTable.removeAllViews();
		for (int i = 0; i <posts.size(); i++)
		{      
			// Header
			TableRow headerRow = (TableRow)getActivity().getLayoutInflater().inflate(R.layout.tarif_article_header, articlesTable, false);
			TextView titre_h = (TextView)headerRow.findViewById(R.id.header_titre);

			titre_h.setText(Html.fromHtml(posts.get(i).getTitle()));

			articlesTable.addView( headerRow);

			// Content

			TableRow tableRow = new TableRow(getActivity());

			TextView desc_text = new TextView(getActivity());
			// Content is turned from HTML into plain text and each "$$" becomes a line break, so
			// "Zone A$$Zone B" shows on two lines.
			desc_text.setText(Html.fromHtml(posts.get(i).getContent()).toString().replace("$$","\n"));
			desc_text.setTextColor(getResources().getColor(R.color.text_clair));
			desc_text.setPadding(getResources().getDimensionPixelOffset(R.dimen.origine_padding_left), 0, getResources().getDimensionPixelOffset(R.dimen.origine_padding_right), 0);

			// Weight 1.0 lets the single cell take up the remaining width of the row.
			desc_text.setLayoutParams(new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT, 1.0f));
			tableRow.addView(desc_text);

			// Add table row
			articlesTable.addView(tableRow );

		}

	}

	/**
	 * Only the contact button is registered for a context menu. Group 1 ids 1 and 2 must match the
	 * call and e-mail cases in onContextItemSelected, group 2 ids 1 to 4 its share cases.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu,
			View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		// Order values 1 to 6 set the display order: call, e-mail, then the four share entries.
		if ( v.getId() == R.id.button_contacter )
		{
			menu.add(1,1,1, getActivity().getResources().getString(R.string.NousTrouverASTitre1));
			menu.add(1,2,2, getActivity().getResources().getString(R.string.NousTrouverASTitre2));
			menu.add(2,1,3, getActivity().getResources().getString(R.string.ArticleASTitre2));
			menu.add(2,2,4, getActivity().getResources().getString(R.string.ArticleASTitre3));
			menu.add(2,3,5, getActivity().getResources().getString(R.string.ArticleASTitre4));
			menu.add(2,4,6, getActivity().getResources().getString(R.string.ArticleASTitre5));
		}

		if ( v.getId() == R.id.button_reserver )
		{

		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{ 
		// With no tariff post there is no contact to call or mail, nor a page to share.
		if ( tarif == null)
			return true;
		// Group and item id together select the action; unknown ids fall through and still return
		// true, so the event counts as handled.
		switch(item.getGroupId())
		{
		case 1:
			switch(item.getItemId())
			{
			case 1:
				// We want to call phone
				showCallDialog(Html.fromHtml(tarif.getTelContact()).toString());
				break;
			case 2:
				// We want to send e-mail
				emailContact();
				break;

			default:
				break;
			}
			break;
		case 2:
			switch(item.getItemId())
			{
			case 1:
				shareFacebook();
				break;
			case 2:
				shareTwitter();
				break;
			case 3:
				shareEmail();
				break;
			case 4:
				shareSms();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		return true; 
	}


	// Show the menu
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{

		super.onCreateOptionsMenu(menu, inflater);

		// The flag is fixed at "false", so the menu is inflated on every call.
		String hideAboutIcon = "false";

		// Add the about icon unless it is hidden
		if (hideAboutIcon.equals("false"))
			getActivity().getMenuInflater().inflate(R.menu.tarif_menu, menu);



	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
		boolean result = true;
		item.getItemId();

		switch (item.getItemId()) 
		{
		// Up pops the back stack only when it holds an entry; with an empty stack nothing happens,
		// but the event is still consumed.
		case android.R.id.home:
		{
			FragmentManager fm = getActivity().getSupportFragmentManager();

			if ( fm.getBackStackEntryCount() > 0)
			{
				fm.popBackStack();	
			}
		}
		break;

		case R.id.jaltarel:
		{	
			Intent infosIntent = new Intent(getActivity(), ABView.class);		
			startActivity(infosIntent);
		}
		break;
		default:
			// Returning false lets the activity handle items this fragment does not know.
			result = false;
		}

		return result;
	}	

	@Override
	public void onSaveInstanceState(Bundle outState)
	{	
		super.onSaveInstanceState(outState);
	}

	/**
	 * The container only supplies layout params; the fragment manager attaches the returned view
	 * itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.tarif, container, false);
	}

	/**
	 * All view lookups and data loading happen here, so the page refreshes each time the fragment
	 * starts; the views are found through the activity because the fragment's view is part of its
	 * hierarchy by now.
	 */
	@Override
	public void onStart()
	{

		super.onStart();

		((AppCompatActivity)getActivity()).getSupportActionBar().show();

		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String titre_fragment = new String();

		titre_fragment  = getActivity().getResources().getString(R.string.TarifTitre1);

		titre_fragment = capitalizeWords(titre_fragment);

		int fcolor = Color.WHITE;

		// For white each channel is 255, so %02x gives "#ffffff" and the title becomes <font
		// color='#ffffff'>…</font> before Html.fromHtml renders it.
		String hex_fcolor = "#" + String.format("%02x%02x%02x", Color.red(fcolor), Color.green(fcolor), Color.blue(fcolor));

		String formatted_title = "<font color='" + hex_fcolor + "'>" + titre_fragment + "</font>";

		getActivity().setTitle(Html.fromHtml(formatted_title));

		// A new helper is created on every start because onStop closes the previous one.
		database = new VtcDatabaseHelper(getActivity().getApplicationContext());

		contactButton = (Button)getActivity().findViewById( R.id.button_contacter );
		reserveButton = (Button)getActivity().findViewById( R.id.button_reserver );

		// This makes a long press on the contact button open the menu built in
		// onCreateContextMenu.
		registerForContextMenu(contactButton);

		reserveButton.setOnClickListener( new TarifReservationClickListener(this));

		boutiqueImage = (ImageView)getActivity().findViewById(R.id.image_boutique);

		forfaitTable = (TableLayout)getActivity().findViewById(R.id.table_forfait);

		madTable = (TableLayout)getActivity().findViewById(R.id.table_mad);

		descText = (TextView)getActivity().findViewById(R.id.desc_tarif);

		articlesTable = (TableLayout)getActivity().findViewById(R.id.articles_tarif);

		zoneText = (TextView)getActivity().findViewById( R.id.contenu_zone1 );

		// Load data for the selected post
		loadAdminArticle();	

		// Must run after loadAdminArticle, which sets the tarif that this method and fillTables
		// read.
		loadBoutiqueImage();		

		// Fill the tables
		fillTables();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	@Override
	public void onStop()
	{
		super.onStop();

		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		
		// Pairs with the helper opened in onStart; database must not be used between this point
		// and the next onStart.
		database.close();
	}

	/**
	 * The message is the prompt string, a space and the number; only the positive button places
	 * the call, through CallClickListener.
	 */
	private void showCallDialog( String no )
	{

		AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
		builder.setPositiveButton(R.string.Ok, new CallClickListener( this,no));
		builder.setNegativeButton(R.string.Cancel, new CancelClickListener(this));
		// Set up the buttons
		builder.setMessage( getString(R.string.ReservAlertTitre1)+ " " + no).setTitle(R.string.Confirmation);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * An empty title falls back to a resource string, and the text is the excerpt or, when that is
	 * empty, a resource prefix plus " : " plus the title; an empty image URL falls back to a fixed
	 * default.
	 */
	private void shareFacebook()
	{
		String fb_desc = null;

		if ( tarif.getTitle().length() > 0 )
			fb_desc = tarif.getTitle();
		else
			fb_desc = getActivity().getResources().getString(R.string.NousTrouverFBDescText2);

		String fb_app = getActivity().getResources().getString(R.string.ArticleFBText1);

		String fb_text = null;

		if ( tarif.getExcerpt().length() > 0 )
			fb_text = tarif.getExcerpt();
		else
			fb_text = getActivity().getResources().getString(R.string.NousTrouverFBDescText1) + " : " +  fb_desc;

		String fb_follow_text = getActivity().getResources().getString(R.string.NousTrouverFBFollow1);

		String fb_url = tarif.getUrl();

		String fb_image_url = Html.fromHtml(tarif.getImageUrl()).toString();
		if ( fb_image_url.length() == 0 )
			fb_image_url = "http://shop.example/wp-content/uploads/2012/02/iPhone.png";

		// The arguments map to the interface as name = app text, caption = follow text,
		// description = the built text, then link and picture.
		fbListener.shareRequested(selfFragment, fb_app, fb_follow_text, fb_text,fb_url, fb_image_url);

	}

	/**
	 * Builds the text as a resource prefix plus " : " plus the title, then passes it, the post URL
	 * and the image URL to TwAppView; the image URL travels under the key tw_image_path.
	 */
	private void shareTwitter()
	{
		String tw_title = null;

		if ( tarif.getTitle().length() > 0 )
			tw_title = tarif.getTitle();
		else
			tw_title = getActivity().getResources().getString(R.string.NousTrouverFBDescText2);

		String tw_text = getActivity().getResources().getString(R.string.NousTrouverTWDescText1) + " : " + tw_title;

		String tw_url = tarif.getUrl();

		String tw_image_path = new String();

		String tw_image_url = Html.fromHtml(tarif.getImageUrl()).toString();

		if ( tw_image_url.length() == 0 )
			tw_image_url = "http://shop.example/wp-content/uploads/2012/02/iPhone.png";

		// Get tweter view intent
		Intent twAppViewIntent = new Intent( getActivity(), TwAppView.class);

		Bundle bundle = new Bundle();
		bundle.putString("tw_text", tw_text);
		bundle.putString("tw_url", tw_url);
		bundle.putString("tw_image_path", tw_image_url);

		twAppViewIntent.putExtras(bundle);

		startActivity(twAppViewIntent);
	}

	/**
	 * The recipient extra is left empty and the image URL goes under the attachment-path key;
	 * emailContact fills the same five keys for a direct message.
	 */
	private void shareEmail()
	{

		String mail_subject = getActivity().getResources().getString(R.string.NousTrouverMailSubject);

		String mail_title = null;

		if ( tarif.getTitle().length() > 0 )
			mail_title = tarif.getTitle();
		else
			mail_title = getActivity().getResources().getString(R.string.NousTrouverFBDescText2);

		String mail_body = getActivity().getResources().getString(R.string.NousTrouverMailBody) + " : " + mail_title;

		String mail_url = tarif.getUrl();

		String mail_image_url = Html.fromHtml(tarif.getImageUrl()).toString();

		if ( mail_image_url.length() == 0 )
			mail_image_url = "http://shop.example/wp-content/uploads/2012/02/iPhone.png";


		// Get email view intent
		Intent EmailViewIntent = new Intent( getActivity(), SendEmail.class);

		Bundle bundle = new Bundle();
		bundle.putString("mail_dest", "");
		bundle.putString("mail_subject", mail_subject);
		bundle.putString("mail_image_attach_path", mail_image_url);
		bundle.putString("mail_url_in_text", mail_url);
		bundle.putString("mail_body", mail_body);

		EmailViewIntent.putExtras(bundle);

		startActivity(EmailViewIntent);
	}

	/**
	 * Addresses the post's contact mail, decoded from HTML, with the preference subject, and
	 * leaves the body, attachment and URL extras empty.
	 */
	private void emailContact()
	{
		String to = Html.fromHtml(tarif.getMailContact()).toString();

		String mail_subject = getActivity().getResources().getString(R.string.PrefMailSubject);

		// Get email view intent
		Intent EmailViewIntent = new Intent( getActivity(), SendEmail.class);

		Bundle bundle = new Bundle();
		bundle.putString("mail_dest", to);
		bundle.putString("mail_subject", mail_subject);
		bundle.putString("mail_image_attach_path", "");
		bundle.putString("mail_url_in_text", "");
		bundle.putString("mail_body", "");

		EmailViewIntent.putExtras(bundle);

		startActivity(EmailViewIntent);



	}

	/**
	 * Leaves the number empty and sends the resource text plus " : " plus the title, with the post
	 * URL under its own key.
	 */
	private void shareSms()
	{
		String mail_title = null;

		if ( tarif.getTitle().length() > 0 )
			mail_title = tarif.getTitle();
		else
			mail_title = getActivity().getResources().getString(R.string.NousTrouverFBDescText2);

		String mail_body = getActivity().getResources().getString(R.string.NousTrouverSMSBody) + " : " + mail_title;

		String mail_url = tarif.getUrl();

		// Get SMS view intent
		Intent SMSViewIntent = new Intent( getActivity(), SendSMS.class);

		Bundle bundle = new Bundle();
		bundle.putString("sms_no", "");
		bundle.putString("sms_url_in_text", mail_url);
		bundle.putString("sms_body", mail_body);

		SMSViewIntent.putExtras(bundle);

		startActivity(SMSViewIntent);

	}

	/**
	 * Splits on single spaces, upper-cases each word's first character and lower-cases the rest in
	 * the default locale, then trims the trailing space; "NOS TARIFS" gives "Nos Tarifs".
	 */
	public String capitalizeWords(String title)
	{
		String[] words=title.split(" ");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < words.length; i++) 
		{
			sb.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].toLowerCase(Locale.getDefault()).substring(1)).append(" ");
		}
		return sb.toString().trim();
	} 

}
