/*
 * Click handler for one d item: selects its position, redraws, vibrates briefly through f, then
 * forwards the click.
 */
package com.braintreepayments.cardform.a;

import android.view.View;

class e implements View.OnClickListener {

    final d adapter;
    final int position;

    e(d owner, int position) {
        adapter = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        f.a(adapter.getContext(), 10);

        if (adapter.onItemClickListener != null) {
            // No AdapterView is at hand, so parent is null and position doubles as the id.
            adapter.onItemClickListener.onItemClick(null, v, position, position);
        }
    }
}
