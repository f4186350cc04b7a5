package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class ServiceFadeInListener extends com.a.a.b.f.c {

	static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

	// Fades the image in the first time each URL is shown
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if (firstDisplay) {
				com.a.a.b.c.b.a(imageView, 500);
				displayedUrls.add(imageUri);
			}
		}
	}

}
