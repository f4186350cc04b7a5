/*
 * Dialog button handler whose click does nothing; the article screen it stores is not read.
 */
package com.jaltarel.boutique;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

    final ArticleViewFragment screen;

    EmptyDialogListener(ArticleViewFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
