package com.jaltarel.boutique;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video whose address it is given.
 */
public class VideoPlayer extends android.support.v7.a.u {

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
