package com.jaltarel.boutique;

/**
 * Converts an article to its key by returning article.getKey() unchanged.
 */
class ServiceKeyExtractor implements Converter<Article> {

    final ServicesFragment fragment;

    public ServiceKeyExtractor(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getKey(Article article) {
        return article.getSectionTitle();
    }
}
