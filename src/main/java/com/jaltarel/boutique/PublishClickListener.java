/*
 * Forwards a click on the publish button to publishFeed on the FeedShareFragment it was created
 * with.
 */
package com.jaltarel.boutique;

import android.view.View;

class PublishClickListener implements View.OnClickListener{
    final FeedShareFragment feedFragment;

    PublishClickListener(FeedShareFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public void onClick(View v) {
        feedFragment.publishFeed();
    }
}
