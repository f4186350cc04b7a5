/*
 * Array adapter that draws gallery articles as rows with a title, a photo or video count and a
 * thumbnail. A view holder stored in each row's tag saves repeated view lookups. Row data is read
 * through the owning GalleryFragment: its mediaItems list, its database for the counts, and its
 * shared image loader and display options.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

class MediaListAdapter extends ArrayAdapter<Article> {

    /**
     * Also handed to the superclass, which uses it for the item count.
     */
    private ArrayList<Article> items;

    final GalleryFragment fragment;

    /**
     * One fade-in listener is shared by every row's thumbnail load.
     */
    private ImageLoadingListener imageListener = new MediaFadeInListener();

    public MediaListAdapter(GalleryFragment fragment, Context context, int rowResourceId, ArrayList items) {
        super(context, rowResourceId, items);

        this.fragment = fragment;
        this.items = items;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {

        View v = convertView;
        MediaViewHolder mediaHolder = null;


        // A new row is inflated and its holder cached in the tag; a recycled row reuses the cached
        // holder.
        if (v == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            v = inflater.inflate(R.layout.media_list_item, parent, false);

            mediaHolder = new MediaViewHolder();

            mediaHolder.title = (TextView) v.findViewById(R.id.titre_article_list);
            mediaHolder.subtitle = (TextView) v.findViewById(R.id.sous_titre_article_list);
            mediaHolder.image = (ImageView) v.findViewById(R.id.image_article_list);

            v.setTag(mediaHolder);

        } else {
            mediaHolder = (MediaViewHolder) v.getTag();
        }



        mediaHolder.title.setText(fragment.mediaItems.get(position).getTitle().toString());
        // This subtitle is replaced a few lines later by the count text.
        mediaHolder.subtitle.setText(fragment.mediaItems.get(position).getSubtitle().toString());

        // Photo slugs, localized or "99-1-photo", count the article's photos; any other slug
        // counts videos, e.g. a photo article with 12 photos gets "12 " followed by the
        // ArticleListNbPhotos text.
        String extra = !fragment.mediaItems.get(position).getCategorySlug().toString().equals(fragment.getResources().getString(R.string.kslugGaleriePhoto)) && !fragment.mediaItems.get(position).getCategorySlug().toString().equals("99-1-photo")?String.valueOf(fragment.database.countVideos(fragment.mediaItems.get(position).getId())) + " "+ fragment.getActivity().getResources().getString(R.string.ArticleListNbVideos):String.valueOf(fragment.database.countPhotos(fragment.mediaItems.get(position).getId())) + " "+ fragment.getActivity().getResources().getString(R.string.ArticleListNbPhotos);


        mediaHolder.subtitle.setText(extra);
        // No thumbnail is requested for a null or empty image URL.
        if(fragment.mediaItems.get(position).getImageUrl() != null && fragment.mediaItems.get(position).getImageUrl().length() > 0) {
            fragment.imageLoader.displayImage(fragment.mediaItems.get(position).getImageUrl().toString(), mediaHolder.image, fragment.displayOptions, imageListener);
        }
        return v;
    }

}
