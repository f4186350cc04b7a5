package com.jaltarel.boutique;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

/**
 * Suggestions for the address field, shown as the geocoder gives them: typing filters nothing
 * out, since the addresses don't start with the text typed.
 */
class NoFilterArrayAdapter extends ArrayAdapter<String> {

    NoFilterArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
