package com.braintreepayments.cardform.a;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braintreepayments.cardform.g;
import com.braintreepayments.cardform.j;

import java.util.ArrayList;
import java.util.List;

/**
 * List of expiration dates. The selected position is highlighted with the accent color, and
 * disabled positions are greyed out and not enabled.
 */
public class d extends ArrayAdapter<String> {

    private ShapeDrawable b;
    private c a;

    /**
     * -1 means no position is selected.
     */
    int d = -1;
    private List<Integer> e = new ArrayList<>();
    AdapterView.OnItemClickListener c;

    public d(Context context, c theme, List<String> dates) {
        super(context, j.bt_expiration_date_item, dates);

        this.a = theme;

        float cornerRadius = context.getResources().getDimension(g.bt_expiration_date_item_selected_background_radius);
        // Eight values: an x radius and a y radius for each of the four corners.
        float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
        RoundRectShape shape = new RoundRectShape(radii, null, null);
        b = new ShapeDrawable(shape);
        b.getPaint().setColor(this.a.d());
    }

    public void a(int position){
        d = position;
        notifyDataSetChanged();
    }

    public void a(AdapterView.OnItemClickListener listener){
        c =  listener;
    }

    /**
     * Positions in this list are drawn in the hint color and disabled unless selected.
     */
    public void a(List<Integer> disabledPositions){
        this.e = disabledPositions;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views may still be disabled from an earlier position, so enabled state is reset
        // below.
        TextView textView = (TextView) super.getView(position, convertView, parent);

        // View recycled
        textView.setEnabled(true);

        // Selection wins over disabled: a selected disabled position is drawn as selected and
        // stays enabled.
        if (d == position) {
            textView.setBackgroundDrawable(b);
            textView.setTextColor(a.b());
        } else {
            textView.setBackgroundResource(android.R.color.transparent);

            if (e.contains(position)) {
                textView.setTextColor(a.c());
                textView.setEnabled(false);
            } else {
                textView.setTextColor(a.a());
            }
        }

        // A new listener for each bind, so the click reports this view's current position.
        e itemClickListener = new e(this,position);
        textView.setOnClickListener(itemClickListener);

        return textView;
    }
}
