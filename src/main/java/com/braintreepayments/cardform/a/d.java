/*
 * Adapter that shows expiration-date strings as text items, drawing the selected item on a rounded
 * accent-colored background and greying out and disabling a set of positions. Colors come from an
 * already resolved c theme. getView attaches an e listener to each item, and e writes
 * selectedPosition and reads onItemClickListener directly, so both fields stay package-visible.
 */
package com.braintreepayments.cardform.a;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braintreepayments.cardform.R;

import java.util.ArrayList;
import java.util.List;

public class d extends ArrayAdapter<String> {

    private ShapeDrawable selectedBackground;
    private c theme;

    /**
     * -1 means nothing is selected, since no position equals it.
     */
    int selectedPosition = -1;
    /**
     * Starts empty so getView can call contains before a(List) runs; a(List) then keeps the
     * caller's list itself.
     */
    private List<Integer> disabledPositions = new ArrayList<>();
    AdapterView.OnItemClickListener onItemClickListener;

    public d(Context context, c theme, List<String> dates) {
        super(context, R.layout.bt_expiration_date_item, dates);

        this.theme = theme;

        float cornerRadius = context.getResources().getDimension(R.dimen.bt_expiration_date_item_selected_background_radius);
        // RoundRectShape takes eight values, an x and y radius for each of the four corners.
        float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
        RoundRectShape shape = new RoundRectShape(radii, null, null);
        selectedBackground = new ShapeDrawable(shape);
        selectedBackground.getPaint().setColor(this.theme.d());
    }

    public void a(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void a(AdapterView.OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public void a(List<Integer> disabledPositions){
        this.disabledPositions = disabledPositions;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast needs the root of bt_expiration_date_item to be a TextView.
        TextView textView = (TextView) super.getView(position, convertView, parent);

        // View recycled
        textView.setEnabled(true);

        // A selected position is drawn as selected even if it is also listed as disabled.
        if (selectedPosition == position) {
            textView.setBackgroundDrawable(selectedBackground);
            textView.setTextColor(theme.b());
        } else {
            // A recycled view may still carry the selected background, so it is cleared here.
            textView.setBackgroundResource(android.R.color.transparent);

            if (disabledPositions.contains(position)) {
                textView.setTextColor(theme.c());
                textView.setEnabled(false);
            } else {
                textView.setTextColor(theme.a());
            }
        }

        // Each bind creates a listener carrying this row's position; clicks go through it, not
        // through the AdapterView's item click.
        textView.setOnClickListener(new e(this, position));

        return textView;
    }
}
