/*
 * Background task that gets a Braintree client token from the merchant server and, when that
 * succeeds, opens the Braintree payment screen. doInBackground reads the payment fields from the
 * parameters, decodes the customer id and sends it to the configured token URL. onPostExecute then
 * parses the JSON reply, stores the token on the Accueil activity and starts the payment intent
 * with request code 11. The label, description and amount are kept in fields between the two
 * phases, because the payment request is built on the UI thread.
 */
package com.jaltarel.boutique;

import android.os.AsyncTask;
import android.util.Log;

import com.braintreepayments.api.PaymentRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

//-----------------------------------------------------------------------------
// Get a client token for authorization from your server
 
class ClientTokenTask extends AsyncTask<String, Void, String> {
	
    /**
     * These four are set in requestClientToken and read later by handleClientToken.
     */
    String label;
    String description;
    String amount;
    String encodedCustomerId;
    
	final Accueil activity;
    ClientTokenTask(Accueil activity) {
		this.activity = activity;
	}
    
    @Override
    protected String doInBackground(String... params) {
        return requestClientToken(params);
    }
    
    @Override
    protected void onPostExecute(String clientToken) {
        handleClientToken(clientToken);
    }
    
    protected String requestClientToken(String... params) {
    	
    	// params[0] is not read. Indices 1 to 4 must hold the label, description, amount and
    	// URL-encoded customer id, or an ArrayIndexOutOfBoundsException is thrown.
    	label = params[1];
    	description = params[2];
    	amount = params[3];
    	encodedCustomerId = params[4];
        
    	String url = AppConfig.baseUrl + AppConfig.braintreeClientTokenUrl;
    	RequestUrlBuilder urlb = new RequestUrlBuilder(url);
    	Log.d("URL MARCHAND =", url);
    	String aCustomerId = null;
    	try {
    		// The id arrives URL-encoded and is sent decoded as aCustomerId; if UTF-8 decoding
    		// throws, null is sent instead.
    		aCustomerId = URLDecoder.decode(encodedCustomerId, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		urlb.addParam("aCustomerId", aCustomerId);
    	urlb.send();
    	// The raw response body is returned and becomes the argument of onPostExecute.
    	return urlb.getResponse();
    }
    
    protected void handleClientToken(String clientToken) {
        JSONObject response;
		try {
			response = new JSONObject(clientToken);
			// The reply must be a JSON object with an integer success field; only 1 leads to
			// reading client_token and opening the payment screen.
			if (response.getInt("success") == 1) {
	            activity.clientToken = response.getString("client_token");
	            PaymentRequest paymentRequest = new PaymentRequest()
	                .primaryDescription(label)
	                .secondaryDescription(description)
	                .amount(amount)
	                .clientToken(activity.clientToken);
	            activity.startActivityForResult(paymentRequest.getIntent(activity.getApplicationContext()), 11);
	        } else {
	            activity.showAlert("Unable to get a client token");
	        }
		} catch (JSONException e) {	
			// A reply that is not valid JSON, or lacks these fields, is only logged, so neither an
			// alert nor the payment screen appears.
			e.printStackTrace();
		}
     
    }
}
