/*
 * Declares no methods; OrderListFragment requires its host activity to implement it.
 */
package com.jaltarel.boutique;

public interface OnListArticleSelectedListener {
}
