package com.jaltarel.boutique;

import android.view.View;

class SubCategoryLoadingListener extends com.a.a.b.f.c {
	
	final SubCategoryPagerAdapter adapter;

	SubCategoryLoadingListener(SubCategoryPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void a(String imageUri, View view) {
		 
	}
}
