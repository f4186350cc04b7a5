// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. The camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class b {

    /** zoomIn */
    public static CameraUpdate a() {
        return new CameraUpdate(null, null, 1f);
    }

    /** zoomTo */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom, 0f);
    }

    /** newLatLngZoom */
    public static CameraUpdate a(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, 0f);
    }
}
