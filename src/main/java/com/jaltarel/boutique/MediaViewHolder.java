/*
 * Caches the title, subtitle and image views of one list row.
 */
package com.jaltarel.boutique;

import android.widget.ImageView;
import android.widget.TextView;

class MediaViewHolder {
		
		public TextView title;
		public TextView subtitle;
		
		public ImageView image;

		
}
