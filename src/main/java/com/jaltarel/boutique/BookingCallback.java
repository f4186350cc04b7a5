/*
 * An empty interface: implementing it requires no methods at all.
 */
package com.jaltarel.boutique;

public interface BookingCallback {
}
