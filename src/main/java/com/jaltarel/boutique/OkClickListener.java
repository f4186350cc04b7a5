/*
 * Click handler for the OK button of the history dialog, holding the task that built it.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final OrderHistoryTask task;


    OkClickListener(OrderHistoryTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
