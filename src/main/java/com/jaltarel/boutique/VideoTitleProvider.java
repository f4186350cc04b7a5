package com.jaltarel.boutique;

/**
 * Gives ObservableAdapter a header title for each video item.
 */
class VideoTitleProvider implements Converter<VisuelItem> {
    final VideoListFragment fragment;

    public VideoTitleProvider(VideoListFragment fragment) {
    	this.fragment = fragment;
    }
    
    @Override
    public String convert(VisuelItem item) {
        // The same default title resource is returned for every item, so all items fall under one
        // section.
        return this.fragment.getResources().getString(R.string.defaut_article_title);
    }
}
