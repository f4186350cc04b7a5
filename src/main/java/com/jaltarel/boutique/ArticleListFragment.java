/*
 * Shows the articles of one news category, read from the local database, under a pager of
 * categories and a pager of subcategories. onStart chooses the category slug from the first admin
 * post's multi-language flag, the language resource and the sync data, then fills both pagers and
 * restores or defaults the selected indexes. onResume starts a network refresh through
 * FeedLoadTask once the last refresh is old enough, as does the refresh menu item.
 * loadCategoryImage, selectButton and loadArticles work on the subCategories, imageViews and
 * buttons lists, and they use dbHelper, so onStart must have run before they are called.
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

//-------------------------------------------------------
//Classe pour gérer la liste des articles par catégorie
//-------------------------------------------------------
public class ArticleListFragment extends ListFragment {

	/**
	 * Both listeners are the host activity, cast in onAttach; item clicks are forwarded to this
	 * one.
	 */
	FragmentCallback articleSelectedListener;
	PageListener showListener;

	ViewPager categoryPager;
	ViewPager subCategoryPager;
	/**
	 * Top-level categories match categoryIds; subCategories are the children of the category at
	 * selectedCategory.
	 */
	ArrayList<Category> categories;
	ArrayList<Category> subCategories;
	ArrayList<Article> articles;
	/**
	 * Indexes into categories and subCategories; -1 means nothing is selected yet.
	 */
	int selectedCategory;
	int selectedSubCategory;
	
	/**
	 * Replaced by a new helper on each onStart; onResume and loadArticles rely on it being set
	 * there.
	 */
	VtcDatabaseHelper dbHelper;

	ArticleAdapter articleAdapter;

	// Header
	ArrayList<ImageView> imageViews;
	/**
	 * selectButton treats each button's position in this list as its index.
	 */
	ArrayList<Button> buttons;

	// Images pour l'image loader
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in onCreate with stub, empty and error drawables, memory and disk caching, and RGB_565
	 * bitmaps at 2 bytes per pixel.
	 */
	DisplayImageOptions imageOptions;
	
	ProgressDialog progressDialog;
	
	
	ListFragment thisFragment;
	
	/**
	 * Reassigned by refreshArticles, and by onStart when the language is not French.
	 */
	DataSyncHelper session;

	/**
	 * A single slug chosen in onStart and used for both category lookups.
	 */
	String[] categoryIds;

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		// The list adapter is either the plain ArticleAdapter or the ObservableAdapter set by
		// loadArticles, and the item is fetched from whichever is installed.
		Article item = (Article) getListAdapter().getItem(position);

		articleSelectedListener.onArticleSelected(item.getId(), thisFragment, item.getSectionTitle().toString(), item.getCategoryId());
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// A Context that is not an Activity gives null, and casting null does not throw, so both
		// listeners would then be null.
		final Activity target = activity instanceof Activity ? (Activity) activity: null;
		try {
			showListener = (PageListener) target;
		} catch (ClassCastException e) {
			throw new ClassCastException(target.toString() + " must implement OnFragmentShowedListener");
		}
		try {
			articleSelectedListener = (FragmentCallback) target;
		} catch (ClassCastException e) {
			throw new ClassCastException(target.toString() + " must implement OnListArticleSelectedListener");
		}

	}

	@Override
	public void onCreate(Bundle bundle) {
		// The image options and the -1 selections are set on every creation, before super.onCreate
		// runs.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		imageOptions = builder
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		this.thisFragment = this;

		// Without this call onCreateOptionsMenu and onOptionsItemSelected are never called for
		// this fragment.
		setHasOptionsMenu(true);

		// ---------------------------
		// Header
		// ---------------------------

		imageViews = new ArrayList<ImageView>();
		buttons = new ArrayList<Button>();

		selectedCategory = -1;
		selectedSubCategory = -1;

		super.onCreate(bundle);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The menu must supply action_refresh for the refresh branch below to be reachable.
		this.getActivity().getMenuInflater().inflate(R.menu.actualites_menu, menu);
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Générer la vue
		View view = inflater.inflate(R.layout.actualite, container,false);

		return view;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
			// Returns true even with an empty back stack, so the home press is consumed either
			// way.
			if (fragmentManager.getBackStackEntryCount() > 0) {
				// Enlever le fragment et revenir au précédent
				fragmentManager.popBackStack();
			}
			return true;
		case R.id.action_refresh:
			//----------------------------
			//Rafraichir les données
			//----------------------------
			refreshArticles(this.getActivity().getApplicationContext());
			return true;
		default:
			// false lets the activity or other fragments handle items not listed here.
			return false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		((AppCompatActivity) getActivity()).getSupportActionBar().show();
		// Activer icone de l'action bar
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// A title of spaces leaves the action bar title visually blank while title display stays
		// enabled.
		this.getActivity().setTitle("                                   ");

		dbHelper  = new VtcDatabaseHelper(getActivity().getApplicationContext());
		
		
		//Récuperer le post actualites
		Post actusPost=null;
		// Only the first post returned is consulted; an empty result is treated the same as a
		// missing post.
		ArrayList<Post> actusPosts = dbHelper.getPostsByCategorySlug("%admin");
		
		if (actusPosts.size()>0)  {
			actusPost=actusPosts.get(0);
		}
		
		// Slug choice: no post, or a post whose multiLangues is 0, gives "5-actualites"; otherwise
		// the kslugActus resource is used, and for a language other than "Francais" it falls back
		// to "5-actualites" when the sync helper has no services for it.
		if (actusPost==null) {
			categoryIds = new String[] { "5-actualites" };
		} else {
			if (actusPost.getMultiLangues()==0) {
				categoryIds = new String[] { "5-actualites" };
			} else {
				categoryIds = new String[] { getResources().getString(R.string.kslugActus) };
				
				//Vérifier si on a les données actualités
				if (!getResources().getString(R.string.langue).equals("Francais")) {
					session = new DataSyncHelper(getActivity().getApplicationContext(), getActivity());
					if (!session.hasServices(categoryIds)) {
						categoryIds = new String[] { "5-actualites" };
					}
				}
			}
		}

		// Both pagers are looked up in the activity's layout, not in this fragment's view.
		categoryPager = ((ViewPager) this.getActivity().findViewById(R.id.pager_cat));
		
		//------------------------------
		//Afficher les catégories
		//------------------------------
		categories = dbHelper.getCategoriesBySlugs(0, categoryIds);
		// A selection kept from an earlier start is used while it still names a category.
		if (this.selectedCategory >= categories.size()) {
			// Example: a stored index of 3 with only 3 categories is reset here, and then the next
			// check sets it to 0; the subcategory is reset with it.
			this.selectedCategory = -1;
			this.selectedSubCategory = -1;
		}
		if (categories.size()>0 && this.selectedCategory == -1) {
			this.selectedCategory = 0;
		}
		
		// Preparer the ViewPager charger adapter pour le viewpager ---
		ImagePagerAdapter categoryAdapter = new ImagePagerAdapter(this, getActivity().getBaseContext());
		
		// Spécifier l'adapter du ViewPager
		categoryPager.setAdapter(categoryAdapter);
		
		//--------------------------
		//Afficher les sous-catégories
		//--------------------------
		if (selectedCategory>-1 ) {
			// subCategoryPager is assigned only in this branch.
			subCategoryPager = ((ViewPager) this.getActivity().findViewById(R.id.pager_sous_cat));
			subCategories = dbHelper.getCategoriesBySlugs(categories.get(selectedCategory).getId(),categoryIds);
			if (subCategories.size()>0 && this.selectedSubCategory == -1) {
				this.selectedSubCategory = 0;
			}
			
			// Preparer the ViewPager charger adapter pour le viewpager ---
			CategoryPagerAdapter subCategoryAdapter = new CategoryPagerAdapter(this,getActivity().getBaseContext());
	
			// Spécifier l'adapter du ViewPager
			subCategoryPager.setAdapter(subCategoryAdapter);
	
			// The subcategory adapter also acts as the page-change listener.
			subCategoryPager.setOnPageChangeListener(subCategoryAdapter);
		}

		if (selectedCategory>-1) {
			categoryPager.setCurrentItem(selectedCategory);
		}
		// selectedSubCategory is above -1 only when a category is selected, so subCategoryPager
		// has been assigned by this point.
		if (selectedSubCategory>-1) {
			subCategoryPager.setCurrentItem(this.selectedSubCategory);
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		//-------------------------------------------------
		//Regarder le délai depuis le dernier rafraîchissement
		//-------------------------------------------------
		String lastRefresh = dbHelper.getLastRefresh();
		// A null date means no refresh has been recorded yet, and no automatic refresh starts.
		if (lastRefresh!=null) {
			DateUtils dateutils = new DateUtils();
			Calendar refreshDate = dateutils.parseDate("yyyy-MM-dd+HH:mm:ss",lastRefresh);
			Calendar now = Calendar.getInstance();
			// Since the test is >=, a gap exactly equal to the delay already triggers the refresh.
			long nbMinutes = dateutils.minutesBetween(refreshDate, now);
			Log.d("REFRESH","DEPUIS EN MIN=" + nbMinutes);
			// nbMinutes counts minutes. A refresh starts once it reaches
			// AppConfig.resyncDelayMinutes.
			if (nbMinutes>=AppConfig.resyncDelayMinutes) {
				
				refreshArticles(this.getActivity().getApplicationContext());
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	private void refreshArticles(Context context) {
		//------------------------------------------------
		// Rafraichissement des données
		//------------------------------------------------
		session = new DataSyncHelper(context, this.getActivity());

		progressDialog = new ProgressDialog(this.getActivity());
		// Not cancelable, so the dialog stays until code dismisses it; FeedLoadTask receives this
		// fragment, which holds the dialog in progressDialog.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.EnCours));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.getWindow().setGravity(Gravity.BOTTOM);

		progressDialog.show();

		String refreshDate = session.getLastSyncDate();
		
		//Recuperer le channel id
		String channelId= com.urbanairship.UAirship.shared().getPushManager().getChannelId();
		if (channelId==null) {
			// String.format prints a null argument as "null", so an empty string is substituted
			// for the token.
			channelId="";
		}
		
		// %1$s takes the last sync date and %2$s the channel id.
		String url = String	.format(AppConfig.baseUrl + "/api/extraction/extraction_get_category_index?refreshdate=%1$s&token=%2$s&device=android&thumbnail_size=thumbnail&custom_fields=datedeb,heuredeb,minutedeb,datefin,heurefin,minutefin,jours,ordreslugcat1,ordrecat1,ordreslugcat2,ordrecat2,ordreslugcat3,ordrecat3,relachedeb,relachefin,inscription,visuel,heureservicemidi,minuteservicemidi,dureemidi,joursmidi,heureservicesoir,minuteservicesoir,dureesoir,jourssoir,datedebfermeture,datefinfermeture,adrappli2,typecuisine,jourhorairetext,presentation,adresse,acces,paiement,lati,longi,telreserv,telcontact,mailreserv,mailcontact,villes,villeszone2,villeszone3,panierpossible,nouveau,fidelite,prix,platjourdate,platjourmidisoir,formule,supp1,supp2,supp3,issupp1,issupp2,issupp3,prixdansformule,titredetailplus,detailplus,forfait,mad,desctarif,acptepercent,intervalleresa,delailivraison,applipayerparcarte,applipayerabord,heureservicemidi2,minuteservicemidi2,dureemidi2,joursmidi2,heureservicesoir2,minuteservicesoir2,dureesoir2,heureservicemidi3,minuteservicemidi3,dureemidi3,joursmidi3,heureservicesoir3,minuteservicesoir3,dureesoir3,heureservicemidi4,minuteservicemidi4,dureemidi4,joursmidi4,heureservicesoir4,minuteservicesoir4,dureesoir4,heureservicemidi5,minuteservicemidi5,dureemidi5,joursmidi5,heureservicesoir5,minuteservicesoir5,dureesoir5,heureservicemidi6,minuteservicemidi6,dureemidi6,joursmidi6,heureservicesoir6,minuteservicesoir6,dureesoir6,heureservicemidi7,minuteservicemidi7,dureemidi7,joursmidi7,heureservicesoir7,minuteservicesoir7,dureesoir7",refreshDate,channelId);
		new FeedLoadTask(this).execute(new String[] { url });
	}

	/**
	 * index selects the subcategory's data and pos selects the image view slot, so the two may
	 * differ.
	 */
	void loadCategoryImage(final int index,final int pos) {
		ImageView imageView = imageViews.get(pos);

		Log.d("CATIMAGE1",subCategories.get(index).getImageUrl().toString());
		
		Log.d("CATIMAGE","drawable://2130837785");
		
		if (subCategories.get(index).getImageUrl().toString().equalsIgnoreCase("null") || subCategories.get(index).getImageUrl().toString().startsWith("bundle://")) {
			this.imageLoader.displayImage("drawable://2130837785",imageView,imageOptions, new CategoryLoadListener(this));
		} else {
			this.imageLoader.displayImage(subCategories.get(index).getImageUrl().toString(),imageView,imageOptions,new ArticleCategoryImageListener(this));		
		}
		
	}

	/**
	 * Precondition: button should be buttons.get(selectedPos); every other entry in the list gets
	 * the unselected background, and text stays white in both states.
	 */
	void selectButton(Button button, int selectedPos) {
		button.setBackgroundResource(R.drawable.bouton_choix_select);
		button.setTextColor(Color.WHITE); 

		int pos = 0;
		for (Button b : buttons) {
			if (pos != selectedPos) {

				b.setBackgroundResource(R.drawable.bouton_choix);

				b.setTextColor(Color.WHITE);
			}
			pos++;
		}
	}

	void loadArticles(Category category) {
		articles = new ArrayList<Article>();
		articles = dbHelper.getCategoryArticles(category.getId());
		
		// ArticleAdapter reads this.articles, so the field must hold the new list before the
		// adapter is used.
		articleAdapter = new ArticleAdapter(this,getActivity().getBaseContext(),R.layout.actualite_list_item,articles);

        ArticleSectionTitleProvider tp = new ArticleSectionTitleProvider(this);
        ObservableAdapter hfp =new ObservableAdapter(getActivity().getBaseContext(),articleAdapter, R.layout.article_section_header,R.id.header_titre_article_list,tp);
        
        int count = dbHelper.countDistinctTitles(category.getId());
        // Section headers appear only with more than one distinct title; with exactly 1 the plain
        // adapter is installed and no header rows are shown.
        if (dbHelper.countDistinctTitles(category.getId())>1) {
        	setListAdapter(hfp);
        } else {
        	setListAdapter(articleAdapter);
        }
        
        
	}


}
