/*
 * Image loading listener whose URI list is static and synchronized. Every instance shares the
 * list, and entries are only added, so each URI fades at most once while the class stays loaded.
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

class ServiceFadeInListener extends SimpleImageLoadingListener {

	static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

	// Fades the image in the first time each URL is shown
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap neither animates nor records the URI, so a later successful load still
		// fades.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if (firstDisplay) {
				// FadeInBitmapDisplayer.animate takes the fade duration in milliseconds, here 500.
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUrls.add(imageUri);
			}
		}
	}

}
