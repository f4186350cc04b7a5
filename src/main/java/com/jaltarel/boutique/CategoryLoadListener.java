package com.jaltarel.boutique;

import android.view.View;

/**
 * Listener for the built-in category image. Its single override does nothing.
 */
class CategoryLoadListener extends com.a.a.b.f.c {

	final ArticleListFragment owner ;  
	
	CategoryLoadListener(ArticleListFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void a(String imageUri, View view) {
		
	}

}
