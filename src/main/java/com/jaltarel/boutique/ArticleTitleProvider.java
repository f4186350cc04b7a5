package com.jaltarel.boutique;

class ArticleTitleProvider implements Converter<Article> {

    final GalleryFragment fragment;

    public ArticleTitleProvider(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String convert(Article menuitem) {

        String title = fragment.getResources().getString(R.string.defaut_article_title);

        return menuitem.getCategorySlug();

    }


}
