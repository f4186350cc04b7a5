/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.jaltarel.boutique;

public interface PageListener {

}
