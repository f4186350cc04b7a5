package com.jaltarel.boutique;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.MediaController;

//Charger la vidéo en paramètre
class VideoLoadTask extends AsyncTask<Void, Void, Void>{
	/**
	 * Results are written straight into the player's fields, so the player must still exist when
	 * the task ends.
	 */
	final VideoPlayer player;

	VideoLoadTask(VideoPlayer player) {
		this.player = player;
	}
	
	/**
	 * Runs off the UI thread. A failure is only logged and leaves streamUrl unchanged; playVideo then
	 * plays nothing when there is no address.
	 */
	protected Void loadVideoUrl(Void... params) {
		try {
			player.streamUrl = VideoPlayer.getVideoUrl(player.videoUrl);

		} catch (Exception e) {
			Log.e("Login Exception", e.toString());
		}

		return null;
	}

	/**
	 * Runs on the UI thread after the background step. The dialog is dismissed before playback,
	 * and a new MediaController is made on each run.
	 */
	protected void playVideo(Void result) {
		super.onPostExecute(result);
		// Dismiss the progress dialog
		player.progressDialog.dismiss();
		if (player.streamUrl == null)
			return;

		player.videoView.setVideoURI(Uri.parse(player.streamUrl));
		player.mediaController = new MediaController(player);
		player.videoView.setMediaController(player.mediaController);
		player.videoView.requestFocus();
		player.videoView.start();
		player.mediaController.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadVideoUrl(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		playVideo(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Created on the UI thread before doInBackground starts. It is dismissed in playVideo.
		player.progressDialog = new ProgressDialog(player);
		//Afficher le progressDialog
		player.progressDialog.setMessage(player.getResources().getString(R.string.Loading));
		player.progressDialog.show();
	}
}
