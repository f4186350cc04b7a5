/*
 * Shows the photos of one post as a thumbnail grid and opens the full-size pager on tap. onCreate
 * builds the display options. Each onStart reads the post id from the arguments, opens a fresh
 * database helper, loads the post's photo URLs and binds the grid's adapter and click listener.
 * onStop turns off the up arrow and closes that helper. ThumbAdapter and ThumbClickListener read
 * photoUrls, displayOptions and the static image loader directly, so these must be set before the
 * grid is bound.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoThumbFragment extends Fragment {

	protected AbsListView gridView;

	/**
	 * Stays -1 without an arguments bundle; a bundle lacking post_id gives 0, since getInt
	 * defaults to 0.
	 */
	int postId = -1;
	ArrayList<String> photoUrls;

	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	VtcDatabaseHelper db;
	PhotoThumbShownListener listener;
	Fragment self;

	/**
	 * A host activity that does not implement PhotoThumbShownListener fails here with a
	 * ClassCastException.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		Activity activity = null;
		// A context that is not an Activity leaves activity null, and casting null never throws,
		// so listener is then null instead of an exception.
		if (context instanceof Activity) {
			activity = (Activity) context;
		}

		try {
			listener = (PhotoThumbShownListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentShowedListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Placeholders cover loading, empty URLs and failed loads; RGB_565 uses two bytes per
		// pixel instead of ARGB_8888's four.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		self = this;
		setHasOptionsMenu(true);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.photo_thumb, container, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:

			FragmentManager fm = getActivity().getSupportFragmentManager();

			// Pops only when an entry exists, but still returns true so the home press counts as
			// handled.
			if (fm.getBackStackEntryCount() > 0) {
				fm.popBackStack();
			}
			return true;

		default:
			return false;
		}
	}

	@Override
	public void onPause() {

		super.onPause();

	}

	final void openPhoto(int position) {

		Intent intent = new Intent(getActivity(), PhotoLarge.class);
		// Sends the whole URL list plus the tapped index, so position must index into photoUrls.
		intent.putExtra("images_url", photoUrls);
		intent.putExtra("pager_position", position);
		startActivity(intent);

	}

	@Override
	public void onStart() {
		super.onStart();

		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			postId = bundle.getInt("post_id");
		}

		// A new helper is opened on each start and closed in onStop, keeping open and close
		// paired.
		db = new VtcDatabaseHelper(getActivity().getApplicationContext());
		photoUrls = db.getPhotoUrls(postId);

		// Looked up through the activity, so the fragment's layout must already be attached, which
		// holds by onStart.
		gridView = (GridView) getActivity().findViewById(R.id.gridview);
		((GridView) gridView).setAdapter(new ThumbAdapter(this));

		gridView.setOnItemClickListener(new ThumbClickListener(this));

	}

	@Override
	public void onStop() {
		super.onStop();
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		db.close();
	}

}
