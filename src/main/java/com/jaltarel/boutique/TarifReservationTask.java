/*
 * Runs the reservation lookup off the UI thread. onPreExecute shows a non-cancelable progress
 * dialog stored on the fragment, and doInBackground calls reserve to build availability through
 * the fragment's checker. onPostExecute then dismisses that dialog and hands the result to the
 * host activity's reservation listener.
 */
package com.jaltarel.boutique;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

class TarifReservationTask extends AsyncTask
{
    public TarifReservationTask( TarifFragment f, boolean conf ) {
        fragment = f;
        withCheck = conf;
    }
    
    protected DataHolder  reserve( String... params )
    {
    	Log.d("Jepasse: ", "Reservation 1");
    	DataHolder data = null;
    	// Any failure is logged and leaves data null, so the listener then receives null.
    	try
        {
    	data = fragment.checker.buildAvailability(withCheck);
        }
        catch (Exception ex)
        {
            Log.e("HorairesB Exception", ex.toString());
        }
    	return data;
    }

    public void onReservationResult(DataHolder result ) {
        try {
        	Log.d("Jepasse: ", "Reservation 2");
        	// The dialog has to be dismissed here because setCancelable(false) in onPreExecute
        	// keeps the user from closing it.
        	fragment.progressDialog.dismiss();
            fragment.reservationListener.onReservationSelected( fragment.selfFragment, result);
        } catch ( Exception e) {
            Log.d( "Reservation", String.valueOf(e.getLocalizedMessage()));
        }
    }

    @Override
	protected Object doInBackground(Object[] params)
    {
        return this.reserve((String[])params);
    }

	@Override
	public void onPostExecute(Object result) 
	{
		onReservationResult( (DataHolder) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.Loading));
		fragment.progressDialog.setCancelable(false);
		fragment.progressDialog.show();
	}

    final TarifFragment fragment;
    private boolean withCheck;

}
