// Stand-in for the push service's SDK (Urban Airship) under its shipped names: a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The action button a notification was opened with.
package com.urbanairship;

public class g {

    private final String buttonId;

    g(String buttonId) {
        this.buttonId = buttonId;
    }

    /** getButtonId */
    public String a() {
        return buttonId;
    }
}
