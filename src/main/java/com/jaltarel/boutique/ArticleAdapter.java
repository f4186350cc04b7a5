/*
 * Binds Article rows to the actualite_list_item layout for ArticleListFragment. Each row's view
 * lookups are cached in a CatalogItemHolder stored in the view's tag, so recycled rows skip
 * findViewById. Row data is read from the fragment's articles field, while the row count comes
 * from the list given to the constructor, so the two must hold the same items; loadArticles passes
 * the same list. Images go through the fragment's shared ImageLoader and options, with one
 * ArticleFadeInListener for every row.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

//-------------------------------------------------------
//Classe pour gérer la liste des actualités
//-------------------------------------------------------
class ArticleAdapter extends ArrayAdapter<Article> {
	private ArrayList<Article> articles;
    /**
     * One listener instance serves every row; the fade-in record it checks is static and so shared
     * wider still.
     */
    private ImageLoadingListener imageListener = new ArticleFadeInListener();
	final ArticleListFragment fragment;

	public ArticleAdapter(ArticleListFragment frag,Context context, int textViewResourceId,
			ArrayList articles) {
		// The list handed to super fixes getCount, so it must match fragment.articles position by
		// position.
		super(context, textViewResourceId, articles);
		this.articles = articles;
		this.fragment = frag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Check if an existing view is being reused, otherwise inflate the view

		CatalogItemHolder viewHolder = null; // view lookup cache stored in tag
		 
	    if (convertView == null) {
	        // If there's no view to re-use, inflate a brand new view for row
	    	LayoutInflater myLayout =this.fragment.getActivity().getLayoutInflater();
        	convertView = myLayout.inflate(R.layout.actualite_list_item, parent, false);
        	
        	// Built only for newly inflated rows; a recycled row brings its holder back through
        	// getTag.
        	viewHolder = new CatalogItemHolder();
       		viewHolder.titleView = (TextView) convertView.findViewById(R.id.titre_article_list);
       		viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.sous_titre_article_list);
       		
       		viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_article_list);
       		convertView.setTag(viewHolder);

	    } else {
    		// Réutilisation de l'objet trouvé
    		viewHolder = (CatalogItemHolder) convertView.getTag();
    	}

		// Upper-casing happens before HTML parsing, so any markup in the title is upper-cased
		// along with the text.
		viewHolder.titleView.setText(Html.fromHtml(this.fragment.articles.get(position).getTitle().toString().toUpperCase()));
    	viewHolder.subtitleView.setText(this.fragment.articles.get(position).getSubtitle().toString());
    	
    	
    	
    	// A null or empty URL starts no load, so the image view keeps whatever it already shows.
    	if (this.fragment.articles.get(position).getImageUrl()!=null && this.fragment.articles.get(position).getImageUrl().length()>0) {
    		this.fragment.imageLoader.displayImage(this.fragment.articles.get(position).getImageUrl().toString(), viewHolder.imageView,this.fragment.imageOptions,imageListener);
    	}
    	
    	
	    return convertView;
	}

}
