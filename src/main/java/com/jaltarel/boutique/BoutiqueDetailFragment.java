/*
 * Shows the detail screen of one shop post. onStart reads a title and category slug from the
 * arguments, opens the database, loads the first post of that category, and fills an image, four
 * HTML text areas and three buttons. The contact and share buttons open context menus. Their group
 * and item ids, set in onCreateContextMenu, let onContextItemSelected route to a call dialog, a
 * preference email, or sharing through the Facebook callback, the Twitter screen, email or SMS.
 * The locate button opens a map screen. onAttach requires the host activity to implement three
 * listener interfaces, and the database opened in onStart is closed in onStop.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

public class BoutiqueDetailFragment extends Fragment {
	
	/**
	 * Host activity cast in onAttach; shareFacebook hands the assembled share data to it.
	 */
	OnFbSelectedListener fbListener;
	OnTwSelectedListener twListener;
	OnFragmentShowedListener shownListener;
	/**
	 * Both come from the argument keys boutique_titre and boutique_cat_slug, read again on every
	 * onStart. The title becomes the screen title and is also passed to the map screen.
	 */
	String title, categorySlug;
	/**
	 * First post of categorySlug, or null when the category has none. onStart, loadBoutiqueImage
	 * and fillTexts check for null, while the menu and map actions expect it to be set.
	 */
	Post boutique;
	Button contactButton, shareButton, localizeButton;
	ImageView boutiqueImage;
	TextView deliveryText, zone1Text, zone2Text, paymentText;
	/**
	 * Set to this in onCreate so shareFacebook can pass the fragment to the listener.
	 */
	Fragment fragment;
	/**
	 * Created in onStart and closed in onStop, so it is usable only between those two calls.
	 */
	private VtcDatabaseHelper db;
	/**
	 * Built in onCreate with stub, empty-URI and error drawables, memory and disk caching, and
	 * RGB_565 bitmaps.
	 */
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public BoutiqueDetailFragment() {  
	}
	
	/**
	 * Takes the first post the database returns for categorySlug. An empty result leaves boutique
	 * as it was, which is null on the first start.
	 */
	private void loadBoutique() {
		ArrayList<Post> boutiques = db.getPostsByCategorySlug(categorySlug);
		if (boutiques.size() > 0)
			boutique = boutiques.get(0);
	}
	
	/**
	 * Asks before dialling. OK hands the number to CallDialogListener, which starts the call.
	 * Cancel uses a listener that does nothing, so the dialog just closes.
	 */
	private void showCallConfirmDialog(String phoneNumber) {
		  
		AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(getActivity());
        aboutBuilder.setPositiveButton(R.string.Ok, new CallDialogListener(this, phoneNumber));
        aboutBuilder.setNegativeButton(R.string.Cancel, new CancelDialogListener(this));
        String message = getString(R.string.ReservAlertTitre1)+" "+phoneNumber;
        aboutBuilder.setMessage(message).setTitle(R.string.Confirmation);
            // create the dialog and show it
        AlertDialog dialog = aboutBuilder.create();
        dialog.show();
	}
	
	/**
	 * Requests the image only for a non-empty URL; otherwise the ImageView keeps whatever the
	 * layout gives it. displayOptions supply the placeholder, empty and error images.
	 */
	private void loadBoutiqueImage() {
		if (boutique != null)
		{
			if (boutique.getImageUrl() != null && boutique.getImageUrl().length() != 0)
				imageLoader.displayImage(boutique.getImageUrl(), boutiqueImage, displayOptions);
		}
	}
	
	/**
	 * Renders each of four post fields as HTML into its own TextView. A null or empty field leaves
	 * that view's text unchanged, so the layout's text stays in place.
	 */
	private void fillTexts() {
		if (boutique != null)
		{
			if (boutique.getAcces() != null && boutique.getAcces().length() > 0)
				deliveryText.setText(Html.fromHtml(boutique.getAcces().toString()));
		
		}
		
		if (boutique != null)
		{
			if (boutique.getDescription() != null && boutique.getDescription().length() > 0)
				zone1Text.setText(Html.fromHtml(boutique.getDescription().toString()));
		
		}
		
		if (boutique != null)
		{
			if (boutique.getJourHoraireText() != null && boutique.getJourHoraireText().length() > 0)
				zone2Text.setText(Html.fromHtml(boutique.getJourHoraireText().toString()));
		
		}
		
		if (boutique != null)
		{
			if (boutique.getPaiement() != null && boutique.getPaiement().length() > 0)
				paymentText.setText(Html.fromHtml(boutique.getPaiement().toString()));
		
		}
	}

	/**
	 * Builds the share data and hands it to the host activity through fbListener. The description
	 * falls back to a fixed string. The text uses the excerpt when present, and otherwise prefix +
	 * " : " + description. The image URL is HTML-decoded, with a fixed fallback address when it is
	 * null or empty.
	 */
	private void shareFacebook() {
		String fb_desc;
		if (boutique.getDescription() != null && boutique.getDescription().length() > 0)
			fb_desc = boutique.getDescription();
		else
			fb_desc = getActivity().getResources().getString(R.string.NousTrouverFBDescText2);
				
        String fb_title = getActivity().getResources().getString(R.string.ArticleFBText1);
            
        String fb_text;
        if (boutique.getExcerpt() != null && boutique.getExcerpt().length() > 0)
        	fb_text = boutique.getExcerpt();
        else
        	fb_text = getActivity().getResources().getString(R.string.NousTrouverFBDescText1)+" : "+fb_desc;
        
        String fb_follow_label = getActivity().getResources().getString(R.string.NousTrouverFBFollow1);
            
        String fb_follow_uri = new String();
        
        // The link is the post URL exactly as stored, not decoded.
        fb_follow_uri = boutique.getUrl();
        
        String fb_image_uri = new String();
        if (boutique.getImageUrl() != null)
		{
			// The length is checked after HTML decoding, so a URL that decodes to nothing also
			// gets the fallback.
			if (Html.fromHtml(boutique.getImageUrl()).toString().length() > 0)
				fb_image_uri = Html.fromHtml(boutique.getImageUrl()).toString();
			else
				fb_image_uri = "http://media.example/wp-content/uploads/2012/02/iPhone.png";
		}
		else
			fb_image_uri = "http://media.example/wp-content/uploads/2012/02/iPhone.png";
        // Arguments map as name = title, caption = follow label, description = text, link = post
        // URL, picture = image address.
        fbListener.shareRequested(fragment, fb_title, fb_follow_label, fb_text, fb_follow_uri, fb_image_uri);
	}
	
	/**
	 * Unlike shareFacebook, this ignores the excerpt: the text is always prefix + " : " +
	 * description. It opens TwAppView itself rather than going through a listener.
	 */
	private void shareTwitter() {
		String tw_desc;
		if (boutique.getDescription() != null && boutique.getDescription().length() > 0)
			tw_desc = boutique.getDescription();
		else
			tw_desc = getActivity().getResources().getString(R.string.NousTrouverFBDescText2);
		
		String tw_text = getActivity().getResources().getString(R.string.NousTrouverTWDescText1)+" : "+tw_desc;
		
        String tw_url = boutique.getUrl();
            
        String tw_image_uri = new String();
        if (boutique.getImageUrl() != null)
		{
			if (Html.fromHtml(boutique.getImageUrl()).toString().length() > 0)
				tw_image_uri = Html.fromHtml(boutique.getImageUrl()).toString();
			else
				tw_image_uri = "http://media.example/wp-content/uploads/2012/02/iPhone.png";
		}
		else
			tw_image_uri = "http://media.example/wp-content/uploads/2012/02/iPhone.png";
        
        Intent twIntent = new Intent(getActivity(), TwAppView.class);
		Bundle extrasTwIntent = new Bundle();
  
		extrasTwIntent.putString("tw_text", tw_text);
		extrasTwIntent.putString("tw_url", tw_url);
		extrasTwIntent.putString("tw_image_path", tw_image_uri);
		twIntent.putExtras(extrasTwIntent);
		startActivity(twIntent);
    }
	
	/**
	 * Opens SendEmail with an empty recipient, a fixed subject, prefix + " : " + description as
	 * the body, the post URL, and the decoded image address as the attachment path. The
	 * description fallback applies only to an empty description, and getDescription() is expected
	 * to be non-null.
	 */
	private void sendEmail() {
		String mail_subject = getActivity().getResources().getString(R.string.NousTrouverMailSubject);
		
		String mail_desc;
		if (boutique.getDescription().length() > 0)
			mail_desc = boutique.getDescription();
		else
			mail_desc = getActivity().getResources().getString(R.string.NousTrouverFBDescText2);
		
		String mail_body = getActivity().getResources().getString(R.string.NousTrouverMailBody)+" : "+mail_desc;
		
		String mail_url = boutique.getUrl();
		
		String image_uri;
		if (boutique.getImageUrl() != null)
		{
			if (Html.fromHtml(boutique.getImageUrl()).toString().length() > 0)
				image_uri = Html.fromHtml(boutique.getImageUrl()).toString();
			else
				image_uri = "http://media.example/wp-content/uploads/2012/02/iPhone.png";
		}
		else
			image_uri = "http://media.example/wp-content/uploads/2012/02/iPhone.png";
		
		Intent sendMail = new Intent(getActivity(), SendEmail.class);
		Bundle extras = new Bundle();
		extras.putString("mail_dest", "");
		extras.putString("mail_subject", mail_subject);
		extras.putString("mail_image_attach_path", image_uri);
		extras.putString("mail_url_in_text", mail_url);
		extras.putString("mail_body", mail_body);
		sendMail.putExtras(extras);
		startActivity(sendMail);
	}
	
	/**
	 * Opens SendSMS with no number, the post URL, and prefix + " : " + description as the body.
	 * Like sendEmail, it expects a non-null description.
	 */
	private void sendSms() {
		
		String sms_desc;
		if (boutique.getDescription().length() > 0)
			sms_desc = boutique.getDescription();
		else
			sms_desc = getActivity().getResources().getString(R.string.NousTrouverFBDescText2);
		
		String sms_body = getActivity().getResources().getString(R.string.NousTrouverSMSBody)+" : "+sms_desc;
		
		String sms_url = boutique.getUrl();
		
		Intent sendSms = new Intent(getActivity(), SendSMS.class);
		Bundle extras = new Bundle();
		extras.putString("sms_no", "");
		extras.putString("sms_url_in_text", sms_url);
		extras.putString("sms_body", sms_body);
		sendSms.putExtras(extras);
		startActivity(sendSms);
	}
	
	/**
	 * Emails the shop itself. The recipient is its HTML-decoded contact address, with a fixed
	 * subject and no body, URL or attachment.
	 */
	private void sendPreferenceEmail() {
		String dest = Html.fromHtml(boutique.getMailContact()).toString();
		String mail_subject = getActivity().getResources().getString(R.string.PrefMailSubject);
		
		Intent sendMail = new Intent(getActivity(), SendEmail.class);
		Bundle extras = new Bundle();
		extras.putString("mail_dest", dest);
		extras.putString("mail_subject", mail_subject);
		extras.putString("mail_image_attach_path", "");
		extras.putString("mail_url_in_text", "");
		extras.putString("mail_body", "");
		sendMail.putExtras(extras);
		startActivity(sendMail);
	}
	
	/**
	 * Splits on single spaces, upper-cases each word's first character and lower-cases the rest
	 * with the default locale, then rejoins the words with single spaces. Example: "BOUTIQUE du
	 * PORT" gives "Boutique Du Port". Every word needs at least one character.
	 */
	public String capitalizeWords(String str){
	    String words[]=str.split(" ");
	    StringBuffer capitalizeWord = new StringBuffer();
	    for(int i=0 ;i<words.length;i++){
	        capitalizeWord
	         .append(Character.toUpperCase(words[i].charAt(0)))
	           .append(words[i].toLowerCase(Locale.getDefault()).substring(1))
	             .append(" ");                
	    }
	    // trim drops the space appended after the last word.
	    return capitalizeWord.toString().trim();
	}
	
	/**
	 * Passes the post's coordinates, decoded address and decoded title, plus the screen title, to
	 * GeoLoc. Reached from LocateClickListener; onStart hides that button when there is no post or
	 * a coordinate is zero.
	 */
	protected void openMap(){
		 double latitude = boutique.getLatitude();
		 double longitude = boutique.getLongitude();
		 String adresse = Html.fromHtml(boutique.getAdresse()).toString();
		 String titre_etablissement = Html.fromHtml(boutique.getTitle()).toString();

  		 Intent map = new Intent(getActivity(), GeoLoc.class);
  		 Bundle extras = new Bundle();
  		 extras.putDouble("map_latitude", latitude);
  		 extras.putDouble("map_longitude", longitude);
  		 extras.putString("map_adresse", adresse);
   	     extras.putString("map_titre_etablissement", titre_etablissement);
   	     extras.putString("map_titre_ecran", title);
  		 map.putExtras(extras);
  		 startActivity(map);
	}
	
	/**
	 * Requires the host activity to implement all three listener interfaces, and throws a
	 * ClassCastException naming the missing one. A context that is not an Activity leaves a null.
	 * Casting null does not throw, so the listeners would then stay null.
	 */
	@Override
    public void onAttach(Context c) {
        super.onAttach(c);
        Activity a = null;
        if (c instanceof Activity) a = (Activity) c;

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            fbListener = (OnFbSelectedListener) a;
        } catch (ClassCastException e) {
            throw new ClassCastException(a.toString() + " must implement OnFbSelectedListener");
        }
        
        try {
            twListener = (OnTwSelectedListener) a;
        } catch (ClassCastException e) {
            throw new ClassCastException(a.toString() + " must implement OnTwSelectedListener");
        }
        
        try {
            shownListener = (OnFragmentShowedListener) a;
        } catch (ClassCastException e) {
            throw new ClassCastException(a.toString() + " must implement OnFragmentShowedListener");
        }	
    } 
	
	/**
	 * Routes by group id first (1 = contact button, 2 = share button), then by item id, matching
	 * the ids added in onCreateContextMenu. Example: group 2, item 3 runs sendEmail. Every item
	 * returns true, including unknown ids, so no other handler sees these menu events.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem Item) { 
	  int G_id = Item.getGroupId();
	  switch(G_id) {
	        case 1: //Nous Trouver
	           
	          switch (Item.getItemId()) {
		          case 1://Numéro de téléphone
		        	  // The contact number is HTML-decoded before it is shown and dialled.
		        	  showCallConfirmDialog(Html.fromHtml(boutique.getTelContact()).toString());
		              break;
		              
		          case 2://Email
		        	  sendPreferenceEmail();
		              break;
	
			      default:
			          break;
	          }
	          break;
	          
	          case 2: //Partager
		        	  
		          switch (Item.getItemId()) {
			          case 1://Facebook
			        	  shareFacebook();
			              break;
			              
			          case 2://Twitter
			        	  shareTwitter();
			              break;
			              
			          case 3://Email
			        	  sendEmail();
			              break;
			              
			          case 4://SMS
			        	  sendSms();
			              break;

				      default:
				          break;
		          }
		          break;
	  }
	     return true;
	}
	
	/**
	 * The image options are built before super.onCreate. setHasOptionsMenu lets this fragment add
	 * to the options menu, so onCreateOptionsMenu and onOptionsItemSelected run.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		displayOptions = new DisplayImageOptions.Builder()
    	.showImageOnLoading(R.drawable.ic_stub)
	    .showImageForEmptyUri(R.drawable.ic_empty)
	    .showImageOnFail(R.drawable.ic_error)
	    .cacheInMemory(true)
	 	.cacheOnDisk(true)
	 	.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		fragment = this;
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Builds the menu for whichever registered button was long-pressed. Each item's order equals
	 * its item id, and the group id tells onContextItemSelected which button it came from.
	 */
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {		
        // setup the context menu
        if (v.getId()==R.id.button_contacter) { //nous trouver
            menu.add(1, 1, 1, getActivity().getResources().getString(R.string.NousTrouverASTitre1));
            menu.add(1, 2, 2, getActivity().getResources().getString(R.string.NousTrouverASTitre2));
        }
        
        if (v.getId()==R.id.button_partager) { //partager
            menu.add(2, 1, 1, getActivity().getResources().getString(R.string.ArticleASTitre2));
            menu.add(2, 2, 2, getActivity().getResources().getString(R.string.ArticleASTitre3));
            menu.add(2, 3, 3, getActivity().getResources().getString(R.string.ArticleASTitre4));
            menu.add(2, 4, 4, getActivity().getResources().getString(R.string.ArticleASTitre5));
        }
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// isSupp is fixed to "false", so the menu is always inflated.
		String isSupp = "false";
		
		if (isSupp.equals("false"))
		{
			MenuInflater inflatermenu = getActivity().getMenuInflater();
	        inflatermenu.inflate(R.menu.nous_trouver_menu, menu);
		}
	}
	
	/**
	 * Only inflates the layout. onStart looks its views up through the activity once this view is
	 * attached.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  

		// inflate the xml that will be used for the fragment
        return inflater.inflate(R.layout.nous_trouver, container, false);

    }  
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	/**
	 * Home pops one back-stack entry when there is one; with an empty stack it does nothing but
	 * still reports the event as handled. Unknown ids return false so the activity or other
	 * fragments can take them.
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
			case R.id.jaltarel:
	  			Intent ab = new Intent(getActivity(), ABView.class);
	  			startActivity(ab);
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
	 * Order matters: the arguments are read before the title is built, the database is opened
	 * before loadBoutique, and the views are found before the image and texts are filled.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		((AppCompatActivity) getActivity()).getSupportActionBar().show();
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Without arguments, title and categorySlug keep their previous values.
		Bundle args = getArguments();
	    if (args != null) {
	    	title = args.getString("boutique_titre");
	    	categorySlug = args.getString("boutique_cat_slug");
	    }
	    String titre = title;
    	String titre_s = capitalizeWords(titre);
    	// Formats 255, 255, 255 as "#ffffff", so the capitalized title is shown in white through
    	// an HTML font tag.
    	String hex = String.format( "#%02x%02x%02x", 255, 255, 255 );
    	String hex_s = "<font color='"+hex+"'>"+titre_s+"</font>";
		getActivity().setTitle(Html.fromHtml(hex_s));
		
		db = new VtcDatabaseHelper(getActivity().getApplicationContext());
		
		contactButton = (Button) getActivity().findViewById(R.id.button_contacter);
		shareButton = (Button) getActivity().findViewById(R.id.button_partager);
		// Registering makes a long press on either button open the menu built in
		// onCreateContextMenu.
		this.registerForContextMenu(contactButton);
		this.registerForContextMenu(shareButton);
		
		localizeButton = (Button) getActivity().findViewById(R.id.button_localiser);
		localizeButton.setOnClickListener(new LocateClickListener(this));
		
		boutiqueImage = (ImageView) getActivity().findViewById(R.id.image_boutique);
		deliveryText = (TextView) getActivity().findViewById(R.id.contenu_liv);
		zone1Text = (TextView) getActivity().findViewById(R.id.contenu_zone1);
		zone2Text = (TextView) getActivity().findViewById(R.id.contenu_zone2);
		paymentText = (TextView) getActivity().findViewById(R.id.contenu_reglement);
		loadBoutique();
		
		if (boutique != null)
		{
			// A zero latitude or longitude counts as no location, and a missing post hides the
			// button too. INVISIBLE keeps the button's space in the layout.
			if (boutique.getLatitude() == 0 || boutique.getLongitude() == 0)
				localizeButton.setVisibility(View.INVISIBLE);
		}
		else
			localizeButton.setVisibility(View.INVISIBLE);
		
		loadBoutiqueImage();
		fillTexts();
	}
	
	/**
	 * Removes the up arrow set in onStart and closes the database opened there; the next onStart
	 * creates a new helper.
	 */
	@Override
	public void onStop() {
        super.onStop();
        
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        db.close();

    }
}
