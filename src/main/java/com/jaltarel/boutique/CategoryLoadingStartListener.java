/*
 * Image-loading listener passed along with the fallback category image. It keeps the pager adapter
 * it was built with, and its loading-start callback does nothing.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CategoryLoadingStartListener extends SimpleImageLoadingListener {

	final ResultCategoryPagerAdapter adapter;
	
	CategoryLoadingStartListener(ResultCategoryPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

}
