/*
 * Shows the stored order history as a list. onActivityCreated opens the database and loads the
 * orders into an OrderListAdapter. The adapter shares the same list and reads this fragment's db
 * and editMode fields. The edit menu item toggles editMode and its own title, and the refresh
 * shows or hides each row's remove button. onAttach requires the host activity to implement two
 * listener interfaces, and onStop closes the database.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.content.Context;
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

public class OrderListFragment extends ListFragment {
	
	OnListArticleSelectedListener listener;
	OnListFragmentShowedListener shownListener;
	/**
	 * Same list object as the adapter's backing list, so removals through the adapter show up
	 * here.
	 */
	ArrayList<Order> orders;
	OrderListAdapter adapter;
	ListFragment fragment;
    int selectedPosition = -1;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    /**
     * Opened in onActivityCreated and closed in onStop; the adapter uses it for deletes.
     */
    VtcDatabaseHelper db;
    /**
     * Read by the adapter's getView to show or hide the remove buttons; toggled from the options
     * menu.
     */
    boolean editMode = false;
    
	public OrderListFragment()
    {       
      
    }
	
	/**
	 * Runs once the activity exists, so getActivity() can supply the database context and the
	 * adapter context.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    
	    orders = new ArrayList<Order>();

	    db = new VtcDatabaseHelper(getActivity().getApplicationContext());
	    
	    // Replaces the empty list created above; this is the list the adapter shares.
	    orders = db.getOrders();

	    adapter = new OrderListAdapter(this, getActivity().getBaseContext(), R.layout.order_list_item, orders);
	    
        setListAdapter(adapter);
	}
	
	/**
	 * Requires the host activity to implement both listener interfaces and throws a
	 * ClassCastException otherwise. A non-Activity context leaves a null, and casting null
	 * succeeds, so the fields would then stay null.
	 */
	@Override
	public void onAttach(Context c) {
        super.onAttach(c);
        Activity a = null;
        if (c instanceof Activity) a = (Activity) c;

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            listener = (OnListArticleSelectedListener) a;
        } catch (ClassCastException e) {
            throw new ClassCastException(a.toString() + " must implement OnListArticleSelectedListener");
        }
        
        try {
            shownListener = (OnListFragmentShowedListener) a;
        } catch (ClassCastException e) {
            throw new ClassCastException(a.toString() + " must implement OnFragmentShowedListener");
        }
    }
	
	/**
	 * Builds the image options with stub, empty and error drawables and caching. It also enables
	 * the options menu so onCreateOptionsMenu runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		displayOptions = new DisplayImageOptions.Builder()
    	.showImageOnLoading(R.drawable.ic_stub)
	    .showImageForEmptyUri(R.drawable.ic_empty)
	    .showImageOnFail(R.drawable.ic_error)
	    .cacheInMemory(true)
	 	.cacheOnDisk(true)
	 	.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		setHasOptionsMenu(true);
		fragment = this;
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
        MenuInflater inflatermenu = getActivity().getMenuInflater();
        inflatermenu.inflate(R.menu.order_list_menu, menu);
	}
	
	/**
	 * Sets the screen title in white before inflating: 255, 255, 255 formats to "#ffffff" inside
	 * an HTML font tag.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
		String titre = getActivity().getResources().getString(R.string.historique);
		String titre_s = "<font color='"+String.format( "#%02x%02x%02x", 255, 255, 255 )+"'>"+titre+"</font>";
	    
	    getActivity().setTitle(Html.fromHtml(titre_s));
	    
		// inflate the xml that will be used for the fragment
        return inflater.inflate(R.layout.order_listview, container, false);
    }
	
	/**
	 * Home pops the back stack when it has entries. The modifier item compares its current title
	 * with the Edit string: Edit switches the title to Done and turns editMode on, and any other
	 * title switches back to Edit. notifyDataSetChanged redraws the rows so the remove buttons
	 * follow editMode. Other ids return false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) 
	    {
			case android.R.id.home:
				FragmentManager fm = getActivity().getSupportFragmentManager();
		        if (fm.getBackStackEntryCount() > 0) {
		            fm.popBackStack();
		        }
		        break;
			
			case R.id.modifier:
				if (item.getTitle().equals(getActivity().getResources().getString(R.string.Edit)))
				{
					item.setTitle(getActivity().getResources().getString(R.string.Done));
					editMode = true;
				}
				else
				{
					item.setTitle(getActivity().getResources().getString(R.string.Edit));
					editMode = false;
				}
				
				adapter.notifyDataSetChanged();
		        break;
	     default:
	         return false;
	    }   
	    return true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outInstanceState) {
		super.onSaveInstanceState(outInstanceState);
	}
	
	/**
	 * Shows the action bar with title and up arrow; onStop removes the up arrow again.
	 */
	@Override
	public void onStart() {
		super.onStart();
		((AppCompatActivity) getActivity()).getSupportActionBar().show();
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Bundle args = getArguments();
	    if (args != null) {
	      	 	
	    }
	}
	
	/**
	 * Removes the up arrow and closes the database opened in onActivityCreated.
	 */
	@Override
	public void onStop() {
        super.onStop();
        
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        db.close();
    }
	
	/**
	 * Row taps do nothing; deletion goes only through a row's remove button.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
	}
}
