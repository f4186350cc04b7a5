/*
 * Empty callback type that CommandeListFragment casts its host activity to in onAttach.
 */
package com.jaltarel.boutique;

public interface FragmentShowedListener {
}
