/*
 * Caches a service row's title, subtitle and image views; instances are stored as the row's tag.
 */
package com.jaltarel.boutique;

import android.widget.ImageView;
import android.widget.TextView;

class ServiceViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
}
