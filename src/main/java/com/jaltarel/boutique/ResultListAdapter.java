/*
 * Builds the rows of the article result list. Each row view is inflated once, and its child views
 * are cached in a ResultViewHolder stored as the view tag, so recycled rows skip the lookups. Row
 * text comes from the fragment's items list, prefixed with localized labels. The article image is
 * fetched through the fragment's shared image loader and fades in on its first display.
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

class ResultListAdapter extends ArrayAdapter<Article> {  
	
    /**
     * Kept as given; getView reads fragment.items instead, which loadArticles sets to this same
     * list when it builds the adapter.
     */
    private ArrayList<Article> items; 
    
    /**
     * One listener instance serves all rows; the first-display memory it relies on is static
     * anyway.
     */
    private ImageLoadingListener imageListener = new ResultFadeInListener();    
    
    final ResultListFragment fragment;
    
    public ResultListAdapter(ResultListFragment resultListFragment, Context context, int textViewResourceId, ArrayList<Article> items) {
            super(context, textViewResourceId, items);  

            fragment = resultListFragment;
            
            this.items = items;

    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ResultViewHolder holder;

            View v = convertView;
            // convertView is null when the ListView has no recycled row to offer; the holder is
            // then created once and attached as the tag.
            if (v == null) {
            	
                LayoutInflater vi =  fragment.getActivity().getLayoutInflater();
                v = vi.inflate(R.layout.resultat_list_item, parent, false); 

                holder = new ResultViewHolder();
                holder.titleView = (TextView) v.findViewById(R.id.titre_article_list);
                holder.subtitleView = (TextView) v.findViewById(R.id.sous_titre_article_list);
                holder.distanceView = (TextView) v.findViewById(R.id.distance_article_list);
                holder.durationView = (TextView) v.findViewById(R.id.duree_article_list);
                holder.priceView = (TextView) v.findViewById(R.id.prix_article_list);
                holder.imageView = (ImageView) v.findViewById(R.id.image_article_list);
                v.setTag(holder);
            }
            else
            {
            	holder = (ResultViewHolder) v.getTag();
            }
            
            // The title is upper-cased and then parsed as HTML, so any markup in it is rendered
            // rather than shown as text.
            holder.titleView.setText(Html.fromHtml(fragment.items.get(position).getTitle().toString().toUpperCase()));
            // A subtitle of exactly one space stands for a missing value and is replaced by the
            // not-provided string after the label.
            if(!fragment.items.get(position).getSubtitle().toString().equals(" "))
            holder.subtitleView.setText(fragment.getResources().getString(R.string.ChauffeurLabel)+fragment.items.get(position).getSubtitle().toString());
            else
            holder.subtitleView.setText(fragment.getResources().getString(R.string.ChauffeurLabel)+fragment.getResources().getString(R.string.NousTrouverDetailNonRenseigne));
            
            // Clearing the image first keeps a recycled row from showing the previous article's
            // picture while the new one loads.
            holder.imageView.setImageDrawable(null);
            holder.distanceView.setText(fragment.getResources().getString(R.string.LabelDistance)+" "+fragment.items.get(position).getDistance().toString());
            holder.durationView.setText(fragment.getResources().getString(R.string.DureeEstimeeLabel)+" "+fragment.items.get(position).getDuration().toString());
            holder.priceView.setText(fragment.getResources().getString(R.string.LabelPrix)+" "+fragment.items.get(position).getPrice().toString());

            // Rows whose image URL is null or empty start no load, so they stay blank after the
            // clear above.
            if(fragment.items.get(position).getImageUrl()!=null && fragment.items.get(position).getImageUrl().length()>0)
            ResultListFragment.imageLoader.displayImage(fragment.items.get(position).getImageUrl().toString(), holder.imageView, fragment.displayOptions, imageListener);
            return v;

    }
     
    }
