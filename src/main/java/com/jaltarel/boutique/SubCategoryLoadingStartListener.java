package com.jaltarel.boutique;

import android.view.View;

/**
 * Holds the adapter. Its only callback is empty.
 */
class SubCategoryLoadingStartListener extends com.a.a.b.f.c {

	final CategoryPagerAdapter3 fragment;
	
	SubCategoryLoadingStartListener(CategoryPagerAdapter3 categoryPagerAdapter3) {
		this.fragment = categoryPagerAdapter3;
	}
	
	@Override
	public void a(String imageUri, View view) {

	}

}
