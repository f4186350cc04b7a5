/*
 * An empty interface with no members; implementing it only adds this type to a class.
 */
package com.jaltarel.boutique;

public interface MarkerInterface {

}
