/*
 * Caches the six child views of one result row so ResultListAdapter can refill a recycled row
 * without looking them up again.
 */
package com.jaltarel.boutique;

import android.widget.ImageView;
import android.widget.TextView;

class ResultViewHolder {

    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView distanceView;
    public TextView durationView;
    public TextView priceView;
    
}
