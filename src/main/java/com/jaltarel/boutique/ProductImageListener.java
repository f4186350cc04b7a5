package com.jaltarel.boutique;

import android.view.View;
import android.widget.Toast;

/**
 * Reports why the image of the selected category could not be loaded.
 */
class ProductImageListener extends com.a.a.b.f.c {

	final ImagePagerAdapter adapter;

	ProductImageListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
		String message = null;
		switch (failReason.a()) {
			case IO_ERROR:
				message = adapter.owner.getResources().getString(R.string.io_error);
				break;
			case DECODING_ERROR:
				message = adapter.owner.getResources().getString(R.string.decoding_error);
				break;
			case NETWORK_DENIED:
				message = adapter.owner.getResources().getString(R.string.network_denied_error);
				break;
			case OUT_OF_MEMORY:
				message = adapter.owner.getResources().getString(R.string.oom_error);
				break;
			case UNKNOWN:
				message = adapter.owner.getResources().getString(R.string.unknown_error);
				break;
			default:
				break;
		}
		Toast.makeText(adapter.owner.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
