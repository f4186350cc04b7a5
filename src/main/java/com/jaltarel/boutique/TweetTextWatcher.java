/*
 * Updates TwAppView's remaining-character counter on each text change and disables the send button
 * once the count goes negative.
 */
package com.jaltarel.boutique;

import android.text.Editable;
import android.text.TextWatcher;

class TweetTextWatcher implements TextWatcher
{

	TweetTextWatcher(TwAppView v) {
		view = v;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		final int MAX_TWEET_LENGTH = 141;

		// The URL length is subtracted as well; 20 typed characters with a 23-character URL leave
		// 141 - 20 - 23 = 98.
		int charCount = MAX_TWEET_LENGTH - s.length() - view.url.length();
		
		view.charCountText.setText(String.valueOf(charCount));

		if(Integer.parseInt(view.charCountText.getText().toString()) < 0)
		{
			view.sendButton.setEnabled(false);
		}
		else
			view.sendButton.setEnabled(true);
	}

	final TwAppView view;
}
