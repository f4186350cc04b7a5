/*
 * Shows the Facebook login state and lets a logged-in user post a feed story built from the
 * fragment's arguments. UiLifecycleHelper is created in onCreate and is forwarded each lifecycle
 * call and activity result. Session changes reach onSessionStateChange through
 * SessionStatusCallback; it toggles the picture and publish button and starts an asynchronous
 * profile request answered by UserInfoCallback. onStart copies the five fbdialog_ arguments into
 * the fields that publishFeed sends to the feed dialog, whose result FeedDialogListener shows.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;
import com.facebook.widget.ProfilePictureView;
import com.facebook.widget.WebDialog;

import java.util.Arrays;

public class FeedShareFragment extends Fragment {
	private Button publishButton;
	ProfilePictureView profilePicture;
	TextView userName;

    private UiLifecycleHelper lifecycleHelper ;
    /**
     * Built in the field initializer so it already exists when onCreate hands it to
     * UiLifecycleHelper.
     */
    private Session.StatusCallback statusCallback = new SessionStatusCallback(this);
    
    /**
     * These start empty and are overwritten in onStart from the arguments; a key missing there
     * yields null, which goes into the dialog bundle as it is.
     */
    String name=new String();
    String caption=new String();
    String description=new String();
    String link=new String();
    String picture=new String();
    
    /**
     * Builds the dialog from the session active at click time, which is only possible once the
     * publish button is visible, that is, while the session is open.
     */
    final void publishFeed() {
        Bundle params = new Bundle();
        params.putString("name", name);
        params.putString("caption", caption);
        params.putString("description", description);
        params.putString("link", link);
        params.putString("picture", picture);

        WebDialog feedDialog = (
            new WebDialog.FeedDialogBuilder(getActivity(),
                Session.getActiveSession(),
                params))
            .setOnCompleteListener(new FeedDialogListener(this))
            .build();
        feedDialog.show();
    }

    private void fetchUserProfile(Session session) {
        Request request = Request.newMeRequest(session, new UserInfoCallback(this,session));

        request.executeAsync();
    }

    /**
     * Called by SessionStatusCallback and from onResume. The profile fetch depends on the session
     * object, while the view toggling depends on the state argument; a state that is neither
     * opened nor closed leaves the views unchanged. It uses the views assigned in onCreateView.
     */
    final void onSessionStateChange(Session session, SessionState state, Exception exception) {
        // Only make an API call to get user data if the session is open.
        if (session != null && session.isOpened()) {
            // Get the user's data.
            fetchUserProfile(session);
        }

        Log.d("STATE=","="+state);
        if(state.isOpened()){
            Log.d("STATE","OPEN");
            profilePicture.setVisibility(View.VISIBLE);
            publishButton.setVisibility(View.VISIBLE);
        } else if(state.isClosed()) {
            Log.d("STATE","CLOSED");
            profilePicture.setVisibility(View.INVISIBLE);
            userName.setText(R.string.com_facebook_usersettingsfragment_not_logged_in);
            publishButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ACTRESULTFRAG","JE PASSE");
        lifecycleHelper.onActivityResult(requestCode, resultCode, data) ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before any of the other lifecycle methods forward to it.
        lifecycleHelper = new UiLifecycleHelper(getActivity(), statusCallback);
        lifecycleHelper.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the Up (home) item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fb_view, container, false);
        
        profilePicture = (ProfilePictureView) view.findViewById(R.id.selection_profile_pic);
        profilePicture.setCropped(true);
        userName = (TextView) view.findViewById(R.id.selection_user_name);
        userName.setText(R.string.com_facebook_usersettingsfragment_not_logged_in);
    
        // Check for an open session
        Session session = Session.getActiveSession();
        // Fetches the profile when a session is already open as the view is built; the visibility
        // of picture and button is set later, in onResume.
        if (session != null && session.isOpened()) {
            // Get the user's data
            fetchUserProfile(session);
        }
    
        LoginButton authButton = (LoginButton) view.findViewById(R.id.authButton);
        authButton.setFragment(this);
        authButton.setReadPermissions(Arrays.asList("public_profile"));
        
		publishButton = (Button) view.findViewById(R.id.publishButton);
        publishButton.setOnClickListener(new PublishClickListener(this));
        
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up pops one fragment back-stack entry and is consumed even when the stack is empty.
            case android.R.id.home:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trigger the state change handling if the session is open or closed.
        Session session = Session.getActiveSession();
        // Replays an opened or closed state on each resume, so the views match the session after
        // returning to the fragment.
        if (session != null &&
                (session.isOpened() || session.isClosed()) ) {
            onSessionStateChange(session, session.getState(), null);
        }

        lifecycleHelper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Arguments are reread on each start; without arguments the previous values, at first
        // empty strings, stay.
        Bundle args = getArguments();
        if(args!=null){
            name=args.getString("fbdialog_name");
            caption=args.getString("fbdialog_caption");
            description=args.getString("fbdialog_description");
            link=args.getString("fbdialog_link");
            picture=args.getString("fbdialog_picture");
        }
        // Formats white as #ffffff and wraps "Facebook" in a font tag, so Html.fromHtml renders
        // the title in white.
        String hexColor = String.format("#%02x%02x%02x", 255, 255, 255);
        String titre = "<font color='" + hexColor + "'>" +"Facebook" + "</font>";
        this.getActivity().setTitle(Html.fromHtml(titre));

        
    }

    @Override
    public void onStop() {
        // Turns off the Up arrow that onStart turned on; both casts need an AppCompatActivity host
        // with an action bar.
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

}
