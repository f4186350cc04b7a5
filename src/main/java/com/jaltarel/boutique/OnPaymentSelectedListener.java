/*
 * Empty interface that ResultListFragment requires its host activity to implement when it
 * attaches.
 */
package com.jaltarel.boutique;

public interface OnPaymentSelectedListener { 
}
