/*
 * Caches a row's child views, found once when the row is inflated, so recycled rows skip
 * findViewById.
 */
package com.jaltarel.boutique;

import android.widget.ImageButton;
import android.widget.TextView;

class OrderViewHolder {
    
	public TextView title;
    public TextView destination;
    public TextView email;
    public TextView origin;
    public TextView departureDate;
    public TextView price;
    public TextView payment;
    public TextView name;
    public TextView phone;
    public ImageButton removeButton;
    
	public OrderViewHolder()
	{
		
	}
}
