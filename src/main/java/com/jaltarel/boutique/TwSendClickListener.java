/*
 * Click listener that forwards each click to the owning TwAppView's postTweet.
 */
package com.jaltarel.boutique;

import android.view.View;

class TwSendClickListener implements android.view.View.OnClickListener
{

	TwSendClickListener( TwAppView v)
	{
        view = v;
	}

	@Override
	public void onClick(View v)
	{
		view.postTweet();	
	}

	final TwAppView view;

}
