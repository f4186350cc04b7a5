/*
 * Declares a class with no fields, constructors or methods.
 */
package com.jaltarel.boutique;

class EmptyMarker {

}
