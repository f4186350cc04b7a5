/*
 * Once an image has loaded, saves it to the device's media store, attaches it to a prepared mail
 * intent, opens the app chooser and closes the activity. The intent comes from the caller and only
 * gets the attachment here.
 */
package com.jaltarel.boutique;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SendEmailImageListener extends SimpleImageLoadingListener {
	
	
	final SendEmail email;
	final Intent intent;
	
	SendEmailImageListener(SendEmail email, Intent intent) {
		this.email =email;
		this.intent = intent;
	}

	 // Attaches the loaded image to the mail and opens the chooser
	 @Override
     public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		 // insertImage stores the bitmap in the gallery with no title or description and returns
		 // its content URI as a string, or null if it could not be saved.
		 String insertedImage = MediaStore.Images.Media
				  .insertImage(email.activity.getContentResolver(), loadedImage, null,
				    null);
				// Without a saved image the chooser still opens, just with no attachment.
				if (insertedImage != null) {
				  intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(insertedImage));
				}

				email.activity.startActivity(Intent.createChooser(intent, "Send mail..."));
				// finish() follows at once, so the calling screen is gone when the user comes back
				// from the mail app.
				email.activity.finish(); 
}
	 }
