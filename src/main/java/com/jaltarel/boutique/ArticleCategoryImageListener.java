package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

class ArticleCategoryImageListener extends com.a.a.b.f.c {

	final ArticleListFragment owner ;
	
	ArticleCategoryImageListener(ArticleListFragment owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Every failure reason has a case, but none of them acts. The view is left as the loader set
	 * it.
	 */
	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
		switch (failReason.a()) {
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
	public void a(String imageUri, View view, Bitmap loadedImage) {

		
	}

}
