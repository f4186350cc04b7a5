/*
 * Sends a payment method nonce, the buyer's details and a computed amount to the merchant server
 * off the main thread, then reports the result in a dialog. doInBackground hands its string
 * arguments to sendNonce. sendNonce reads the post price and a deposit coefficient from the local
 * database, decodes the URL-encoded customer fields held by the Accueil activity and posts them.
 * onPostExecute passes the raw reply to handleResponse on the UI thread. The first execute
 * argument must be the nonce; all other inputs come from activity fields that must be filled
 * before the task runs.
 */
package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

// AsyncTask post Nonce background process
class PostNonceTask extends AsyncTask
{
	protected String sendNonce(final String... params)
	{        	
		String urlMarchand = AppConfig.baseUrl + AppConfig.braintreeTransactionUrl;     

		RequestUrlBuilder ub = new RequestUrlBuilder( urlMarchand );            	
		Log.d("URL MARCHAND =",urlMarchand );       

		//coefficient d'acompte
		activity.articleDb = new VtcDatabaseHelper(activity.getApplicationContext());
		// activity.postId must parse as an int, or NumberFormatException ends the background work.
		Post post = activity.articleDb.findPostById(Integer
				.parseInt(activity.postId));

		// Only the first post of that category supplies the deposit rate.
		ArrayList<Post> acptposts = activity.articleDb.getPostsByCategorySlug(activity.getResources().getString(R.string.kslugAProposExact));
		// Stays 1, the full price, when no post has that category or its rate is null.
		float coeff = 1 ;
		if (acptposts.size()>0) {
			final Post aCptPost = acptposts.get(0);
			Log.d("POST ACPTE","="+aCptPost.getDepositRate());
			if (aCptPost.getDepositRate() != null){
				coeff = Float.parseFloat(aCptPost.getDepositRate());
			}else {
				coeff = 1;
			}
		}
		// Closed before the network call, so the database is not held open during the send.
		activity.articleDb.close();

		float amountFloat = coeff*post.getPrice();
		// Locale.US forces a dot separator whatever the device locale; a rate of "0.3" on a price
		// of 120 gives "36.00".
		String amount = String.format(Locale.US, "%.2f", amountFloat);

		String response = "";
		try {

            // décodage des champs encodés en URL
            String firstname = URLDecoder.decode( activity.firstName , "UTF-8" );                    
            String lastname = URLDecoder.decode( activity.lastName , "UTF-8" );                    
            String phone = URLDecoder.decode( activity.phone , "UTF-8" );        
            String email = URLDecoder.decode( activity.email , "UTF-8" );      
            String adresse = URLDecoder.decode( activity.address , "UTF-8" );      
            String city = URLDecoder.decode( activity.city , "UTF-8" );              
            String zipcode = URLDecoder.decode( activity.zipcode , "UTF-8" );              
            String country = URLDecoder.decode( activity.country , "UTF-8" );              
                    
            // params[0] is the nonce; further arguments are ignored.
            ub.addParam( "method_nonce", params[0] );                 
            ub.addParam( "firstname", firstname );
            ub.addParam( "lastname", lastname );
            ub.addParam( "phone", phone );                   
            ub.addParam( "email", email );
            ub.addParam( "amount", amount );                        		                        
            ub.addParam( "adresse", adresse );
            ub.addParam( "city", city );
            ub.addParam( "zipcode", zipcode );
            ub.addParam( "country", country );
            ub.addParam( "idreservationprovisoire", activity.reservationId );
            
            ub.send();
            response = ub.getResponse( );                     
		} catch (UnsupportedEncodingException e) {
			// An encoding failure leaves response empty, so JSON parsing then fails in
			// handleResponse and no dialog is shown.
			e.printStackTrace();
		}

		return response;
	}

	protected void handleResponse(String response)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// Reservation result response
		String messageResponse = "";


		JSONObject jObject;
		try {
			jObject = new JSONObject(response);
			// A reply missing success or message throws JSONException, which is only logged, and
			// no dialog appears.
			int successCode = jObject.getInt("success");
			messageResponse = jObject.getString("message");
			Log.d("BT-POSTNONCE dialogcode","="+successCode);
			Log.d("BT- messageResponse",messageResponse );
			// Only code 1 counts as paid; any other value cancels the provisional reservation and
			// shows the server's own message.
			if (successCode == 1) {
				final String customerId = jObject.getString("customerid");
				Log.d("CUSTOMER ID NEW=",customerId);
				// sauvegarde de l'identifiant de cutomer en cas d'un payement réussi
				if (!customerId.equals("")){
					// Stored under uuid in uuidpref; an empty customer id leaves any earlier value
					// in place.
					SharedPreferences pref =activity.getSharedPreferences("uuidpref", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("uuid", customerId);
					// commit writes synchronously, here on the UI thread.
					editor.commit();
				}
				
				// envoi du reçu
				activity.confirmReservation(activity.getApplicationContext());

				Log.d("BT-POSTNONCE Reponse", "OK");               
				builder.setTitle(activity.getResources().getString(R.string.titre_braintree_response))
				.setCancelable(true)
				.setMessage(activity.getResources().getString(R.string.paiementEffectue))
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int arg1) {               		
						dialog.dismiss();	
					}
				});               
				AlertDialog infoDialog = builder.create();
				infoDialog.show();             
			} else {
				//supprimer la reservation provisoire   					
				activity.sendCancelRequest();
				builder.setTitle(activity.getResources().getString(R.string.titre_braintree_response))
				.setCancelable(true)
				.setMessage(messageResponse)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {         			 
					public void onClick(DialogInterface dialog, int arg1) {               		
						dialog.dismiss();}
				});   		        	
				AlertDialog infoDialog = builder.create();
				infoDialog.show();                        
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}	 
	}

	@Override
	protected Object doInBackground(final Object[] params)
	{
		// On the raw task type the varargs array is an Object[], so its Strings are copied.
		return sendNonce(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(final Object result)
	{
		handleResponse((String) result);
	}

    /**
     * Supplies the input fields, the database helper, the reservation callbacks and the dialog
     * context.
     */
    final Accueil activity;

    PostNonceTask(Accueil activity) {
        super();
        this.activity = activity;
    }
}
