/*
 * Full-screen photo viewer that pages through a list of image URLs passed in the launching intent,
 * starting at a given index. The position comes from the intent on first launch and from saved
 * state after recreation, and onSaveInstanceState writes back whichever page is showing. The
 * toolbar's up arrow is turned on in onStart and off in onStop, and pressing it finishes the
 * screen.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class PhotoLarge extends AppCompatActivity {
    ViewPager photoPager;
    ArrayList<String> imageUrls;
    int position;
    DisplayImageOptions displayOptions;
    protected static ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_large);
        Bundle extras = getIntent().getExtras();

        // The intent must carry extras, since getExtras() is used without a null check. A saved
        // STATE_POSITION overrides this value, so after a rotation the pager reopens on the page
        // last shown.
        this.position = extras.getInt("pager_position");
        this.imageUrls = extras.getStringArrayList("images_url");


        if (savedInstanceState != null) {
            this.position = savedInstanceState.getInt("STATE_POSITION");
        }


        // RGB_565 stores 2 bytes per pixel instead of 4, halving memory for large photos;
        // IN_SAMPLE_INT downsamples by whole-number factors, and images fade in over 300 ms.
        this.displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();


        photoPager = (ViewPager) findViewById(R.id.photopager);

        photoPager.setAdapter(new PhotoPagerAdapter(this, imageUrls));
        photoPager.setCurrentItem(this.position);

        Toolbar toolbarphototop = (Toolbar) findViewById(R.id.toolbarphototop);
        setSupportActionBar(toolbarphototop);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returns true without inflating a menu, so the toolbar carries no menu items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The up arrow arrives as android.R.id.home; finishing returns to whichever screen
                // launched the viewer.
                finish();
                return true;
            default:
                return false;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("STATE_POSITION", photoPager.getCurrentItem());
    }

    @Override
    public void onStart() {
        super.onStart();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onStop() {
        super.onStop();


        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
}
