/*
 * Binds articles to rows of the services list, reusing recycled rows through a ServiceViewHolder
 * kept in each row's tag. Each row shows the upper-cased title through Html.fromHtml, the
 * subtitle, and the article image, loaded by the fragment's shared imageLoader and displayOptions.
 * Row data is read from fragment.services at the same index, not from the list given to
 * ArrayAdapter, so the two must stay the same size and order.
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

class ServiceListAdapter extends ArrayAdapter<Article> {

    private ArrayList<Article> items;
    final ServicesFragment fragment;
    /**
     * A single fade-in listener instance serves every row.
     */
    private ImageLoadingListener imageListener = new ServiceFadeInListener();

    public ServiceListAdapter(ServicesFragment fragment, Context context, int textViewResourceId,
                              ArrayList<Article> items) {
        super(context, textViewResourceId, items);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ServiceViewHolder holder;

        // Inflating with attachToRoot false lets the ListView attach the row itself; the holder
        // caches the three child lookups so that recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater layoutInflater = fragment.getActivity().getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.services_list_item, parent,false);
            holder = new ServiceViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.titre_article_list);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.sous_titre_article_list);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_article_list);
            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }
        // Upper-casing runs on the raw title before HTML parsing.
        holder.titleView.setText(Html.fromHtml(fragment.services.get(index).getTitle().toString().toUpperCase()));
        holder.subtitleView.setText(fragment.services.get(index).getSubtitle().toString());
        // Articles with a null or empty image URL show no image.
        if (fragment.services.get(index).getImageUrl() != null && fragment.services.get(index).getImageUrl().length() > 0) {
            fragment.imageLoader.displayImage(fragment.services.get(index).getImageUrl().toString(), holder.imageView, fragment.displayOptions, imageListener);
        } else {
            // Clearing matters for recycled rows, which would otherwise keep the previous
            // article's image.
            holder.imageView.setImageDrawable(null);
        }
        return convertView;
    }
}
