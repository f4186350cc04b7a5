package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback returns without action, whatever the failure reason.
 */
class CategoryImageListener2 extends com.a.a.b.f.c {

	final CategoryPagerAdapter3 fragment;
	
	CategoryImageListener2(CategoryPagerAdapter3 categoryPagerAdapter3) { 
		this.fragment = categoryPagerAdapter3;
	}
	
	@Override
	public void a(String imageUri, View view) {
	}
	
	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		
	}

	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
		switch (failReason.a()) {
			default:
				return;
		}
	}
	

}
