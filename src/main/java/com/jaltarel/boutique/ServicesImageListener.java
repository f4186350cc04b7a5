package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

class ServicesImageListener extends com.a.a.b.f.c {

	final ServicesFragment fragment;

	ServicesImageListener(ServicesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	// Looks up the failure message; it is not shown
	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {

		String message = null;
		switch (failReason.a()) {
		case IO_ERROR:
			message = fragment.getResources().getString(R.string.io_error);
			break;
		case DECODING_ERROR:
			message = fragment.getResources()
					.getString(R.string.decoding_error);
			break;
		case NETWORK_DENIED:
			message = fragment.getResources().getString(
					R.string.network_denied_error);
			break;
		case OUT_OF_MEMORY:
			message = fragment.getResources().getString(R.string.oom_error);
			break;
		case UNKNOWN:
			message = fragment.getResources().getString(R.string.unknown_error);
			break;
		default:
			break;
		}
	}
}
