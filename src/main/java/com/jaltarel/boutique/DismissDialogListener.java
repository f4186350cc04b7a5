/*
 * A dialog button listener that keeps a PostNonceTask reference and does nothing with the dialog
 * or with the button pressed.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    final PostNonceTask activity;
    DismissDialogListener(PostNonceTask activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
