/*
 * Converts an Article to the string shown for it: its title, returned unchanged and possibly null.
 */
package com.jaltarel.boutique;

class ResultArticleTitleProvider implements Converter<Article> {
	
	final ResultListFragment fragment;
	
		public ResultArticleTitleProvider(ResultListFragment resultListFragment) {
		fragment = resultListFragment;
	}

		@Override
		public String convert(Article input) {
			
			return input.getTitle();
		}
}
