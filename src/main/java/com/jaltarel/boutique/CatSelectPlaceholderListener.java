/*
 * Image-load listener that GalleryCategoryPagerAdapter passes when the first sub-category of a
 * selected category has no usable image; its only override is empty.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CatSelectPlaceholderListener extends SimpleImageLoadingListener {

	final GalleryCategoryPagerAdapter adapter;

	CatSelectPlaceholderListener(GalleryCategoryPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
		
		}
}
