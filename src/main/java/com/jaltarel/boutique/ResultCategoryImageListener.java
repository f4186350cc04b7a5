/*
 * Listener given to the image loader for category page images. It keeps the adapter it was built
 * with and overrides the start, complete and failure callbacks of SimpleImageLoadingListener.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Every callback returns without action, whatever the failure reason.
 */
class ResultCategoryImageListener extends SimpleImageLoadingListener {

	final ResultCategoryPagerAdapter adapter;
	
	ResultCategoryImageListener(ResultCategoryPagerAdapter adapter) { 
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The switch has only a default case, so every failure type takes the same return.
		switch (failReason.getType()) {
			default:
				return;
		}
	}
	

}
