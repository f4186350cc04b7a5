/*
 * Marker type only: it declares no methods for implementers.
 */
package com.jaltarel.boutique;

public interface GalleryShownListener {
}
