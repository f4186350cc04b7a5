// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. The map: its type, camera, markers and info-window adapter; a marker's info window shows in
// the map's view.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.List;

public class c {

    final FrameLayout view;
    final List<Marker> markers = new ArrayList<Marker>();
    int mapType;
    boolean myLocationEnabled;
    LatLng target;
    float zoom = 2f;
    f infoWindowAdapter;

    c(FrameLayout view) {
        this.view = view;
    }

    /** moveCamera */
    public void a(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom != null ? update.zoom : zoom + update.zoomBy;
    }

    /** animateCamera */
    public void b(CameraUpdate update) {
        a(update);
    }

    /** animateCamera */
    public void a(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
        a(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** addMarker */
    public d a(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** setMyLocationEnabled */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** setInfoWindowAdapter */
    public void a(f adapter) {
        infoWindowAdapter = adapter;
    }

    /** setMapType */
    public void a(int type) {
        mapType = type;
    }

    /** Shows a marker's info window in the map's view. */
    public void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.a(marker);
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.b(marker);
        }
        view.removeAllViews();
        if (window != null) {
            view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
