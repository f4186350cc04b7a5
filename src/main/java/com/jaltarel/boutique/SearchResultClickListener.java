/*
 * When the user taps a geocoding result, builds a marker title and snippet from the chosen
 * Address, stores its position on the activity, then drops a marker and zooms the map onto it. The
 * title comes from the feature name and street, the snippet from postal code and locality; both go
 * into static fields shared with the activity.
 */
package com.jaltarel.boutique;

import android.location.Address;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchLocationTabActivity activity;

	SearchResultClickListener(SearchLocationTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		// position indexes activity.addresses directly, so that list must be in the same order as
		// the rows shown.
		Address address = activity.addresses.get(position);
		// LINE1 de la réponse
		if (java.util.Objects.equals(address.getFeatureName(), address.getThoroughfare())) {
			if (!java.util.Objects.equals(address.getFeatureName(), address.getLocality())
					&& !java.util.Objects.equals(address.getFeatureName(),
							address.getPostalCode())) {
				activity.selectedAddress = address.getFeatureName() != null ? address
						.getFeatureName() : "";
			} else {
				activity.selectedAddress = "";
			}
		} else {
			// Otherwise the feature name is put before the street, e.g. "12" and "Rue Haute" give
			// "12 Rue Haute"; a null part becomes empty, leaving a lone space beside the other.
			if (!java.util.Objects.equals(address.getFeatureName(), address.getLocality())
					&& !java.util.Objects.equals(address.getFeatureName(),
							address.getPostalCode())) {
				String numeroRue = address.getFeatureName() != null ? address
						.getFeatureName() : "";
				String rue = address.getThoroughfare() != null ? address
						.getThoroughfare() : "";
				activity.selectedAddress = numeroRue + " " + rue;
			} else {
				// Feature name matched the locality or postal code, so the title falls back to the
				// street alone, or stays empty if there is none.
				activity.selectedAddress = "";
				if (address.getThoroughfare() != null)
					activity.selectedAddress = address.getThoroughfare();
			}
		}
		SearchLocationTabActivity.markerTitle = activity.selectedAddress;
		activity.queryText = address.getLocality() != null ? address
				.getLocality() : "";

		activity.pendingAddress = address.getPostalCode() != null ? address
				.getPostalCode() : "";
		activity.pendingLat = address.getLatitude();
		activity.pendingLng = address.getLongitude();
		// Snippet is postal code then locality, e.g. "75001 Paris"; either one missing leaves an
		// empty part beside the space.
		SearchLocationTabActivity.markerSnippet = activity.pendingAddress + " "
				+ activity.queryText;

		// The same coordinates are also kept as the selected pair, apart from the pending pair
		// used for the marker.
		activity.selectedLat = address.getLatitude();
		activity.selectedLng = address.getLongitude();

		activity.hideKeyboard();
		// Add a Marker and Zoom centered to coordinates.
		activity.addMarker(activity.pendingLat, activity.pendingLng);
		final LatLng latlng = new LatLng(activity.pendingLat, activity.pendingLng);
		// Zoom 17 frames street level around the marker; moveCamera jumps there without animation.
		activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17.0F));
	}
}
