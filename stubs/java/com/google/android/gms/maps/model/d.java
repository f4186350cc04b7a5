// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. A marker.
package com.google.android.gms.maps.model;

public abstract class d {

    final MarkerOptions options;

    d(MarkerOptions options) {
        this.options = options;
    }

    /** getTitle */
    public String a() {
        return options.title;
    }

    /** getSnippet */
    public String b() {
        return options.snippet;
    }

    /** showInfoWindow */
    public abstract void c();
}
