// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The inbox's user.
package com.urbanairship.richpush;

public class RichPushUser {
}
