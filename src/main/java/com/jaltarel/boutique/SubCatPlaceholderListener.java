/*
 * Image-load listener that SubCatPagerAdapter passes while the bundled drawable is shown for a
 * sub-category without a usable image; its override does nothing.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SubCatPlaceholderListener extends SimpleImageLoadingListener {

	final SubCatPagerAdapter adapter;

	SubCatPlaceholderListener(SubCatPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
