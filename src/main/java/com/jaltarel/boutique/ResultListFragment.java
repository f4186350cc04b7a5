/*
 * Shows a two-level category browser above a list of articles. onStart reads the top-level
 * categories for the slugs passed in the arguments and installs a category pager with a circle
 * indicator. When a category is selected, it also installs a sub category pager. The pager
 * adapters then write back the selected indexes and call loadArticles on this fragment.
 * loadArticles fills the list from the database, and updatePageInfo reads saved request parameters
 * and the page numbers of the current selection. The host activity must implement the three
 * listener interfaces checked in onAttach, and tapped articles are passed to it.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ResultListFragment extends ListFragment implements OnScrollListener { 
	
    OnArticleSelectedListener articleListener;
	OnPaymentSelectedListener paymentListener;
	ResultListShownListener shownListener;
	
	/**
	 * A single ImageLoader shared through this static field by the adapters and the image
	 * listeners.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;

	ViewPager categoryPager;
	ViewPager subCategoryPager;
	
	/**
	 * categories holds the top-level list read in onStart; subCategories is replaced each time a
	 * category is selected, and both are indexed by the two index fields below.
	 */
	ArrayList<Category> categories;
	ArrayList<Category> subCategories;
	
	/**
	 * Set to this in onCreate; the pager adapter reaches the activity through it, and it is passed
	 * to the host on article selection.
	 */
	ListFragment fragment;
	
	int currentPage;
	int pageCount;
	String departureText;
	String arrivalText;
	String departureDate;
	String address;
	String phone;
	String email;
	String customerNumber;
	String paymentMode;
	String personCount;
	double departureLatitude;
	double departureLongitude;
	double arrivalLatitude;
	double arrivalLongitude;
	String vehicleCategory;
	String vehicleTypeSlug;
	String lastName;
	String zipCode;
	String firstName;
	
	/**
	 * -1 means nothing is selected; onCreate sets both to -1, onStart and the pager adapters
	 * change them, and their values survive a stop and restart.
	 */
	int categoryIndex;
	int subCategoryIndex;
	
	VtcDatabaseHelper database;
	
	ResultListAdapter adapter;
	ArrayList<Article> items;
	
	/**
	 * Taken from the "categorySlugArrayParam" argument; stays null when the fragment has no
	 * arguments.
	 */
	String[] categorySlugs;
	/**
	 * Number of rows before the end at which an idle scroll counts as reaching the bottom; 0 means
	 * the last row itself.
	 */
	int scrollThreshold = 0;

	View footerView;
	/**
	 * Indexed by category page position and filled by ResultCategoryPagerAdapter.instantiateItem;
	 * each image's tag is its Category.
	 */
	ArrayList<ImageView> categoryImages;
	ArrayList<Button> choiceButtons;

	PageIndicator pageIndicator;
	
	/**
	 * Shows the image of the sub category at position on the category page at imageIndex, using
	 * the same URL test and fallback drawable as the category pager.
	 */
	void loadSubCategoryImage(int position, int imageIndex) {
		ImageView image = categoryImages.get(imageIndex);
		Log.d("CATIMAGE1", subCategories.get(position).getImageUrl().toString());
		Log.d("CATIMAGE", "drawable://2130837785");
		if (!subCategories.get(position).getImageUrl().toString().equalsIgnoreCase("null")
				&& !subCategories.get(position).getImageUrl().toString().startsWith("bundle://")) {
			imageLoader.displayImage(subCategories.get(position).getImageUrl().toString(), image, displayOptions, new ResultImageErrorListener(this));
		} else {
			// Fallback image when the sub category has no usable image URL
			imageLoader.displayImage("drawable://2130837785", image, displayOptions, new ResultLoadingStartListener(this));
		}
	}
	
	/**
	 * Gives button the selected look and resets every other entry of choiceButtons by index; for
	 * example, with position 2 of 3, entries 0 and 1 are reset and entry 2 is left alone.
	 */
	void highlightButton(Button button, int position) {
		button.setBackgroundResource(R.drawable.bouton_choix_select);
		button.setTextColor(Color.WHITE);
		int index = 0;
		for (Button choiceButton : choiceButtons) {
			if (index != position) {
				choiceButton.setBackgroundResource(R.drawable.bouton_choix);
				choiceButton.setTextColor(Color.WHITE);
			}
			index++;
		}
	}
	
	/**
	 * Replaces the list contents with the articles of category, read from the database.
	 */
	void loadArticles(Category category) {
		items = new ArrayList<Article>();
		items = database.getArticlesWithDetails(category.getId());
		adapter = new ResultListAdapter(this, getActivity().getBaseContext(), R.layout.resultat_list_item, items);
		// The section adapter wraps the plain adapter and gets its header labels from the title
		// provider.
		ResultArticleTitleProvider titleProvider = new ResultArticleTitleProvider(this);
		ObservableAdapter<Article> sectionAdapter = new ObservableAdapter<Article>(getActivity().getBaseContext(), adapter,
				R.layout.article_section_header, R.id.header_titre_article_list, titleProvider);
		// footerView is created in onStart, so onStart must have run before articles are loaded.
		getListView().addFooterView(footerView);
		database.countDistinctTitles(category.getId());
		// Headers are only shown when the articles fall into more than one section
		if (database.countDistinctTitles(category.getId()) > 1) {
			setListAdapter(sectionAdapter);
		} else {
			setListAdapter(adapter);
		}
		// Idle scroll states are checked in onScrollStateChanged against the end of the list.
		getListView().setOnScrollListener(this);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// activity stays null when the context is not an Activity; a null reference passes all
		// three casts below and leaves the listeners null.
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			shownListener = (ResultListShownListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentShowedListener");
		}
		
		try {
			this.articleListener = (OnArticleSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnListArticleSelectedListener");
		}
		
		try {
			this.paymentListener = (OnPaymentSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnVTCPaiementSelectedListener");
		} 
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Images show a stub while loading and separate drawables for empty URIs and failures.
		// They are cached in memory and on disk, and they are decoded as RGB_565 at 2 bytes per
		// pixel with no alpha.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		

		fragment = this;
		
		setHasOptionsMenu(true);
		
		categoryImages = new ArrayList<ImageView>();
		choiceButtons = new ArrayList<Button>();

		// Because onCreate runs once per instance, these start at -1 only once; onStart then picks
		// the first category, and later indexes survive stop and start.
		categoryIndex = -1;
		subCategoryIndex = -1;
		
		Bundle arguments = this.getArguments();
		if (arguments != null) 
		{
			categorySlugs = arguments.getStringArray("categorySlugArrayParam");
		}	 
		
        super.onCreate(savedInstanceState);
	}
	
	/**
	 * Inflates the result list menu with the activity's inflater rather than the one passed in.
	 */
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		MenuInflater menuInflater = this.getActivity().getMenuInflater();
	    menuInflater.inflate(R.menu.resultatlist_menu, menu);

	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
        return inflater.inflate(R.layout.resultatlist,container,false);
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
        	// Refresh is consumed and does nothing else.
        	case R.id.action_refresh:
                return true;
        	// Up navigation pops the fragment back stack only when it has entries; the tap is
        	// consumed either way.
        	case android.R.id.home:
        		FragmentManager fm = this.getActivity().getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {  
                    fm.popBackStack();
                } 
                return true;
             
            default:
                // Returning false leaves the item to the activity or other fragments.
                return false;
        }
    }
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		   if(scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
		        // With 10 rows and a threshold of 0, the test passes once row 9 is visible.
		        if(view.getLastVisiblePosition() >= view.getCount() - 1 - scrollThreshold) {
		        }
		    }
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
	
	@Override
	public void onPause() {
	     super.onPause();
	}

	@Override
	public void onResume() {
	     super.onResume();
	}

	public void updatePageInfo()
	{
		 // Reset first, so both stay 0 when no index is selected.
		 currentPage= 0;
		 pageCount = 0;
		 
		 
		 // When no parameters are saved, the text and coordinate fields keep their previous
		 // values.
		 RefreshParam param = database.findRefreshParam();
	        if(param!=null)
	        {
	        	departureText = param.getTextDep();
	        	arrivalText = param.getTextDest();
				departureDate = param.getDateDep();
				
				address = param.getAddress();
				phone = param.getTel();
				email = param.getEmail();
				customerNumber = param.getNumCli();	
				paymentMode = param.getMoyenPaiement();
				personCount = param.getNbPersonnes();
				
				// Double.parseDouble throws on null or non numeric coordinates, which aborts the rest
				// of this method.
				departureLatitude = Double.parseDouble(param.getLatDep());
				departureLongitude = Double.parseDouble(param.getLongDep());
				arrivalLatitude = Double.parseDouble(param.getLatArr());
				arrivalLongitude = Double.parseDouble(param.getLongArr());
				
				vehicleCategory = param.getSlugCatTypeVehicule();
				lastName = param.getLastName();
				zipCode = param.getZipCode();
				firstName = param.getFirstName();
				// Receives the same slug as vehicleCategory.
				vehicleTypeSlug = param.getSlugCatTypeVehicule();
	        }
	        
	        Log.d("currentSousCatPosition", "="+subCategoryIndex);
	        Log.d("currentCatPosition", "="+categoryIndex);
	        
	        // The sub category pages take priority. With both indexes at -1, no page is counted.
	        if(subCategoryIndex > -1)
	        {
		        // The selected sub category's page numbers take the place of the category's.
		        currentPage = subCategories.get(subCategoryIndex).getNoPageCourante();
		        pageCount = subCategories.get(subCategoryIndex).getNbPages();
	        }
	        else if(categoryIndex > -1)
	        {
	        	currentPage = categories.get(categoryIndex).getNoPageCourante();
		        pageCount = categories.get(categoryIndex).getNbPages();
	        }
	        
	        Log.d("Page Courante", "="+currentPage);
	        Log.d("NB PAGES", "="+pageCount);
	        
	        // The footer is hidden whatever the page numbers are.
	        footerView.setVisibility(View.INVISIBLE);
	}
	
	@Override
    public void onStart() {
        super.onStart();
        
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().show();
		((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
		((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// A title made only of spaces blanks the title until the category pager sets the selected
		// category's name.
		this.getActivity().setTitle("                                                                ");
        
		// A new helper is opened on every start and closed in onStop, so database calls only work
		// between the two.
		database = new VtcDatabaseHelper(this.getActivity().getApplicationContext());
        categoryPager = (ViewPager) this.getActivity().findViewById(R.id.pager_cat);
        
        // Top-level categories are read with 0 as the parent id.
        categories = database.getCategoriesBySlugs(0, categorySlugs);
        // A selection kept from an earlier start is used while it still names a category.
        if(categoryIndex >= categories.size())
        {
        	categoryIndex = -1;
        	subCategoryIndex = -1;
        }
        
        // An empty category list leaves categoryIndex at -1, so no sub category pager is set up.
        if(categories.size() > 0 && categoryIndex == -1)
        {	
        	categoryIndex = 0;
        }
        
        ResultCategoryPagerAdapter categoryAdapter = new ResultCategoryPagerAdapter(this, this.getActivity().getBaseContext());
        
        categoryPager.setAdapter(categoryAdapter);

        pageIndicator = (CirclePageIndicator)this.getActivity().findViewById(R.id.indicator);
        
        pageIndicator.setViewPager(categoryPager);
        // Swipes reach the adapter's onPageSelected through the indicator, which takes the page
        // listener in place of the pager.
        pageIndicator.setOnPageChangeListener(categoryAdapter);
        
        if(categoryIndex > -1)
        {	
        	// Looked up only when a category is selected; the later setCurrentItem is guarded by
        	// subCategoryIndex, which is -1 whenever this block is skipped.
        	subCategoryPager = (ViewPager) this.getActivity().findViewById(R.id.pager_sous_cat);  
        	subCategories = database.getCategoriesBySlugs(categories.get(categoryIndex).getId(), categorySlugs);
        	
        	// The first sub category is chosen only when none was selected before.
        	if(subCategories.size() > 0 && subCategoryIndex == -1)
            {	
        		subCategoryIndex = 0;
            }
            
        	SubCategoryPagerAdapter subCategoryAdapter = new SubCategoryPagerAdapter(this, this.getActivity().getBaseContext());
            
        	subCategoryPager.setAdapter(subCategoryAdapter);
            subCategoryPager.setOnPageChangeListener(subCategoryAdapter);
            
        }
        
        if(categoryIndex > -1)
        	categoryPager.setCurrentItem(categoryIndex);
        
        if(subCategoryIndex > -1)
        	subCategoryPager.setCurrentItem(subCategoryIndex);
        
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        // Inflated without a parent; updatePageInfo hides it and loadArticles adds it to the list.
        footerView = inflater.inflate(R.layout.resultatlist_footer, null);
        
        updatePageInfo();
    }	
	
	@Override
    public void onStop() {
        super.onStop();
        
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        
        // Closes the helper opened in onStart; the next start opens a new one.
        database.close();
    }
		
	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
    {
    	// getItem goes through whichever adapter is set; the host receives the article's id, this
    	// fragment, its title and its post id.
    	Article item = (Article)this.getListAdapter().getItem(position);
    	articleListener.onArticleSelected(item.getId(), fragment, item.getTitle().toString(), item.getPostId());
    }

}
