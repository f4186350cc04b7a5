/*
 * Supplies Google Maps info windows for markers: getInfoWindow returns null so the default window
 * frame is kept, and getInfoContents fills a popup layout's title and snippet text views from the
 * tapped marker.
 */
package com.jaltarel.boutique;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

	MarkerInfoAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public View getInfoWindow(Marker marker) {

		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		View v = inflater.inflate(R.layout.popup, null);
		((TextView) v.findViewById(R.id.title)).setText(marker.getTitle());
		((TextView) v.findViewById(R.id.snippet)).setText(marker.getSnippet());

		return v;
	}

	/**
	 * Set once by the constructor and used on every getInfoContents call.
	 */
	LayoutInflater inflater = null;

}
