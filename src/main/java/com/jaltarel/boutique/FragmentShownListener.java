/*
 * Declares no methods, so implementers owe nothing beyond the type itself.
 */
package com.jaltarel.boutique;

public interface FragmentShownListener {
}
