package com.jaltarel.boutique;

import android.view.View;

class ServicesImageStartListener extends com.a.a.b.f.c {
	
	final ServicesFragment fragment;

	ServicesImageStartListener(ServicesFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	 public void a(String imageUri, View view) {
    }
}
