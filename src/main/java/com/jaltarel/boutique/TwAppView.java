/*
 * Fills the tweet layout from the tw_url, tw_image_path and tw_text extras and wires a text
 * watcher and a send click listener. postTweet either loads the image first through
 * ShareImageListener or passes the text with the link straight to twitter. onTwitterEvent toasts
 * every message and closes the screen only on SENT.
 */
package com.jaltarel.boutique;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mindspiker.mstwitter.MSTwitter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The tweet screen: the text to tweet, the characters left, and a send button. The tweet is sent
 * with the page's link and, when one is named, its image.
 */
public class TwAppView extends AppCompatActivity {

	String url;
	String imagePath;
	String tweetContent;
	EditText tweetText;
	TextView charCountText;
	Button sendButton;
	MSTwitter twitter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tw_view);
		Bundle extras = getIntent().getExtras();
		url = extras.getString("tw_url", "");
		imagePath = extras.getString("tw_image_path", "");
		tweetText = (EditText) findViewById(R.id.tweet_text);
		charCountText = (TextView) findViewById(R.id.char_count);
		sendButton = (Button) findViewById(R.id.send_button);
		// The watcher is attached before setText, so the preset text also passes through it.
		tweetText.addTextChangedListener(new TweetTextWatcher(this));
		tweetText.setText(extras.getString("tw_text", ""));
		sendButton.setOnClickListener(new TwSendClickListener(this));
		twitter = new MSTwitter(this, new TwitterCallbackAdapter(this));
	}

	void postTweet() {
		// The text is read when sending, so edits made after onCreate are included.
		tweetContent = tweetText.getText().toString();
		if (imagePath.length() > 0) {
			// The image is loaded into a throwaway ImageView. ShareImageListener gets this
			// activity and can reach tweetContent and url through its fields.
			ImageLoader.getInstance().displayImage(imagePath, new android.widget.ImageView(this), new DisplayImageOptions.Builder().build(), new ShareImageListener(this));
		} else {
			// Joins text, a space, the url and a trailing space: with text "Hi" and url "u" the
			// string is "Hi u ".
			twitter.a(tweetContent + " " + url + " ", null);
		}
	}

	void onTwitterEvent(int result, String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		// Any other result leaves the screen open after the toast.
		if (result == MSTwitter.SENT) {
			finish();
		}
	}
}
