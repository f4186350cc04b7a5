package com.jaltarel.boutique;

import android.view.View;

/**
 * Holds the adapter. Its only callback is empty.
 */
class CategoryLoadingStartListener extends com.a.a.b.f.c {

	final ResultCategoryPagerAdapter adapter;
	
	CategoryLoadingStartListener(ResultCategoryPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void a(String imageUri, View view) {
	}

}
