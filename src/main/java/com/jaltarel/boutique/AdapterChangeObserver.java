/*
 * Passes each data-set change on to its ObservableAdapter: after the base onChanged runs, it calls
 * the adapter's refresh().
 */
package com.jaltarel.boutique;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {

    final ObservableAdapter adapter;

    AdapterChangeObserver(ObservableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        adapter.refresh();
    }

}
