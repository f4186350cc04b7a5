/*
 * Builds the form for marking a vehicle unavailable: five spinners choose a vehicle, a start day
 * and hour, and an end day and hour, drawn from the shop opening data in the fragment arguments
 * and from the local vehicle store. onCreateView reads that DataHolder, uses its first key, and
 * fills the date spinners before the hour spinners, since each hour list is looked up by the
 * chosen day. onItemSelected keeps the chosen days and slot times in fields, and on a day change
 * the refresh methods rebuild the hour list and try to keep the earlier hour. onStart wires the
 * button to ValidationClickListener, which fills pickupDateTime and returnDateTime before calling
 * submitRequest, which starts IndispoRequestTask.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.text.DateFormat;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as the selection listener of all five spinners; onItemSelected tells them apart by
 * comparing the parent with each spinner field.
 */
public class IndispoFragment extends Fragment implements OnItemSelectedListener {

    // Key of the opening hours data in the fragment arguments
	public static String ARG_SHOP_HOURS = "horairesBoutique";
	
    // Spinner labels
    ArrayList<String> vehicleNames;
    /**
     * Index-aligned with vehicleNames: the id at position i belongs to the name shown at spinner
     * position i.
     */
    ArrayList<String> vehicleIds;

    /**
     * Index-aligned with pickupDates, whose entries are the same Calendar objects the labels were
     * formatted from.
     */
    ArrayList<String> pickupDateLabels;

    /**
     * Backing list of pickupHourAdapter; refreshPickupHours clears and refills this same list so
     * the adapter sees the change.
     */
    ArrayList<String> pickupHours;

    /**
     * Index-aligned with returnDates.
     */
    ArrayList<String> returnDateLabels;

    /**
     * Built from the same allJours list as pickupDates, so both date spinners offer the same days.
     */
    ArrayList<Calendar> returnDates;

    /**
     * Backing list of returnHourAdapter, holding slot start times; refreshReturnHours refills it
     * in place.
     */
    ArrayList<String> returnHourLabels;

    // Dates
    Calendar pickupDate;
    /**
     * Set to the first day by loadReturnDates and onCreateView, then by the return date spinner;
     * it is also the key for the return day's hours.
     */
    Calendar returnDate;
    /**
     * Filled by loadPickupDates; position i of the pickup date spinner maps to entry i.
     */
    ArrayList<Calendar> pickupDates;

    // Hours of current day
    String startTime;
    /**
     * End of the pickup slot whose start is startTime, read from horairesFin at the same index;
     * onCreateView does not set it, only the refresh method or an hour selection does.
     */
    String endTime;
    /**
     * Start of the chosen return slot, a horairesDeb entry; ValidationClickListener appends it to
     * returnDate to form returnDateTime.
     */
    String returnStartTime;
    /**
     * End of that return slot, taken from horairesFin at the same index as returnStartTime.
     */
    String returnEndTime;

    // Formated date
    String pickupDateTime;
    /**
     * Both strings are written by ValidationClickListener in the form yyyy-MM-dd HH:mm:ss just
     * before submitRequest URL-encodes them into the request.
     */
    String returnDateTime;

    // ID of currently selected item
    String vehicleId = "";
    /**
     * Key into shopData.getValues(); onCreateView sets it to the first key, and every day and hour
     * lookup goes through this entry.
     */
    String selectedKey;

    // Adapters
    ArrayAdapter<String> vehicleAdapter;
    ArrayAdapter<String> pickupDateAdapter;
    ArrayAdapter<String> pickupHourAdapter;
    ArrayAdapter<String> returnDateAdapter;
    ArrayAdapter<String> returnHourAdapter;

    // Spinners
    Spinner vehicleSpinner;
    Spinner pickupDateSpinner;
    Spinner pickupHourSpinner;
    Spinner returnDateSpinner;
    Spinner returnHourSpinner;

    // Data holder
    DataHolder shopData;

    // Progress dialog
    ProgressDialog progressDialog;

    // Web service
    DataSyncHelper webService;

    // Local DB
    private VtcDatabaseHelper vehicleStore;

    // SharedPreferences
    SharedPreferences prefs;

    // Interface Listener
    OnIndispoListener listener;




