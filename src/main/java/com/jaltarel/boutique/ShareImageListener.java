/*
 * Runs when the image loader finishes loading a bitmap for TwAppView. The bitmap and the
 * application context go to a_2.a, and its result goes with the tweet text to the view's
 * twitter.a.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ShareImageListener extends SimpleImageLoadingListener
{

	ShareImageListener(TwAppView v) {
		view = v;
	}

	@Override
	public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage)
	{
		String mediaPath = com.mindspiker.mstwitter.a_2.a(view.getApplicationContext(), loadedImage);
		try
		{
			URLEncoder.encode(view.tweetContent, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		// The text is the content, a space, the URL and a trailing space; content "Hi" with URL
		// "u" gives "Hi u ".
		view.twitter.a(view.tweetContent + " " + view.url + " ", mediaPath);
	}

	final TwAppView view;

}
