/*
 * Shows gallery articles in a list, chosen through two swipeable pagers of categories and
 * sub-categories read from a local database. Each onStart reopens the database, settles the
 * gallery root slug, loads the top-level categories and the selected one's sub-categories minus
 * video ones, installs the pager adapters and restores the kept positions; onStop closes the
 * database again. selectDisplay fills the list for one category, and a row click goes to the host
 * activity's photo or video callback. onResume and the refresh menu item run GalleryFeedLoadTask
 * against the server.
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
import java.util.Iterator;

public class GalleryFragment extends ListFragment {

    /**
     * Non-cancellable spinner shown during a refresh; refreshMedia builds a new one each time it
     * runs.
     */
    ProgressDialog progressDialog;
    /**
     * Created in refreshMedia, and also in onStart when the localized gallery slug must be checked
     * for services.
     */
    DataSyncHelper apiClient;

    /**
     * One loader shared by every instance; MediaListAdapter also loads its row thumbnails through
     * it.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built in onCreate and reused for category images and list thumbnails.
     */
    DisplayImageOptions displayOptions;

    /**
     * Host activity, cast to this interface in onAttach.
     */
    GalleryShownListener listener;

    /**
     * Set to this in onCreate and passed to the photo and video callbacks as the originating
     * fragment.
     */
    ListFragment self;

    /**
     * Stuff used to deal with sliding catégories
     */
    ViewPager pagerCategories;
    ViewPager pagerSubCategories;
    /**
     * Top-level categories, those under parent id 0 whose slugs match categorySlugs.
     */
    ArrayList<Category> categories;
    /**
     * Children of the selected category, with video sub-categories already removed.
     */
    ArrayList<Category> subCategories;
    /**
     * -1 means no selection; the value is kept across later onStart calls because onCreate is the
     * only place that sets it to -1 without checking.
     */
    int selectedCategoryIndex;
    int selectedSubCategoryIndex;
    /**
     * Opened fresh in every onStart and closed in onStop, so it is only usable between those two
     * calls.
     */
    VtcDatabaseHelper database;
    /**
     * Always a single slug, either the localized gallery slug or "99-galerie".
     */
    String[] categorySlugs;

    /**
     * Created empty in onCreate; selectSubCategory indexes imageViews by its target argument and
     * setButtonSelected walks buttons by position.
     */
    ArrayList<ImageView> imageViews;
    ArrayList<Button> buttons;
    /**
     * Stuff used to deal with the article listView
     */
    ArrayList<Article> mediaItems;
    /**
     * Holds the article list currently given to the list; selectDisplay replaces it for each
     * category.
     */
    MediaListAdapter mediaAdapter;

    /**
     * Both listeners are the host activity, cast in onAttach.
     */
    OnListPhotoSelectedListener photoListener;
    OnListVideoSelectedListener videoListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates the layout; the pagers are looked up through the activity in onStart, once
        // this view is attached.
        return inflater.inflate(R.layout.media, container, false);
    }

    /**
     * Loads the image of subCategories[pos] into imageViews[target]; both must be valid indexes or
     * the get calls throw IndexOutOfBoundsException.
     */
    void selectSubCategory(int pos,int target){
        ImageView imageView = imageViews.get(target);

        // Categories without a usable image get the bundled placeholder
        if (this.subCategories.get(pos).getImageUrl().toString().equalsIgnoreCase("null") || this.subCategories.get(pos).getImageUrl().toString().startsWith("bundle://")) {
            this.imageLoader.displayImage("drawable://2130837785", imageView, this.displayOptions, new PlaceholderImageListener(this));
        } else {

            // Any other URL is fetched remotely, and failures are routed to ImageErrorListener.
            this.imageLoader.displayImage(this.subCategories.get(pos).getImageUrl().toString(), imageView, this.displayOptions, new ImageErrorListener(this));
        }
    }
    /**
     * Shows a blocking spinner, then builds the category-index request from the last sync date and
     * the push channel id and hands it to GalleryFeedLoadTask.
     */
    private void refreshMedia(Context context){

        apiClient = new DataSyncHelper(context, getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.EnCours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);

        // The spinner sits at the bottom of the screen rather than in the centre.
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
        progressDialog.show();
        // Becomes the refreshdate parameter of the request.
        String lastRefresh = apiClient.getLastSyncDate();

        String token = com.urbanairship.UAirship.shared().getPushManager().getChannelId();
        String tokenString = token;
        // Without this, String.format would write the text "null" into the token parameter while
        // the push channel is not yet assigned.
        if (token == null) {
            tokenString = "";
        }

        GalleryFeedLoadTask feedLoadTask = new GalleryFeedLoadTask(this);
        // %1$s takes the last sync date and %2$s the token; the custom_fields list names the extra
        // post fields asked for in the response.
        feedLoadTask.execute(
                String.format(AppConfig.baseUrl + "/api/extraction/extraction_get_category_index?refreshdate=%1$s&token=%2$s&device=android&thumbnail_size=thumbnail&custom_fields=datedeb,heuredeb,minutedeb,datefin,heurefin,minutefin,jours,ordreslugcat1,ordrecat1,ordreslugcat2,ordrecat2,ordreslugcat3,ordrecat3,relachedeb,relachefin,inscription,visuel,heureservicemidi,minuteservicemidi,dureemidi,joursmidi,heureservicesoir,minuteservicesoir,dureesoir,jourssoir,datedebfermeture,datefinfermeture,adrappli2,typecuisine,jourhorairetext,presentation,adresse,acces,paiement,lati,longi,telreserv,telcontact,mailreserv,mailcontact,villes,villeszone2,villeszone3,panierpossible,nouveau,fidelite,prix,platjourdate,platjourmidisoir,formule,supp1,supp2,supp3,issupp1,issupp2,issupp3,prixdansformule,titredetailplus,detailplus,forfait,mad,desctarif,acptepercent,intervalleresa,delailivraison,applipayerparcarte,applipayerabord,heureservicemidi2,minuteservicemidi2,dureemidi2,joursmidi2,heureservicesoir2,minuteservicesoir2,dureesoir2,heureservicemidi3,minuteservicemidi3,dureemidi3,joursmidi3,heureservicesoir3,minuteservicesoir3,dureesoir3,heureservicemidi4,minuteservicemidi4,dureemidi4,joursmidi4,heureservicesoir4,minuteservicesoir4,dureesoir4,heureservicemidi5,minuteservicemidi5,dureemidi5,joursmidi5,heureservicesoir5,minuteservicesoir5,dureesoir5,heureservicemidi6,minuteservicemidi6,dureemidi6,joursmidi6,heureservicesoir6,minuteservicesoir6,dureesoir6,heureservicemidi7,minuteservicemidi7,dureemidi7,joursmidi7,heureservicesoir7,minuteservicesoir7,dureesoir7",
                        lastRefresh, tokenString));
    }

    /**
     * Gives currently_selected the selected background and resets every other button; for example
     * with buttons [A, B, C] and pos 1, A and C get bouton_choix while B keeps
     * bouton_choix_select, and all keep white text.
     */
    void setButtonSelected(Button currently_selected,int pos){
        currently_selected.setBackgroundResource(R.drawable.bouton_choix_select);
        currently_selected.setTextColor(Color.WHITE);
        int i = 0;
        for(Button b: buttons){
            if(i != pos){
                b.setBackgroundResource(R.drawable.bouton_choix);
                b.setTextColor(Color.WHITE);
            }
            i++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Stub, empty and error drawables cover loading, missing URIs and failures; RGB_565 halves
        // bitmap memory compared with ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        self = this;
        setHasOptionsMenu(true);
        imageViews = new ArrayList<ImageView>();
        buttons = new ArrayList<Button>();
        // -1 marks no selection yet; onStart turns it into 0 once categories exist.
        selectedCategoryIndex= -1;
        selectedSubCategoryIndex= -1;
        super.onCreate(savedInstanceState);

    }

    /**
     * Loads the category's articles from the database, wraps them in MediaListAdapter, and picks
     * between that adapter and the section-header adapter built on it.
     */
    void selectDisplay(Category category){

        mediaItems = new ArrayList<Article>();
        // MediaListAdapter.getView reads this field rather than its own list, so it must hold the
        // same list passed to the adapter below.
        this.mediaItems = database.getCategoryArticles(category.getId());

        mediaAdapter = new MediaListAdapter(this,this.getActivity().getBaseContext(), R.layout.media_list_item, this.mediaItems);

        ArticleTitleProvider headerTitleProvider = new ArticleTitleProvider(this);
        // Section headers take their text from ArticleTitleProvider, that is each article's
        // category slug.
        ObservableAdapter<Article> alphaAdapter = new ObservableAdapter<Article>(this.getActivity().getBaseContext(), mediaAdapter, R.layout.article_section_header, R.id.header_titre_article_list, headerTitleProvider);
        // Section headers are only shown when there is more than one title
        if(database.countDistinctTitles(category.getId())>1) {

            this.setListAdapter(alphaAdapter);

        }else{

            this.setListAdapter(mediaAdapter);
        }


    }
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // The item comes from whichever adapter selectDisplay installed.
        Article art = (Article) this.getListAdapter().getItem(position);
        // The localized photo slug or the default "99-1-photo" go to the photo callback; every
        // other slug goes to the video callback.
        if(art.getCategorySlug().toString().equals(this.getResources().getString(R.string.kslugGaleriePhoto)) || art.getCategorySlug().toString().equals("99-1-photo")) {
            this.photoListener.onPhotoListItemSelected(art.getId(), self, art.getCategorySlug().toString(),art.getCategoryId());

        }else{
            this.videoListener.onVideoListItemSelected(art.getId(), self, art.getCategorySlug().toString(),art.getCategoryId());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = null;
        if (context instanceof Activity){
            activity = (Activity) context;
        }

        // This makes sure that the container activity has implemented
        // the callback interface.
        try {
            this.listener = (GalleryShownListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentShowedListener");
        }
        try {
            this.photoListener = (OnListPhotoSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnListPhotoSelectedListener");
        }

        try {
            this.videoListener = (OnListVideoSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnListVideoSelectedListener");
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is a run of spaces, so the bar shows no title text.
        getActivity().setTitle("                                   ");

        // Paired with database.close() in onStop.
        database = new VtcDatabaseHelper(getActivity().getApplicationContext());

        Post adminPost = null;
        String adminSlug = "%admin";
        // The first post found under the admin slug decides how the gallery slug is chosen.
        ArrayList<Post> posts = database.getPostsByCategorySlug(adminSlug);
        if(posts.size()>0){
            adminPost = posts.get(0);
        }

        // Fall back to the default gallery slug when the localized one is not available
        if(adminPost != null){
            // A multiLangues value of 0 forces the default slug; otherwise the localized slug is
            // used, and outside French it is kept only if hasServices confirms it, e.g. an English
            // build whose slug has no services falls back to "99-galerie".
            if(adminPost.getMultiLangues()==0){
                categorySlugs =  new String[]{"99-galerie"};
            }else{
                categorySlugs = new String[]{getResources().getString(R.string.kslugGalerie)};
                if(!this.getResources().getString(R.string.langue).equals("Francais")) {
                         apiClient = new DataSyncHelper(getActivity().getApplicationContext(), getActivity());
                        if(!apiClient.hasServices(categorySlugs)){
                            categorySlugs =  new String[]{"99-galerie"};
                        }
                     }
            }
        } else{
            categorySlugs = new String[]{"99-galerie"};
        }

        this.pagerCategories = (ViewPager) getActivity().findViewById(R.id.pager_cat);

        // Parent id 0 selects the top-level categories.
        this.categories = database.getCategoriesBySlugs(0, this.categorySlugs);
        // A selection kept from an earlier start is used while it still names a category.
        if (this.selectedCategoryIndex >= this.categories.size()) {
            this.selectedCategoryIndex = -1;
            this.selectedSubCategoryIndex = -1;
        }
        // Without a kept selection the first category is chosen.
        if (this.categories.size() > 0) {
            if (this.selectedCategoryIndex == -1) {
                this.selectedCategoryIndex = 0;
            }
        }

        // Built after categories is filled because the adapter receives this fragment.
        GalleryCategoryPagerAdapter adapter = new GalleryCategoryPagerAdapter(this, this.getActivity().getBaseContext());
        this.pagerCategories.setAdapter(adapter);

        if (selectedCategoryIndex > -1) {

            // The sub-category pager is only looked up when a category is selected; the reset
            // above keeps selectedSubCategoryIndex at -1 whenever no category is, so the later
            // setCurrentItem on this pager is not reached without it.
            this.pagerSubCategories = (ViewPager) getActivity().findViewById(R.id.pager_sous_cat);
            // Sub-categories are the children of the selected category, filtered by the same
            // slugs.
            this.subCategories = database.getCategoriesBySlugs(this.categories.get(selectedCategoryIndex).getId(), this.categorySlugs);


            // Video sub-categories are not listed in the photo gallery
            Iterator<Category> iterator = this.subCategories.iterator();
            while (iterator.hasNext()) {
                Category c = iterator.next();

                if (c.getSlug().equals(getResources().getString(R.string.kslugGalerieVideo)) || c.getSlug().equals("99-2-video")) {
                       // Removing through the iterator avoids the ConcurrentModificationException
                       // that removing from the list inside this loop would raise.
                       iterator.remove();
                }
            }




            // A kept sub-category position survives; otherwise the first one is chosen.
            if (this.subCategories.size() >0 && selectedSubCategoryIndex == -1) {
                selectedSubCategoryIndex = 0;
            }

            SubCatPagerAdapter adapter2 = new SubCatPagerAdapter(this, this.getActivity().getBaseContext());
            this.pagerSubCategories.setAdapter(adapter2);
            // The same adapter also reacts to page changes of the sub-category pager.
            this.pagerSubCategories.setOnPageChangeListener(adapter2);
        }

        if (selectedCategoryIndex > -1) {

            // Restores the pager positions after the adapters are in place.
            this.pagerCategories.setCurrentItem(this.selectedCategoryIndex);

        }

        if (selectedSubCategoryIndex > -1) {

            this.pagerSubCategories.setCurrentItem(this.selectedSubCategoryIndex);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // The menu is inflated with the activity's inflater rather than the one passed in.
        MenuInflater newInflater = getActivity().getMenuInflater();
        newInflater.inflate(R.menu.media_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle menu item selection
        switch (item.getItemId()) {


            case android.R.id.home:

                // Up pops the back stack only when it has an entry; the item is reported handled
                // either way.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                }

                return true;
            case R.id.action_refresh:

                // Manual refresh runs regardless of how recent the last one was.
                this.refreshMedia(this.getActivity().getApplicationContext());

                return true;

            default:
                // Returning false lets other handlers process items this fragment does not know.
                return false;

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Uses the database opened in onStart, which Android runs before onResume.
        String lastRefresh = this.database.getLastRefresh();
        // With no stored refresh date no automatic refresh happens.
        if(lastRefresh != null){
            DateUtils dateUtils = new DateUtils();
            Calendar lastRefreshCal = dateUtils.parseDate("yyyy-MM-dd+HH:mm:ss",lastRefresh);
            // For example a refresh 45 minutes old reloads when resyncDelayMinutes is 30, but not
            // when it is 60.
            long minutes = dateUtils.minutesBetween(lastRefreshCal,Calendar.getInstance());
            Log.d("REFRESH", "DEPUIS EN MIN="+minutes);
            if(minutes >= AppConfig.resyncDelayMinutes){
                this.refreshMedia(this.getActivity().getApplicationContext());
            }
        }

    }
    @Override
    public void onStop() {
        super.onStop();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Closed here; the next onStart opens a new helper.
        database.close();

    }


}
