/*
 * Negative button of the call dialog; its onClick does nothing, so a tap only lets the dialog
 * close itself.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener
{

    CancelClickListener(TarifFragment f) {
        fragment = f;
    }
    @Override
	public void onClick(DialogInterface arg0, int arg1)
    {
    }

    final TarifFragment fragment;
}
