// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The take-off callback.
package com.urbanairship;

public interface bd {

    /** onAirshipReady */
    void a(ba airship);
}
