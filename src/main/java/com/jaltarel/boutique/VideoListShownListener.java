/*
 * Declares no methods; onAttach only requires the host activity to implement it.
 */
package com.jaltarel.boutique;

public interface VideoListShownListener {

}
