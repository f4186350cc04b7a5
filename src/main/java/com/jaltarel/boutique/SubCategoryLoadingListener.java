/*
 * Listener passed when the packaged fallback picture is shown for a sub-category; it keeps the
 * adapter but does nothing when loading starts.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SubCategoryLoadingListener extends SimpleImageLoadingListener {
	
	final SubCategoryPagerAdapter adapter;

	SubCategoryLoadingListener(SubCategoryPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		 
	}
}
