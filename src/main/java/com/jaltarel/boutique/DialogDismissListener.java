/*
 * Click handler for the OK button of the report dialog that IndispoRequestTask shows; it does
 * nothing beyond the dialog's own dismissal.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Outer class
     */
    final IndispoRequestTask mTask;

    DialogDismissListener(IndispoRequestTask task) {
        this.mTask = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do
    }
}
