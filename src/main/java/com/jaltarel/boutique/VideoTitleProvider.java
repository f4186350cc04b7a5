package com.jaltarel.boutique;

class VideoTitleProvider implements Converter<VideoEntry> {
    final VideoListFragment fragment;

    public VideoTitleProvider(VideoListFragment fragment) {
    	this.fragment = fragment;
    }
    
    /**
     * Every video gets the same default title, whatever the item holds.
     */
    @Override
    public String convert(VideoEntry item) {
        String title = this.fragment.getResources().getString(R.string.defaut_article_title);
        return title;
    }
}
