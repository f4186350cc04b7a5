/*
 * Checks and submits the unavailability form when the button is pressed: the identity copied from
 * preferences must be complete, a vehicle must be chosen, and the start must not be later than the
 * end, each failure showing its own toast. On success it writes pickupDateTime and returnDateTime
 * into the fragment, which submitRequest then sends.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

class ValidationClickListener implements View.OnClickListener {
    /**
     * Outer class
     */
    final IndispoFragment mFragment;
	/**
	 * Identity values read from the preferences
	 */
	final String rname;
	final String rfname;
	final String remails;
	final String rphones;
	
	/**
	 * Constructor
	 */
	ValidationClickListener(IndispoFragment ref,String name, String fname,
			String emails, String phones) {
        this.mFragment = ref;
		this.rname = name;
		this.rfname = fname;
		this.remails = emails;
		this.rphones = phones;
	}

	@Override
	public void onClick(View arg0) {
		// All four identity values must be non-empty; they were read once when onStart created
		// this listener.
		if (rname.length() != 0 && rfname.length() != 0 && remails.length() != 0 && rphones.length() != 0) {
			if (this.mFragment.vehicleId.length() == 0) {
				Toast.makeText(this.mFragment.getActivity(), this.mFragment.getActivity().getResources().getString(R.string.AlertMess74), Toast.LENGTH_LONG).show();
			} else { // Compare dates
                DateUtils dateUtils = new DateUtils();
                // Each day is formatted as yyyy-MM-dd and joined with its slot start plus :00, so
                // a start of 14:00 gives the time part 14:00:00; the string is parsed back to
                // compare instants.
                this.mFragment.pickupDateTime = dateUtils.formatCalendarWithPattern("yyyy-MM-dd", this.mFragment.pickupDate);
                this.mFragment.pickupDateTime += " "+this.mFragment.startTime+":00";
                Calendar fromDate = dateUtils.parseDate("yyyy-MM-dd HH:mm:ss", this.mFragment.pickupDateTime);
                this.mFragment.returnDateTime = dateUtils.formatCalendarWithPattern("yyyy-MM-dd", this.mFragment.returnDate);
                this.mFragment.returnDateTime += " "+this.mFragment.returnStartTime+":00";
                Calendar toDate = dateUtils.parseDate("yyyy-MM-dd HH:mm:ss", this.mFragment.returnDateTime);
                // Equal start and end pass; only a start strictly after the end is refused.
                if (fromDate.getTimeInMillis() > toDate.getTimeInMillis()) {
                	Toast.makeText(this.mFragment.getActivity(), this.mFragment.getActivity().getResources().getString(R.string.AlertMess72), Toast.LENGTH_LONG).show();
                } else {
                	try {
						this.mFragment.submitRequest();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
                }

			}
		} else { // Sinon, on affiche un message d'erreur
	        Toast.makeText(this.mFragment.getActivity(), this.mFragment.getActivity().getResources().getString(R.string.identityErreur), Toast.LENGTH_LONG).show();
		}
	}

}
