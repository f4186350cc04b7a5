/*
 * Image-loading listener that animates a loaded bitmap into its ImageView with a 500 ms fade, once
 * per distinct URI.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class OrderFadeInListener extends SimpleImageLoadingListener {
	/**
	 * Static, so the record of shown URIs is shared by every instance. Entries are only ever
	 * added, so each URI fades at most once while the class stays loaded.
	 */
	static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
	
	// fades the image in only the first time its uri is shown
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap gets no animation and is not recorded, so a later successful load still
		// fades in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
