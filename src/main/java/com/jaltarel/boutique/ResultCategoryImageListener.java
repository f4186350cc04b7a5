package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback returns without action, whatever the failure reason.
 */
class ResultCategoryImageListener extends com.a.a.b.f.c {

	final ResultCategoryPagerAdapter adapter;
	
	ResultCategoryImageListener(ResultCategoryPagerAdapter adapter) { 
		this.adapter = adapter;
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
