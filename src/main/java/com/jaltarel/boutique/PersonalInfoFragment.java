/*
 * Shows and edits the user's identity held in the identity SharedPreferences. onCreateView only
 * inflates the layout; onStart reads the stored values, fills the text fields, loads the country
 * spinner from two index-aligned resource arrays of labels and codes, and selects the saved
 * country or a default based on the app language. The push channel id from Urban Airship appears
 * in a pair of views whose visibility the preferences menu item toggles. onItemSelected records
 * the chosen country code and index, and the save button is handed to SaveIdentityClickListener
 * with this fragment.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Serves as the selection listener only for the country spinner.
 */
public class PersonalInfoFragment extends Fragment implements OnItemSelectedListener {

    // About utils
    String[] countryCodes;
    /**
     * Both are updated by onItemSelected to the last country picked in the spinner.
     */
    String countryCode;
    int countryIndex;

    SharedPreferences prefs;

    EditText nameField;
    EditText firstNameField;
    EditText emailField;
    EditText phoneField;
    EditText addressField;
    EditText cityField;
    EditText zipcodeField;
    Spinner countrySpinner;
    EditText clientNumberField;
    TextView channelIdLabel;
    TextView channelIdValue;

    FragmentMarker listener;
	
    /**
     * Load countries
     */
    private void loadCountries() {
        // Labels come from spinner_label_country while codes stay in countryCodes, so both arrays
        // must keep the same order and length.
        countryCodes = getActivity().getResources().getStringArray(R.array.spinner_code_country);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.spinner_label_country, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		// This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The host activity must implement FragmentMarker, or this cast throws a
            // ClassCastException naming the activity.
            this.listener = (FragmentMarker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentShowedListener");
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// For ActionBar
		this.setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    super.onCreateOptionsMenu(menu, inflater);
	    this.getActivity().getMenuInflater().inflate(R.menu.info_menu, menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate XML layout view
		View view = inflater.inflate(R.layout.informations_perso, container, false);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Action bar
	    ((AppCompatActivity) getActivity()).getSupportActionBar().show();
	    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		String headerTitle = getActivity().getResources().getString(R.string.Reglage);	
		String myTitle = "<font color='"+String.format("#%02x%02x%02x", 255, 255, 255)+"'>" + headerTitle + "</font>";
		this.getActivity().setTitle(Html.fromHtml(myTitle));
		// Getting identity
        prefs = getActivity().getSharedPreferences("identity", Context.MODE_PRIVATE);
		String name = prefs.getString("name", "");
		String firstName = prefs.getString("first_name", "");
		String email = prefs.getString("email", "");
		String phone = prefs.getString("phone", "");
		String address = prefs.getString("adresse", "");
		String city = prefs.getString("city", "");
		String zipcode = prefs.getString("zipcode", "");
		String country = prefs.getString("country", "");
		String clientNumber = prefs.getString("customer_number", "");
		// Filling views
		nameField = (EditText) getActivity().findViewById(R.id.edit_nom);
		nameField.setText(name);
		firstNameField = (EditText) getActivity().findViewById(R.id.edit_prenom);
		firstNameField.setText(firstName);
		emailField = (EditText) getActivity().findViewById(R.id.edit_mail);
		emailField.setText(email);
		phoneField = (EditText) getActivity().findViewById(R.id.edit_tel);
		phoneField.setText(phone);
		addressField = (EditText) getActivity().findViewById(R.id.edit_adresse);
		addressField.setText(address);
		zipcodeField = (EditText) getActivity().findViewById(R.id.edit_zipcode);
		zipcodeField.setText(zipcode);
		cityField = (EditText) getActivity().findViewById(R.id.edit_city);
		cityField.setText(city);
		// Countries spinner
		countrySpinner = (Spinner) getActivity().findViewById(R.id.spinner_country);
		countrySpinner.setOnItemSelectedListener(this);
        loadCountries();
        countryCodes = getActivity().getResources().getStringArray(R.array.spinner_code_country);
        int savedCountry = -1;
        int defaultCountry = -1;
        int countryPosition = 0;
        String defaultLangLabel = "";
        // The language string picks a default country code: English maps to GB, Francais to FR,
        // and anything else leaves an empty code.
        if (getActivity().getResources().getString(R.string.langue).equals("English")) {
            defaultLangLabel = "GB";
        }
        if (getActivity().getResources().getString(R.string.langue).equals("Francais")) {
           defaultLangLabel = "FR";
        }
        Log.d("PAYS LANGUE", defaultLangLabel);
        // The saved country takes precedence over the language default
        for (int i=0; i < countryCodes.length; i++) {
            if (countryCodes[i].equals(country)) {
                savedCountry = i;
                defaultCountry = -1;
                break;
            }
            if (defaultCountry == -1 && countryCodes[i].equals(defaultLangLabel)) {
                defaultCountry = i;
            }
        }
        // Precedence: the saved country, then the language default, then the first entry.
        countryPosition = savedCountry == -1 ?  (defaultCountry == -1) ? 0 : defaultCountry : savedCountry;
        Log.d("indicepays", "="+countryPosition);
        Log.d("indiceLangue", "="+defaultCountry);
        countrySpinner.setSelection(countryPosition);
		clientNumberField = (EditText) getActivity().findViewById(R.id.edit_num_client);
		clientNumberField.setText(clientNumber);
		// Setting channel id
		channelIdLabel = (TextView) getActivity().findViewById(R.id.abchannelid);
		channelIdValue = (TextView) getActivity().findViewById(R.id.abchannelidval);
		// The channel id comes from the Urban Airship push manager and is shown with its label,
		// both toggled by the preferences menu item.
		channelIdValue.setText(com.urbanairship.UAirship.shared().getPushManager().getChannelId());
		((Button) getActivity().findViewById(R.id.BtnValidationInfoPerso)).setOnClickListener(new SaveIdentityClickListener(this));
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.equals(countrySpinner)) {
            // The position indexes countryCodes directly, relying on the two arrays being aligned.
            this.countryCode = countryCodes[position];
            this.countryIndex = position;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Nothing		
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // go back
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // Pops only when something is on the back stack.
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
            break;
        case R.id.preferences:
            // Toggles the channel id pair: INVISIBLE becomes VISIBLE, any other state becomes
            // INVISIBLE.
            if (channelIdValue.getVisibility() == View.INVISIBLE) {
                channelIdLabel.setVisibility(View.VISIBLE);
                channelIdValue.setVisibility(View.VISIBLE);
            } else {
                channelIdLabel.setVisibility(View.INVISIBLE);
                channelIdValue.setVisibility(View.INVISIBLE);
            }
            break;
        }
        // Returns true for every item, including ones not matched above.
        return true;
    }

}
