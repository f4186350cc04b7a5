/*
 * Marker callback TarifFragment requires of its host activity; it has no methods.
 */
package com.jaltarel.boutique;

public interface TwSelectedListener
{
}
