/*
 * Lists the visual items of one post, read from the local database, and opens VideoPlayer on the
 * clicked item's URL. onCreate builds the image options; onActivityCreated reads the post_id
 * argument, opens the database helper and installs a VideoListAdapter, which reads rows from this
 * fragment's videos field and uses its imageLoader and imageOptions. onStart and onStop turn the
 * action bar's up arrow on and off, and onStop closes the helper.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoListFragment extends ListFragment {
    VideoListAdapter adapter; 
    /**
     * Rows are read from this list by both VideoListAdapter and onListItemClick.
     */
    ArrayList<VisuelItem> videos;

    VtcDatabaseHelper dbHelper;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;

    /**
     * Stays -1 when there are no arguments, and is passed as is to getVisuels.
     */
    int postId = -1;
    int selectedIndex = -1;
    ListFragment fragmentRef;
	VideoListShownListener  listener;
	
	public VideoListFragment() {
		
	}
	
	

	@Override
    public void onListItemClick(ListView l, View v, int position, long id) {
       VisuelItem item = (VisuelItem)getListAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), VideoPlayer.class);
        Bundle args = new Bundle();
        // Clicked positions index directly into videos, the list the installed adapter was built
        // from; VideoPlayer receives the URL under the "video_url" key.
        args.putString("video_url",videos.get(position).getUrl().toString());
        intent.putExtras(args);
        this.startActivity(intent);
	}
    

    

    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Replaced by the database result a few lines below.
        videos = new ArrayList<VisuelItem>();
        
		Bundle args = getArguments();
		if(args != null) {
			// Bundle.getInt returns 0 for a missing key, so arguments without post_id give 0, not
			// -1.
			this.postId = args.getInt("post_id");
		}
		
		dbHelper  = new VtcDatabaseHelper(getActivity().getApplicationContext());
        videos = dbHelper.getVisuels(postId);
        // The adapter needs videos assigned first and imageOptions from onCreate, which runs
        // earlier in the lifecycle.
        adapter = new VideoListAdapter(this,getActivity().getBaseContext(),R.layout.video_list_item,videos);

        VideoTitleProvider tp = new VideoTitleProvider(this);
        ObservableAdapter hfp =new ObservableAdapter(getActivity().getBaseContext(),adapter,R.layout.video_section_header,R.id.header_titre,tp);
        
        setListAdapter(adapter);
       
    }
 
 
   

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A non-Activity Context gives null, and casting null does not throw, so listener would
        // then be null.
        final Activity target = activity instanceof Activity ? (Activity)activity : null;
        try {
            listener = (VideoListShownListener) target;
        } catch (ClassCastException e) {
            throw new ClassCastException(target.toString() + " must implement OnFragmentShowedListener");
        }
    }
	
	@Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    	
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		imageOptions = builder.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true);
        fragmentRef = this;
        
        
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//Changer le texte (titre)
        Resources res = this.getActivity().getResources();
        // Each 255 formats as "ff", giving "#ffffff", which is white.
        String colorText = String.format("#%02x%02x%02x", 255,255,255);
        String newText=res.getString(R.string.VideoTitre1);
        String updatedText = "<font color='" + colorText + "'>" + newText + "</font>";   
        // Html.fromHtml turns the font tag into styled text, so the activity title shows in that
        // color.
        this.getActivity().setTitle(Html.fromHtml(updatedText));
		
		
        //Générer la vue
		View view = inflater.inflate(R.layout.video_listview, container, false);
		return view;
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    item.getItemId();
	    // Handle item selection
	    switch (item.getItemId()) {
	        
            case android.R.id.home:
                FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
            	// Returns true even with an empty back stack, so the home press is consumed either
            	// way.
            	if(fragmentManager.getBackStackEntryCount()>0) {
            		//Enlever le fragment et revenir au précédent
            		fragmentManager.popBackStack();
            	}
                return true;
            	
            default:
            	// false leaves other items to the activity or other fragments.
            	return false;
	    	}
	    }
	
	  @Override
	public void onSaveInstanceState(Bundle outState) {
		    super.onSaveInstanceState(outState);
		}	    
	

	
	@Override
	public void onStart() {
		super.onStart();
		//Activer icone de l'action bar
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Bundle args = getArguments();
		if(args != null) {
			this.postId = args.getInt("post_id");
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		//Desactiver icone de l'action bar
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		
		// Closes the helper that onActivityCreated opened.
		dbHelper.close();
	}

}