	/**
	  * Loads vehicles names in the vehicle spinner
	  */
	private void loadVehicles() {
        // Fresh lists on every call, so reloading never appends to an older vehicle list.
        vehicleNames = new ArrayList<String>();
        vehicleIds = new ArrayList<String>();
		ArrayList<Vehicle> allVehicles = vehicleStore.getVehicules();
		Log.d("ALL VEHICULE SIZE", "="+allVehicles.size());
		if (allVehicles.size() > 0) {
			for (Vehicle vehicle : allVehicles) {
                vehicleNames.add(vehicle.getVehiculeName());
                vehicleIds.add(String.valueOf(vehicle.getVehiculeId()));
			}
		}
        // The adapter wraps vehicleNames only, while vehicleIds stays outside it and is read by
        // position in onItemSelected.
        vehicleAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,vehicleNames);
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleSpinner.setAdapter(vehicleAdapter);
        // Keeps a vehicleId that is already set; otherwise takes the first stored id, or an empty
        // string when the store has no vehicles, which ValidationClickListener rejects with a
        // toast.
        if (vehicleId == null || vehicleId.equals("")) {
            vehicleId = vehicleIds.size() > 0 ? vehicleIds.get(0) : "";
        }
	}

    /**
     * Loads the dates for the first time in spinner
     */
    private void loadPickupDates() {
        DateUtils utils = new DateUtils();
        // Reads the entry for selectedKey, whose allJours value is the list of bookable days as
        // Calendar objects.
        ArrayList<Calendar> dispoDates = (ArrayList<Calendar>)((HashMap) shopData.getValues().get(selectedKey)).get("allJours");
        pickupDateLabels = new ArrayList<String>();
        pickupDates = new ArrayList<Calendar>();
        String dateLabel;
        for (Calendar cal : dispoDates) {
            // Each label is the short localized form of its day, kept at the same index as the
            // Calendar stored in pickupDates.
            dateLabel = utils.formatCalendar(DateFormat.SHORT, -1, cal);
            pickupDateLabels.add(dateLabel);
            pickupDates.add(cal);
        }
        pickupDateAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,pickupDateLabels);
        pickupDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pickupDateSpinner.setAdapter(pickupDateAdapter);
        // Keeps a pickupDate that is already set; an empty allJours list makes get(0) throw
        // IndexOutOfBoundsException.
        if (pickupDate == null) {
            pickupDate = pickupDates.get(0);
        }
    }

    /**
     * Loads hours when first displaying the fragment
     */
    private void loadPickupHours() {
        // Walks the shop entry to its dictJoursHoraires map and takes the day map keyed by
        // pickupDate, a Calendar from allJours, so the lookup depends on Calendar equality with
        // that map's keys.
        HashMap<String, ArrayList<String>> dayHours = (HashMap<String, ArrayList<String>>)((HashMap<Calendar, HashMap<String, ArrayList<String>>>) ((HashMap<String, Object>) shopData.getValues().get(selectedKey)).get("dictJoursHoraires")).get(pickupDate);
        pickupHours = new ArrayList<String>();
        // Only slot start times are shown; horairesFin holds the matching end at the same index,
        // which onItemSelected and refreshPickupHours read by position.
        pickupHours.addAll(dayHours.get("horairesDeb"));
        pickupHourAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,pickupHours);
        pickupHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        pickupHourSpinner.setAdapter(pickupHourAdapter);
    }

    /**
     * Dates when first displaying the fragment
     */
    private void loadReturnDates() {
        DateUtils utils = new DateUtils();
        // Reads the same allJours list as loadPickupDates.
        ArrayList<Calendar> dispoDates = (ArrayList<Calendar>)((HashMap) shopData.getValues().get(selectedKey)).get("allJours");
        returnDateLabels = new ArrayList<String>();
        returnDates = new ArrayList<Calendar>();
        String dateLabel;
        for (Calendar cal : dispoDates) {
            dateLabel = utils.formatCalendar(DateFormat.SHORT, -1, cal);
            returnDateLabels.add(dateLabel);
            returnDates.add(cal);
        }
        returnDateAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,returnDateLabels);
        returnDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        returnDateSpinner.setAdapter(returnDateAdapter);
        // Keeps a returnDate that is already set; otherwise the first day, with the same
        // IndexOutOfBoundsException on an empty list.
        if (returnDate == null) {
            returnDate = returnDates.get(0);
        }
    }

    /**
     * Loads hours when first displaying the fragment
     */
    private void loadReturnHours() {
        // Same lookup as loadPickupHours, keyed by returnDate instead.
        HashMap<String, ArrayList<String>> dayHours = (HashMap<String, ArrayList<String>>)((HashMap<Calendar, HashMap<String, ArrayList<String>>>) ((HashMap<String, Object>) shopData.getValues().get(selectedKey)).get("dictJoursHoraires")).get(returnDate);
        returnHourLabels = new ArrayList<String>();
        // The return spinner also lists slot start times, so returnStartTime is the start of the
        // chosen slot.
        returnHourLabels.addAll(dayHours.get("horairesDeb"));
        returnHourAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,returnHourLabels);
        returnHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        returnHourSpinner.setAdapter(returnHourAdapter);
    }

    /**
     * Refreshes disponibility for pickup hours spinner
     */
    private void refreshPickupHours() {
        HashMap<String, ArrayList<String>> dayHours = (HashMap<String, ArrayList<String>>)((HashMap<Calendar, HashMap<String, ArrayList<String>>>) ((HashMap<String, Object>) shopData.getValues().get(selectedKey)).get("dictJoursHoraires")).get(pickupDate);
        // Clears and refills the list the adapter already wraps, then notifyDataSetChanged
        // redraws; assigning a new list would leave the adapter showing the old one.
        pickupHours.clear();
        pickupHours.addAll(dayHours.get("horairesDeb"));
        pickupHourAdapter.notifyDataSetChanged();
        // Resets to the first slot; the matching slot, if any, is selected below.
        pickupHourSpinner.setSelection(0);
        boolean found = false;
        int index = 0;
        // Searches the new day for the previously chosen start time. Example: startTime 14:00 and
        // a day with starts [09:00, 14:00] and ends [12:00, 18:00] gives index 1, so the slot
        // 14:00 to 18:00 stays chosen.
        for(String string : dayHours.get("horairesDeb")) {
            if (string.equals(startTime)) {
                found = true;
                break;
            } else {
                index++;
            }
        }
        if (found) {
            startTime = dayHours.get("horairesDeb").get(index);
            endTime = dayHours.get("horairesFin").get(index);
            pickupHourSpinner.setSelection(index);
        } else {
            // No match on the new day falls back to its first slot; an empty horairesDeb list
            // makes get(0) throw.
            startTime = dayHours.get("horairesDeb").get(0);
            endTime = dayHours.get("horairesFin").get(0);
            pickupHourSpinner.setSelection(0);
        }
    }

    /**
     * Refreshes disponibility for return hours spinner
     */
    private void refreshReturnHours() {
        // Same steps as refreshPickupHours, applied to returnDate, returnStartTime and
        // returnEndTime.
        HashMap<String, ArrayList<String>> dayHours = (HashMap<String, ArrayList<String>>)((HashMap<Calendar, HashMap<String, ArrayList<String>>>) ((HashMap<String, Object>) shopData.getValues().get(selectedKey)).get("dictJoursHoraires")).get(returnDate);
        returnHourLabels.clear();
        returnHourLabels.addAll(dayHours.get("horairesDeb"));
        returnHourAdapter.notifyDataSetChanged();
        returnHourSpinner.setSelection(0);
        boolean found = false;
        int index = 0;
        for(String string : dayHours.get("horairesDeb")) {
            if (string.equals(returnStartTime)) {
                found = true;
                break;
            } else {
                index++;
            }
        }
        if (found) {
            returnStartTime = dayHours.get("horairesDeb").get(index);
            returnEndTime = dayHours.get("horairesFin").get(index);
            returnHourSpinner.setSelection(index);
        } else {
            returnStartTime = dayHours.get("horairesDeb").get(0);
            returnEndTime = dayHours.get("horairesFin").get(0);
            returnHourSpinner.setSelection(0);
        }
    }

    /**
	 * Submits the current unavailability request
	 * @throws UnsupportedEncodingException
	 */
   final void submitRequest() throws UnsupportedEncodingException {
        Log.d("traiterBouton_Jarrive","JE PASSE");
        // Progress dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.VTCAlertMessage5));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
        progressDialog.show();
        // Urban airship channelid
        String channelId = com.urbanairship.UAirship.shared().getPushManager().getChannelId();
        // URL
       	String baseUrlString = AppConfig.baseUrl + "/api/vtc_indispo/vendor_indispo/?nonce=%1$s&token=%2$s&device=android&vehiculeid=%3$s&datedebindispo=%4$s&datefinindispo=%5$s&email=%6$s&tel=%7$s";
       	// Get encoded params
       	String urlStringToSend = String.format(baseUrlString,"**||nonce||**", channelId == null ? "" : channelId, URLEncoder.encode(String.valueOf(vehicleId),"UTF-8"), URLEncoder.encode(pickupDateTime, "UTF-8"), URLEncoder.encode(returnDateTime, "UTF-8"), URLEncoder.encode(prefs.getString("email", ""),"UTF-8"), URLEncoder.encode(prefs.getString("phone", ""),"UTF-8"));
       	// Every value except the token is URL-encoded as UTF-8, a charset every Java platform
       	// supports; a null channel id is sent as an empty token. Email and phone come from prefs,
       	// which onStart must have set first.
       	Log.d("Base URL", "="+urlStringToSend);
       	// The task runs the request off the main thread, then dismisses the dialog and shows the
       	// server's reply if the fragment is still added.
       	new IndispoRequestTask(this).execute(urlStringToSend);
	}

   /**
    * Changes a String to proper case
    */
   public String toTitleCase(String givenString) {
       // Splits on single spaces and capitalises each word: hello WORLD becomes Hello World. Every
       // word must be non-empty, since charAt(0) on an empty word, as between two spaces, throws
       // StringIndexOutOfBoundsException.
       String[] arr = givenString.split(" ");
       StringBuffer sb = new StringBuffer();

       for (int i = 0; i < arr.length; i++) {
           sb.append(Character.toUpperCase(arr[i].charAt(0)))
               .append(arr[i].toLowerCase(Locale.getDefault()).substring(1)).append(" ");
       }          
       // trim drops the space appended after the last word.
       return sb.toString().trim();
   }   

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		// The host activity must implement OnIndispoListener; otherwise the cast fails and a
		// ClassCastException naming the activity is thrown.
		super.onAttach(context);
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		// This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            listener = (OnIndispoListener) activity;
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate XML layout view
		View view = inflater.inflate(R.layout.indispo, container,false);
		// The arguments must carry a DataHolder under ARG_SHOP_HOURS; shopData must be non-null
		// when selectedKey is read below.
		Bundle bundle = this.getArguments();
	    if(bundle != null) {
	        this.shopData = (DataHolder) bundle.getSerializable(ARG_SHOP_HOURS);
	    }
        String headerTitle = toTitleCase(getActivity().getResources().getString(R.string.VTCIndispo));
        // The format call yields #ffffff, so the title renders in white through Html.fromHtml;
        // onStart later replaces it with the VTCIndispoTitre string.
        String myTitle = "<font color='"+String.format("#%02x%02x%02x", 255, 255, 255)+"'>" + headerTitle + "</font>";
        this.getActivity().setTitle(Html.fromHtml(myTitle));
		vehicleStore = new VtcDatabaseHelper(getActivity().getApplicationContext());
		webService = new DataSyncHelper(getActivity().getApplicationContext());
		// Building spinners
		// Vehicules
		vehicleSpinner = (Spinner) view.findViewById(R.id.spinner_vehicule);
        pickupDateSpinner = (Spinner) view.findViewById(R.id.spinner_date_deb);
        pickupHourSpinner = (Spinner) view.findViewById(R.id.spinner_heures_deb);
        returnDateSpinner = (Spinner) view.findViewById(R.id.spinner_date_fin);
        returnHourSpinner= (Spinner) view.findViewById(R.id.spinner_heures_fin);
        // Pre select first element
        selectedKey = shopData.getKeys().get(0);
        // Order matters: each hour loader looks up the day held in pickupDate or returnDate, so
        // each date list is loaded and its first day set before its hours.
        loadPickupDates();
        pickupDateSpinner.setSelection(0);
        // Overrides any day loadPickupDates kept, so a recreated view starts again from the first
        // day; the same is done for returnDate below.
        pickupDate = pickupDates.get(0);
        loadPickupHours();
        pickupHourSpinner.setSelection(0);
        // startTime starts at the first slot; endTime stays unset until a refresh or an hour
        // selection fills it.
        startTime = pickupHours.get(0);
        loadReturnDates();
        returnDateSpinner.setSelection(0);
        returnDate = returnDates.get(0);
        loadReturnHours();
        returnHourSpinner.setSelection(0);
        returnStartTime = returnHourLabels.get(0);
		// Vehicles load last and keep any vehicleId left from an earlier view.
		loadVehicles();
		vehicleSpinner.setSelection(0);
		// The spinners report selections once they are all filled.
        vehicleSpinner.setOnItemSelectedListener(this);
        pickupDateSpinner.setOnItemSelectedListener(this);
        pickupHourSpinner.setOnItemSelectedListener(this);
        returnDateSpinner.setOnItemSelectedListener(this);
        returnHourSpinner.setOnItemSelectedListener(this);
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
		String headerTitle = getActivity().getResources().getString(R.string.VTCIndispoTitre);	
		String myTitle = "<font color='"+String.format("#%02x%02x%02x", 255, 255, 255)+"'>" + headerTitle + "</font>";
		this.getActivity().setTitle(Html.fromHtml(myTitle));
		// Prefs
        prefs = getActivity().getSharedPreferences("identity", Context.MODE_PRIVATE);
		// These values are copied into the click listener here, so an identity edited elsewhere
		// only counts after the next onStart builds a new listener.
		String name = prefs.getString("name", "");
        String firstName = prefs.getString("first_name", "");
        String email = prefs.getString("email", "");
        String phone = prefs.getString("phone", "");
		((Button) getActivity().findViewById(R.id.BtnValidationIndispo)).setOnClickListener(new ValidationClickListener(this, name, firstName, email, phone));
	}

	@Override
	public void onStop() {
		// Hides the up arrow when the fragment stops; onStart turns it back on.
		super.onStop();
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// choice is the text shown at position, used as the slot start for the hour spinners.
		String choice = parent.getItemAtPosition(position).toString();
        if (parent.equals(pickupDateSpinner)) {
            // pickupDates is index-aligned with the spinner, so the position gives the Calendar
            // directly.
            pickupDate = pickupDates.get(position);
            refreshPickupHours();
        }
        if (parent.equals(pickupHourSpinner)) {
            HashMap<String, ArrayList<String>> dayHours = (HashMap<String, ArrayList<String>>)((HashMap<Calendar, HashMap<String, ArrayList<String>>>) ((HashMap<String, Object>) shopData.getValues().get(selectedKey)).get("dictJoursHoraires")).get(pickupDate);
            startTime = choice;
            // Start and end lists are index-aligned: with starts [09:00, 14:00] and ends [12:00,
            // 18:00], position 0 gives 09:00 to 12:00.
            endTime = dayHours.get("horairesFin").get(position);
        }
        if (parent.equals(vehicleSpinner)) {
            // vehicleIds is index-aligned with the names in the spinner.
            vehicleId = vehicleIds.get(position);
        }
        if (parent.equals(returnDateSpinner)) {
            returnDate = returnDates.get(position);
            // Rebuilds the return hour list for the new day, keeping returnStartTime when that day
            // offers it.
            refreshReturnHours();
        }
        if (parent.equals(returnHourSpinner)) {
            HashMap<String, ArrayList<String>> dayHours = (HashMap<String, ArrayList<String>>)((HashMap<Calendar, HashMap<String, ArrayList<String>>>) ((HashMap<String, Object>) shopData.getValues().get(selectedKey)).get("dictJoursHoraires")).get(returnDate);
            returnStartTime = choice;
            // Same index-aligned end lookup as for the pickup hour.
            returnEndTime = dayHours.get("horairesFin").get(position);
        }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Nothing		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // go back
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // Pops only when there is a back stack entry; the home item counts as handled either
            // way, while other items return false.
            if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
            }
            return true;
        default:
            return false;
        }
    }

}
