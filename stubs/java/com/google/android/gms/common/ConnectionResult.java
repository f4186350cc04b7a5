// Stand-in for the maps renderer of Play services (Google Maps): a plain stand-in. It draws no
// map; it keeps the map's markers, camera and info-window adapter in memory. The connection results.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
