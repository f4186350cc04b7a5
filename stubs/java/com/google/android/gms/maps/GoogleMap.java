// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. The map, under its real name.
package com.google.android.gms.maps;

import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap extends c {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface CancelableCallback {
        void onFinish();
    }

    GoogleMap(FrameLayout view) {
        super(view);
    }

    public Marker addMarker(MarkerOptions options) {
        return (Marker) a(options);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        a(update, durationMs, callback);
    }

    public void setMapType(int type) {
        a(type);
    }
}
