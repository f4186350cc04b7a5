package com.jaltarel.boutique;

/**
 * Section headers group articles by the title returned here.
 */
class ArticleTitleProvider2 implements Converter<Article> {
	
	final ResultListFragment fragment;
	
		public ArticleTitleProvider2(ResultListFragment resultListFragment) {
		fragment = resultListFragment;
	}

		@Override
		public String convert(Article input) {
			
			String headerTitle = fragment.getResources().getString(R.string.defaut_article_title);
			
			headerTitle = input.getTitle();
			
			return headerTitle;
		}
}
