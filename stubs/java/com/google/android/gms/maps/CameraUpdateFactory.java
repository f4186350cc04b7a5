// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. The camera moves, under their real names.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory extends b {

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return a(target, zoom);
    }
}
