/*
 * Image listener that loadCategoryImage attaches when a subcategory image comes from a real URL.
 * It keeps the owning fragment but changes nothing on failure or completion.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ArticleCategoryImageListener extends SimpleImageLoadingListener {

	final ArticleListFragment owner ;
	
	ArticleCategoryImageListener(ArticleListFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// No case acts, so on any failure the fail drawable set in the fragment's imageOptions is
		// what stays shown.
		switch (failReason.getType()) {
			case IO_ERROR:
				break;
			case DECODING_ERROR:
				break;
			case NETWORK_DENIED:
				break;
			case OUT_OF_MEMORY:
				break;
			case UNKNOWN:
				break;
		}
	
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		
	}

}
