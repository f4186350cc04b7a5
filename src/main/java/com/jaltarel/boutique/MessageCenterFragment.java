package com.jaltarel.boutique;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Message-center fragment that reports the home menu item to its activity and opens a pending
 * message passed in its arguments.
 */
public class MessageCenterFragment extends com.urbanairship.messagecenter.MessageCenterFragment {
	
	/**
	 * Holds the id of the message to open on start. Null means none.
	 */
	String m_pendingMessageId;
	OnMainMenuSelectedListener m_callback;

	  @Override
	  public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);

	    // Retrieve the fragment's view
	    View fragmentView = getView();
	    if (null != fragmentView)
	    {
	        // Add a top margin to the layout
	    	ViewGroup.MarginLayoutParams m_params;
	    	// The layout params must be MarginLayoutParams, or this cast throws
	    	// ClassCastException. The top margin is 100 pixels.
	    	m_params = (ViewGroup.MarginLayoutParams)fragmentView.getLayoutParams(); 
	    	m_params.setMargins(0, 100, 0, 0);
	    	fragmentView.requestLayout();
	    
	    }
	  }

	  // Overridden so we can get a callback from the Top Menu of the Activity.
	  @Override
	  public void onAttach(Context context) {
	    super.onAttach(context);
	    Activity activity = null;
	    // A non-Activity context leaves activity null. A null reference casts without error, so
	    // m_callback is then null.
	    if (context instanceof Activity) {
	    	activity = (Activity) context;
	    }
	    // This makes sure that the container activity has implemented
	    // the callback interface. If not, it throws an exception
	    try {
	    	m_callback = (OnMainMenuSelectedListener)activity;
	    } catch (ClassCastException e) {
	      // Rethrown with a message naming the activity that lacks the interface.
	      throw new ClassCastException(activity.toString()
	          + " must implement OnMainMenuSelectedListener");
	    }

	  }
	  
	  
	   @Override
	   public void onCreate(Bundle savedInstanceState)
	   {
	       super.onCreate(savedInstanceState);
	    }
	   
	   @Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	   		super.onCreateOptionsMenu(menu, inflater);
	        // Adds inbox_menu to whatever the superclass already inflated.
	        this.getActivity().getMenuInflater().inflate(R.menu.inbox_menu, menu);
	  }
 
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	      boolean handled = false;
	      
	      // Only the home item is handled. Every other item returns false so other handlers can
	      // take it.
	      switch(item.getItemId()) {
	      case android.R.id.home:
	          handled = true;
	          Log.d("24-07", "Je passe");
		  		// Indicate to Activity that the menu has been selected.
		  		m_callback.onMainMenuSelected(this);
	          break;
	      }
	      return handled;
	  }

	  @Override
	  public void onStart() {
		  
		  Log.d("25-06", "JE PASS ON START" );
		  
		  super.onStart();
		  
		  // Requested on every start so that onCreateOptionsMenu is called.
		  setHasOptionsMenu(true);
			
		  // The format gives "#ffffff", so the title is drawn in white.
		  String title = "<font color='" + String.format("#%02x%02x%02x", 255, 255, 255) + "'>"+ this.getActivity().getResources().getString(R.string.Messages) + "</font>";
				    
		  this.getActivity().setTitle(Html.fromHtml(title));

		    
		  ((AppCompatActivity) this.getActivity()).getSupportActionBar().show();
		  ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		  ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
		  ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		  
	
	    // Check whether a message ID was passed in the arguments
	    Bundle arguments = this.getArguments();
	    // Seeing the same id twice clears the pending id, so returning with unchanged arguments
	    // does not reopen the message. A different id replaces it.
	    if (null != arguments) {
	      // Clear the pending ID if it is the same one, otherwise take the new one
	      if (null != m_pendingMessageId && m_pendingMessageId.equals(arguments.getString("ab_message_id"))) {
	        m_pendingMessageId = null;
	      } else {
	        m_pendingMessageId = arguments.getString("ab_message_id");
	      }
	    }

	    // Show the pending message
	    if (null != m_pendingMessageId) {
	    	
	    	Log.d("25-06", "JE PASS SHOW MESS" );
	    	
	        // Reached only with a non-null id.
	        showMessage(m_pendingMessageId);
	      }
	  }
	  
	  @Override
	  public void onStop() {
		  super.onStop();
		  ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	  }

	  
}
