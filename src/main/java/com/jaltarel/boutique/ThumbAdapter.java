/*
 * Backs the thumbnail grid by reading the owning fragment's photoUrls and displayOptions on every
 * call, so the list must be loaded before the adapter is set. A recycled convertView is reused,
 * and the image loader rebinds it to the new position's URL.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ThumbAdapter extends BaseAdapter {

	public ThumbAdapter(PhotoThumbFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
	public int getCount() {
		return fragment.photoUrls.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null because item data is never fetched through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = (ImageView) fragment.getActivity().getLayoutInflater()
					.inflate(R.layout.item_photo_thumb, parent, false);
		} else {
			imageView = (ImageView) convertView;
		}
		PhotoThumbFragment.imageLoader.displayImage(fragment.photoUrls.get(position), imageView, fragment.displayOptions);
		return imageView;
	}

    final PhotoThumbFragment fragment;
}
