// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. A marker, under its real name.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.c;

public class Marker extends d {

    private final c map;

    public Marker(c map, MarkerOptions options) {
        super(options);
        this.map = map;
    }

    @Override
    public void c() {
        map.showInfoWindow(this);
    }
}
