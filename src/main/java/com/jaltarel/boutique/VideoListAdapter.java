package com.jaltarel.boutique;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

//-------------------------------------------------------
//Classe pour gérer la liste des vidéos
//-------------------------------------------------------
class VideoListAdapter extends ArrayAdapter<VisuelItem> {
	/**
	 * getView reads fragment.videos, not this field. Rows are right only while both refer to the
	 * list passed in here.
	 */
	private ArrayList<VisuelItem> videos;
    /**
     * There is one listener per adapter, but the set of URIs it has faded in is static and shared.
     */
    private ImageLoadingListener imageListener = new VideoFadeInListener();
	final VideoListFragment fragment;

	public VideoListAdapter(VideoListFragment frag,Context context, int textViewResourceId,
			ArrayList articles) {
		super(context, textViewResourceId, articles);
		this.videos = articles;
		this.fragment = frag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Check if an existing view is being reused, otherwise inflate the view
		
		ViewHolder viewHolder = null; // view lookup cache stored in tag
		 
	    // Only rows inflated here carry a ViewHolder tag. The cast in the else branch relies on
	    // all recycled rows coming from this adapter.
	    if (convertView == null) {
	        // If there's no view to re-use, inflate a brand new view for row
	        LayoutInflater myLayout =this.fragment.getActivity().getLayoutInflater();
        	convertView = myLayout.inflate(R.layout.video_list_item, parent, false);
	        
	        viewHolder = new ViewHolder();
	    
	        viewHolder.titleView = (TextView) convertView.findViewById(R.id.titre);
	        viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.sous_titre);
	        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_video);
	        convertView.setTag(viewHolder);
	        
	    } else {
	        // View is being recycled, retrieve the viewHolder object from tag
	        viewHolder = (ViewHolder) convertView.getTag();
	    }

	    // Every entry needs a non-null title and subtitle; a null one throws here.
	    viewHolder.titleView.setText(this.fragment.videos.get(position).getTitle().toString());
	    viewHolder.subtitleView.setText(this.fragment.videos.get(position).getDescription().toString());
	    
	    
	    
		//Vignette de la vidéo
		Bitmap bitmap;
		String thumbUrl="";

		
		// Only these two exact http prefixes count as YouTube. https links and other hosts fall
		// through to the local thumbnail branch.
		if (this.fragment.videos.get(position).getUrl().toString().startsWith("http://www.youtube.com/watch?v=") || this.fragment.videos.get(position).getUrl().toString().startsWith("http://m.youtube.com/watch?v=")) {
			
			//Pour Youtube
			//Url de la vignette d'une URL YouTube:  http://img.youtube.com/vi/ZgB0fAzpqGE/default.jpg
			thumbUrl = this.fragment.videos.get(position).getUrl().toString();
			if (this.fragment.videos.get(position).getUrl().toString().startsWith("http://www.youtube.com/watch?v=")) {
				thumbUrl=thumbUrl.replace("http://www.youtube.com/watch?v=", "http://img.youtube.com/vi/");
				thumbUrl=thumbUrl + "/default.jpg".toString();
			}
			
			if (this.fragment.videos.get(position).getUrl().toString().startsWith("http://m.youtube.com/watch?v=")) {
				thumbUrl=thumbUrl.replace("m.youtube.com/watch?v=", "img.youtube.com/vi/");
				thumbUrl=thumbUrl + "/default.jpg".toString();
			}
			
			
			
			// Loads in the background into this row's ImageView, with the options shared by the
			// fragment.
			this.fragment.imageLoader.displayImage(thumbUrl, viewHolder.imageView, this.fragment.imageOptions, imageListener);
			
		} else {
			//Pour les autres vidéos
			bitmap = ThumbnailUtils.createVideoThumbnail(this.fragment.videos.get(position).getUrl().toString(),android.provider.MediaStore.Images.Thumbnails.MICRO_KIND);

			viewHolder.imageView.setImageBitmap(bitmap);
		
		}
		
		
	    return convertView;
		
	}

}
