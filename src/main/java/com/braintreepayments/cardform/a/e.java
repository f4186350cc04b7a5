package com.braintreepayments.cardform.a;

import android.view.View;

class e implements View.OnClickListener {

    final d b;
    final int a;

    e(d owner, int position) {
        b = owner;
        this.a = position;
    }

    @Override
    public void onClick(View v) {
        // Marks the clicked position as selected and redraws before vibrating and notifying the
        // listener.
        b.d = a;
        b.notifyDataSetChanged();

        f.a(b.getContext(), 10);

        if (b.c != null) {
            b.c.onItemClick(null, v, a, a);
        }
    }
}
