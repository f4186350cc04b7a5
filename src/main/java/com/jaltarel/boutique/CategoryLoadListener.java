/*
 * Listener that loadCategoryImage uses for the fixed drawable image; its start callback does
 * nothing, and it stores the fragment.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CategoryLoadListener extends SimpleImageLoadingListener {

	final ArticleListFragment owner ;  
	
	CategoryLoadListener(ArticleListFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

}
