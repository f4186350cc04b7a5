/*
 * Builds a row map at construction and rebuilds it through refresh after the wrapped adapter
 * changes, through the observer registered on it. Every other method reads that map: a row value
 * of -1 takes the header path, and any other value is handed to the wrapped adapter as its
 * position. Header rows get their own view type, one past the wrapped adapter's types.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wraps a list adapter and puts a section header row before each run of items that share a
 * section title (given by the converter). Positions count the header rows; getItem returns the
 * wrapped item for item rows. Headers can't be clicked.
 */
public class ObservableAdapter<T> extends BaseAdapter {

    private final BaseAdapter listAdapter;
    private final LayoutInflater inflater;
    private final int sectionHeaderLayoutId;
    private final int sectionTitleTextViewId;
    /**
     * Maps each wrapped item to its section title; only adjacent items with titles equal by equals
     * share one header.
     */
    private final Converter<T> sectionizer;
    /** For each row: the wrapped position, or -1 for a header. */
    private final ArrayList<Integer> rows = new ArrayList<Integer>();
    /** The title of each header row, by row. */
    private final ArrayList<String> titles = new ArrayList<String>();

    public ObservableAdapter(Context context, BaseAdapter listAdapter, int sectionHeaderLayoutId,
                             int sectionTitleTextViewId, Converter<T> sectionizer) {
        this.listAdapter = listAdapter;
        this.inflater = LayoutInflater.from(context);
        this.sectionHeaderLayoutId = sectionHeaderLayoutId;
        this.sectionTitleTextViewId = sectionTitleTextViewId;
        this.sectionizer = sectionizer;
        listAdapter.registerDataSetObserver(new AdapterChangeObserver(this));
        findSections();
    }

    @SuppressWarnings("unchecked")
    private void findSections() {
        rows.clear();
        titles.clear();
        // previous starts null, so the first item always gets a header.
        String previous = null;
        for (int position = 0; position < listAdapter.getCount(); position++) {
            String title = sectionizer.convert((T) listAdapter.getItem(position));
            // Titles A, A, B give rows [-1, 0, 1, -1, 2] and titles [A, null, null, B, null]. A,
            // B, A gives three headers, and each item with a null title gets its own header,
            // because previous stays null.
            if (previous == null || !previous.equals(title)) {
                rows.add(-1);
                titles.add(title);
                previous = title;
            }
            rows.add(position);
            titles.add(null);
        }
    }

    /** Finds the sections again after the wrapped adapter changed. */
    void refresh() {
        findSections();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Header rows return their title String, not a wrapped item.
        return rows.get(position) < 0 ? titles.get(position) : listAdapter.getItem(rows.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when headers change and don't follow the wrapped
        // adapter's ids.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return listAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A header's type equals the wrapped type count, for example 2 when the wrapped types are
        // 0 and 1, so it never clashes with a wrapped type.
        return rows.get(position) < 0 ? listAdapter.getViewTypeCount() : listAdapter.getItemViewType(rows.get(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because header rows are disabled, so the list checks isEnabled for each
        // row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return rows.get(position) >= 0 && listAdapter.isEnabled(rows.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (rows.get(position) >= 0) {
            // Item rows pass convertView straight through; view types keep header views from
            // reaching the wrapped adapter.
            return listAdapter.getView(rows.get(position), convertView, parent);
        }
        TextViewHolder holder;
        // A recycled view here came from a header row of the same type, so its tag holds a
        // TextViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(sectionHeaderLayoutId, parent, false);
            holder = new TextViewHolder();
            holder.textView = (TextView) convertView.findViewById(sectionTitleTextViewId);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        holder.textView.setText(titles.get(position));
        return convertView;
    }
}
