/*
 * Image-load listener that GalleryCategoryPagerAdapter passes when a category has no usable image
 * and a bundled drawable is shown instead; its start callback is empty.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CatPlaceholderListener extends SimpleImageLoadingListener {

	final GalleryCategoryPagerAdapter adapter;

	CatPlaceholderListener(GalleryCategoryPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

}
