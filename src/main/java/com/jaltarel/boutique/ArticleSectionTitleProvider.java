/*
 * Gives ObservableAdapter each article's section title as the header it groups by; the fragment
 * reference is only stored.
 */
package com.jaltarel.boutique;

class ArticleSectionTitleProvider implements Converter<Article> {
    final ArticleListFragment fragment;

    public ArticleSectionTitleProvider(ArticleListFragment fragment) {
    	this.fragment = fragment;
    }
    
    @Override
    public String convert(Article article) {
        return article.getSectionTitle();
    }
}
