package com.jaltarel.boutique;

/**
 * Converts an article to its section key, its section title.
 */
class ServiceKeyExtractor implements Converter<Article> {

    final ServicesFragment fragment;

    public ServiceKeyExtractor(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String convert(Article article) {
        return article.getSectionTitle();
    }
}
