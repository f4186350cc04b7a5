/*
 * Builds an ACTION_SEND intent from the extras mail_dest, mail_subject, mail_body and
 * mail_url_in_text, each of which defaults to empty. Without an image path it opens the chooser
 * and finishes at once. With one, it loads the image into a throwaway ImageView and hands this
 * activity and the intent to SendEmailImageListener.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Opens the mail composer on the text given (and its link), with the image attached when one is
 * named; the image is loaded first.
 */
public class SendEmail extends AppCompatActivity {

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Bundle extras = getIntent().getExtras();
		String body = extras.getString("mail_body", "");
		String url = extras.getString("mail_url_in_text", "");
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that accept mail.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { extras.getString("mail_dest", "") });
		intent.putExtra(Intent.EXTRA_SUBJECT, extras.getString("mail_subject", ""));
		// The link goes on a new line unless the body already contains it. An empty url is always
		// contained, so with url "" the body is sent alone.
		intent.putExtra(Intent.EXTRA_TEXT, body.contains(url) ? body : body + "\n" + url);
		String image = extras.getString("mail_image_attach_path", "");
		if (image.length() > 0) {
			ImageLoader.getInstance().displayImage(image, new ImageView(this), new DisplayImageOptions.Builder().build(), new SendEmailImageListener(this, intent));
		} else {
			startActivity(Intent.createChooser(intent, "Send mail..."));
			// The activity shows no layout, so it ends right after starting the chooser.
			finish();
		}
	}
}
