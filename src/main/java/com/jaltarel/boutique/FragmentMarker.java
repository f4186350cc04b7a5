/*
 * Empty interface that declares no methods, so implementing it adds no behavior.
 */
package com.jaltarel.boutique;

public interface FragmentMarker {
}
