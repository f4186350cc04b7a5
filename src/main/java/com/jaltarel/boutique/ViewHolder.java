package com.jaltarel.boutique;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a video row's title, subtitle and image views in the row's tag.
 */
class ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
}
