/*
 * List adapter that renders each stored order into a recycled row and, in edit mode, lets the user
 * delete one. The ArrayList passed in is the same object as fragment.orders, so removing through
 * the adapter also removes from that field and getView stays in step. Rows read fragment.editMode
 * and fragment.db, so the fragment must have opened its database before a remove.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

class OrderListAdapter extends ArrayAdapter<Order> {
    final OrderListFragment fragment;
	private ArrayList<Order> items;
	private ImageLoadingListener imageListener = new OrderFadeInListener();

	public OrderListAdapter(OrderListFragment fr, Context context, int textViewResourceId, ArrayList<Order> it) {
        super(context, textViewResourceId, it);
        fragment = fr;
        items = it;
    }
	
	/**
	 * Deletes inside a transaction. The database result is a string resource id shown as a toast;
	 * then the order leaves the list and the view refreshes. setTransactionSuccessful is reached
	 * only if every earlier step returns normally, and endTransaction runs in finally either way.
	 */
	protected void cancelOrder(Order ord)
	{
		fragment.db.beginTransaction();
		try {
			
			int resId = fragment.db.deleteOrder(ord);
			
			Toast.makeText(fragment.getActivity().getApplicationContext(), resId, Toast.LENGTH_LONG).show();
			
			this.remove(ord);
			
		    notifyDataSetChanged();
			fragment.db.setTransactionSuccessful();
		}
		finally {
			fragment.db.endTransaction();
		}
	}
	
	/**
	 * Rows are recycled, so every field is set on each call, including empty text for a missing
	 * phone or email and the remove button's visibility. Skipping one would leave data from
	 * another order on screen.
	 */
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	    
		OrderViewHolder holder;
		
		// A new row is inflated and its child views are cached in an OrderViewHolder stored as the
		// tag. A recycled row gets its holder back from the tag.
		if (convertView == null) {
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.order_list_item, parent, false);
			holder = new OrderViewHolder();
			
			holder.title = (TextView) convertView.findViewById(R.id.titre);
			holder.departureDate = (TextView) convertView.findViewById(R.id.datedep);
			holder.origin = (TextView) convertView.findViewById(R.id.origine);
			holder.destination = (TextView) convertView.findViewById(R.id.destination);
			holder.payment = (TextView) convertView.findViewById(R.id.paiement);
			holder.name = (TextView) convertView.findViewById(R.id.nom);
			holder.phone = (TextView) convertView.findViewById(R.id.telephone);
			holder.email = (TextView) convertView.findViewById(R.id.email);
			holder.price = (TextView) convertView.findViewById(R.id.prix);
			holder.removeButton = (ImageButton) convertView.findViewById(R.id.button_remove);

	        convertView.setTag(holder);
		}
		else {
            holder = (OrderViewHolder) convertView.getTag();
        }
		
		holder.title.setText(Html.fromHtml(fragment.orders.get(position).getVehiculeName().toString().toUpperCase()));
		
		DateUtils dt = new DateUtils();
		
		// The departure date is stored as text in yyyy-MM-dd HH:mm:ss form and shown in the short
		// date and time style.
		Calendar dateDeparture = dt.parseDate("yyyy-MM-dd HH:mm:ss", fragment.orders.get(position).getDateDepart());
		String fo = dt.formatCalendar(DateFormat.SHORT, DateFormat.SHORT, dateDeparture);
		holder.departureDate.setText(fo);
		
		holder.origin.setText(fragment.orders.get(position).getOrigineText().toString());
		holder.destination.setText(fragment.orders.get(position).getDestText().toString());
		holder.price.setText(fragment.orders.get(position).getPrixCourse().toString());
		
		
		
		// Codes other than "P" and "B" show the paiementABord text. For "P" or "B", a deposit
		// share of exactly "1.0" shows paiementEffectue. Any other share is scaled to a
		// percentage: "0.3" shows as the acompte text, then 30 %, then the deposit amount.
		if (!fragment.orders.get(position).getPayOnBoard().equals("P") && !fragment.orders.get(position).getPayOnBoard().equals("B"))
			holder.payment.setText(fragment.getActivity().getResources().getString(R.string.paiementABord));
		else
		{
			if (fragment.orders.get(position).getAcptePercent().equals("1.0"))
				holder.payment.setText(fragment.getActivity().getResources().getString(R.string.paiementEffectue));
			else
			{
				// %.0f rounds away float noise, so 0.3 * 100 prints as 30.
				float per = Float.parseFloat(fragment.orders.get(position).getAcptePercent())*100;
				String amount = fragment.orders.get(position).getAcpteMt();
				
				holder.payment.setText(fragment.getActivity().getResources().getString(R.string.acompte)+" "+String.format("%.0f", per)+" % : "+amount);
			}
		}
		
		
		holder.name.setText(fragment.orders.get(position).getLastName().toString());
		
		if (fragment.orders.get(position).getTelephone() != null)
			holder.phone.setText(fragment.orders.get(position).getTelephone().toString());
		else
			holder.phone.setText("");
		
		if (fragment.orders.get(position).getEmail() != null)
			holder.email.setText(fragment.orders.get(position).getEmail().toString());
		else
			holder.email.setText("");
		
		// In edit mode the button carries its Order as its tag, which RemoveClickListener reads
		// back to cancel that order. Otherwise the button is hidden but keeps its space.
		if (fragment.editMode)
		{
			holder.removeButton.setVisibility(View.VISIBLE);
			holder.removeButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_remove));
			holder.removeButton.setTag(fragment.orders.get(position));
			holder.removeButton.setOnClickListener(new RemoveClickListener(this));			
		}
		else
			holder.removeButton.setVisibility(View.INVISIBLE);
		
		return convertView;
    }
}
