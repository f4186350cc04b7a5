/*
 * Binds each reservation in the list to a recycled row. A holder caches the row's text views in
 * the view's tag, and each call refills them from the item at that position.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * The driver's reservations of the day: vehicle, departure, route, price and client.
 */
class ReservationAdapter extends ArrayAdapter<ChauffeurResa> {

	final CommandeListFragment fragment;

	ReservationAdapter(CommandeListFragment fragment, Context context, int layoutId, ArrayList<ChauffeurResa> items) {
		super(context, layoutId, items);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// Only a new row is inflated and searched. A recycled row reuses the holder in its tag,
		// which avoids findViewById on every scroll.
		if (convertView == null) {
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.commande_list_item, parent, false);
			holder = new OrderViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.titre);
			holder.departureDate = (TextView) convertView.findViewById(R.id.datedep);
			holder.origin = (TextView) convertView.findViewById(R.id.origine);
			holder.destination = (TextView) convertView.findViewById(R.id.destination);
			holder.price = (TextView) convertView.findViewById(R.id.prix);
			holder.name = (TextView) convertView.findViewById(R.id.nom);
			holder.phone = (TextView) convertView.findViewById(R.id.telephone);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		ChauffeurResa resa = getItem(position);
		holder.title.setText(resa.getVehiculeName());
		DateUtils dt = new DateUtils();
		// The departure string must match yyyy-MM-dd HH:mm:ss for parseDate. The result is shown
		// with the short date and short time styles.
		holder.departureDate.setText(dt.formatCalendar(DateFormat.SHORT, DateFormat.SHORT, dt.parseDate("yyyy-MM-dd HH:mm:ss", resa.getDateDepart())));
		holder.origin.setText(resa.getOrigineText());
		holder.destination.setText(resa.getDestText());
		holder.price.setText(resa.getPrixCourse());
		// String concatenation turns a null first or last name into the text null.
		holder.name.setText(resa.getFirstName() + " " + resa.getLastName());
		holder.phone.setText(resa.getTelephone());
		return convertView;
	}
}
