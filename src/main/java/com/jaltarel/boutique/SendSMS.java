/*
 * Reads sms_no, sms_body and sms_url_in_text, opens an smsto: intent for that number and finishes
 * at once, so the activity only relays.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opens the SMS composer on the text given and its link.
 */
public class SendSMS extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		String body = extras.getString("sms_body", "");
		String url = extras.getString("sms_url_in_text", "");
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + extras.getString("sms_no", "")));
		// As in the mail screen, an empty or already present url leaves the body unchanged;
		// otherwise the url follows on a new line.
		intent.putExtra("sms_body", body.contains(url) ? body : body + "\n" + url);
		startActivity(intent);
		finish();
	}
}
