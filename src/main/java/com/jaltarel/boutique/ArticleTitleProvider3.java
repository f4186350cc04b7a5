package com.jaltarel.boutique;

class ArticleTitleProvider3 implements Converter<Article> {
    final ArticleListFragment fragment;

    public ArticleTitleProvider3(ArticleListFragment fragment) {
    	this.fragment = fragment;
    }
    
    /**
     * The section header text is the article's own section title, returned as is, even when null.
     */
    @Override
    public String convert(Article article) {
        String title = this.fragment.getResources().getString(R.string.defaut_article_title);
        return article.getSectionTitle();
    }
}
