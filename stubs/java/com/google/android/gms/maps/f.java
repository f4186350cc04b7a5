// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. The info-window adapter.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface f {

    /** getInfoWindow */
    View a(Marker marker);

    /** getInfoContents */
    View b(Marker marker);
}
