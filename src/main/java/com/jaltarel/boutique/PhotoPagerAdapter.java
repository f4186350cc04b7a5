/*
 * Feeds a ViewPager full-size photo pages from a list of image URLs given by PhotoLarge. For each
 * position, instantiateItem inflates a page, starts an asynchronous load through PhotoLarge's
 * shared image loader with the activity's display options, and attaches a PhotoLoadListener bound
 * to that page's spinner. The inflated page is itself the key object, so isViewFromObject compares
 * by equality and destroyItem removes that same view. No paging state is saved or restored.
 */
package com.jaltarel.boutique;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter
{

    private ArrayList<String> imageUrls;
    private LayoutInflater inflater;

    PhotoPagerAdapter(PhotoLarge activity, ArrayList images)
    {
        super();
       this.activity = activity;
        // The untyped list is stored as is, so its elements must be URL strings.
        imageUrls = images;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount()
    {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position)
    {
        // attachToRoot is false because the page is added to the pager explicitly below.
        View imageLayout = inflater.inflate(R.layout.item_pager_photo_large, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

        PhotoLarge.imageLoader.displayImage(imageUrls.get(position), imageView, activity.displayOptions, new PhotoLoadListener(this, spinner));

        ((ViewPager) view).addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view,Object object)
    {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void startUpdate(View view)
    {
    }

    @Override
    public void restoreState(Parcelable state,ClassLoader loader)
    {
    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }

    @Override
    public void finishUpdate(View view)
    {
    }

    final PhotoLarge activity;
}
