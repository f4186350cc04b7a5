/*
 * Reads the Order stored in the clicked button's tag and asks the adapter to cancel it.
 */
package com.jaltarel.boutique;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
    
	RemoveClickListener(OrderListAdapter ad) {
        adapter = ad;
    }
    
	@Override
	public void onClick(View v) {
		Order ord = (Order)v.getTag();
		
		adapter.cancelOrder(ord);
	}
}
