/*
 * Marker callback the host activity must implement; it declares no methods.
 */
package com.jaltarel.boutique;

public interface TarifShownListener
{
}
