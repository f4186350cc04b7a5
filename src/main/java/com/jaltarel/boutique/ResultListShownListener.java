package com.jaltarel.boutique;

/**
 * Implemented by the activity hosting ResultListFragment.
 */
public interface ResultListShownListener {
}
