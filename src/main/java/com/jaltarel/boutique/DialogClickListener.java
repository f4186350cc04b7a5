/*
 * Button listener for a dialog that keeps a reference to its PostNonceTask; onClick takes no
 * action for any button.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class DialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	
	final PostNonceTask host;
	
	DialogClickListener(PostNonceTask host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
