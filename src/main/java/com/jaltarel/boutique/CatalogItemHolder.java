/*
 * Plain holder for one catalog row's image, title and subtitle views.
 */
package com.jaltarel.boutique;

import android.widget.ImageView;
import android.widget.TextView;

class CatalogItemHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
}
