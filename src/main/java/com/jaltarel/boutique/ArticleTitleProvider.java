/*
 * Supplies each article's category slug as the section-header text for the gallery list's header
 * adapter.
 */
package com.jaltarel.boutique;

class ArticleTitleProvider implements Converter<Article> {

    final GalleryFragment fragment;

    public ArticleTitleProvider(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String convert(Article menuitem) {


        return menuitem.getCategorySlug();

    }


}
