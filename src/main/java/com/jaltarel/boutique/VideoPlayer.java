package com.jaltarel.boutique;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video whose address it is given.
 */
public class VideoPlayer extends AppCompatActivity {

	String videoUrl;
	String streamUrl;
	ProgressDialog progressDialog;
	VideoView videoView;
	MediaController mediaController;

	/** The address to stream: the visual's own address. */
	static String getVideoUrl(String url) {
		return url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		videoUrl = getIntent().getStringExtra("video_url");
		new VideoLoadTask(this).execute();
	}
}
