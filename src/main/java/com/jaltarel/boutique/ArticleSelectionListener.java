/*
 * Empty callback type that CommandeListFragment requires its host activity to implement.
 */
package com.jaltarel.boutique;

public interface ArticleSelectionListener {
}
