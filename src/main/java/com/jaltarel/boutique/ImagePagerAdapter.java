/*
 * Pages through the category list of an ArticleListFragment, showing one image per category and
 * reacting when a page becomes selected. instantiateItem inflates a page, stores its ImageView in
 * owner.imageViews at the same index, tags it with its Category and loads the image;
 * onPageSelected updates owner.selectedCategory, the title and the sub-category pager, then shows
 * the first sub-category's image or loads the category's articles. Apart from an inflater, all
 * state lives in the owner's fields, which both methods read and write. The listener classes at
 * the end override only empty callbacks.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Fragment whose fields hold the categories, image views, selection indices, database helper
     * and image options used here.
     */
    final ArticleListFragment owner;
    private LayoutInflater inflater;

    public ImagePagerAdapter(ArticleListFragment articleListFragment, Context baseContext) {
        owner = articleListFragment;
        inflater = LayoutInflater.from(baseContext);
    }

    /**
     * Nothing is restored, and saveState returns null, so no pager state is kept across saves.
     */
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    public Parcelable saveState() {
        return null;
    }

    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the page is added to the pager by hand below.
        View imageLayout = inflater.inflate(R.layout.item_pager_cat_image, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		// Keeps imageViews index-aligned with categories: an existing entry at this position is
		// replaced, otherwise inserted; add at an index past the list's size throws, so pages must
		// not skip ahead of it.
		if(owner.imageViews.size() > position)
			owner.imageViews.remove(position);
		owner.imageViews.add(position, imageView);
        // This tag is how the selected Category is later read back from the view to load articles.
        imageView.setTag(owner.categories.get(position));

		// The selected category's page repeats the title and sub-category update that
		// onPageSelected does.
		if(position == owner.selectedCategory){
			// %02x of 255 three times gives #ffffff, so the title is wrapped in a white font tag.
			String html = "<font color='"+String.format("#%02x%02x%02x", 255, 255, 255)+"'>"+owner.categories.get(owner.selectedCategory).getTitle()+"</font>";
			owner.thisFragment.getActivity().setTitle(Html.fromHtml(html));
			owner.subCategories = owner.dbHelper.getCategoriesBySlugs(owner.categories.get(owner.selectedCategory).getId(), owner.categoryIds);
			// With no sub-categories, articles load directly for the Category tagged on the view
			// added just above.
			if(owner.subCategories.size() <= 0 && owner.imageViews != null){
				Category currentCategory = (Category) owner.imageViews.get(owner.selectedCategory).getTag();
                owner.loadArticles(currentCategory);
			}
		}

		if(owner.categories.get(position).getImageUrl().toString().equalsIgnoreCase("null") || owner.categories.get(position).getImageUrl().toString().startsWith("bundle://"))
        	ArticleListFragment.imageLoader.displayImage("drawable://2130837785", imageView, owner.imageOptions, new EmptyImageListener(this));
		else
			ArticleListFragment.imageLoader.displayImage(owner.categories.get(position).getImageUrl().toString(), imageView, owner.imageOptions, new BitmapImageListener(this));

        ViewPager vp = (ViewPager) view;
        // The returned layout is the object that isViewFromObject and destroyItem receive later.
        vp.addView(imageLayout, 0);

        return imageLayout;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    public void onPageSelected(int position) {
		owner.selectedCategory = position;
		String html = "<font color='"+String.format("#%02x%02x%02x", 255, 255, 255)+"'>"+owner.categories.get(owner.selectedCategory).getTitle()+"</font>";
		owner.thisFragment.getActivity().setTitle(Html.fromHtml(html));
		owner.subCategories = owner.dbHelper.getCategoriesBySlugs(owner.categories.get(owner.selectedCategory).getId(), owner.categoryIds);
		// 0 points at the first sub-category; -1 marks that there are none and sends control to
		// the article load below.
		if(owner.subCategories.size() > 0)
			owner.selectedSubCategory = 0;
		else
			owner.selectedSubCategory = -1;

		// The new adapter, built on the same owner, replaces the sub-category pager's adapter and
		// page listener only after subCategories has been refreshed.
		CategoryPagerAdapter adapter = new CategoryPagerAdapter(owner, owner.getActivity().getBaseContext());
		owner.subCategoryPager.setAdapter(adapter);
		owner.subCategoryPager.setOnPageChangeListener(adapter);

		if(owner.selectedSubCategory > -1){
			ImageView prevImage = owner.imageViews.get(owner.selectedCategory);
			Log.d("CATIMAGE3", owner.subCategories.get(0).getImageUrl().toString());
			Log.d("CATIMAGE", "drawable://2130837785");
			if(owner.subCategories.get(0).getImageUrl().toString().equalsIgnoreCase("null") || owner.subCategories.get(0).getImageUrl().toString().startsWith("bundle://"))
				ArticleListFragment.imageLoader.displayImage("drawable://2130837785", prevImage, owner.imageOptions, new ImagePagerPlaceholderListener(this));
			else
				ArticleListFragment.imageLoader.displayImage(owner.subCategories.get(0).getImageUrl().toString(), prevImage, owner.imageOptions, new ProductImageListener(this));
		} else if(owner.imageViews != null){
			Category currentCategory = (Category) owner.imageViews.get(owner.selectedCategory).getTag();
            owner.loadArticles(currentCategory);
		}
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Only the layout is removed; its owner.imageViews entry stays and is replaced when the page
     * is built again.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void finishUpdate(View view) {

    }

    public void startUpdate(View view) {

    }

    @Override
    public int getCount() {
		// Page count follows owner.categories, which also indexes imageViews.
		return owner.categories.size();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }
}

/**
 * Listener for placeholder loads in instantiateItem; its only override, onLoadingStarted, is
 * empty.
 */
class EmptyImageListener extends SimpleImageLoadingListener {

    final ImagePagerAdapter owner;

    EmptyImageListener(ImagePagerAdapter imagePagerAdapter) {
        owner = imagePagerAdapter;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }
}

class BitmapImageListener extends SimpleImageLoadingListener {
	
	final ImagePagerAdapter owner;
	
	BitmapImageListener(ImagePagerAdapter imagepageradapter) {
		owner = imagepageradapter;
	}
	
	public void onLoadingStarted(String s, View view) {
	}
	
	public void onLoadingFailed(String s, View view, FailReason failreason) {
		// Every fail reason reaches the default branch, and nothing else happens.
		switch (failreason.getType()) {
		default:
			break;
		}
	}
	
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
	}
}

/**
 * Listener for the placeholder put on the selected page when its first sub-category has no usable
 * URL.
 */
class ImagePagerPlaceholderListener extends SimpleImageLoadingListener {
	
	final ImagePagerAdapter owner;
	
	ImagePagerPlaceholderListener(ImagePagerAdapter imagepageradapter) {
		super();
		owner = imagepageradapter;
	}
	
	public void onLoadingStarted(String imageUri, View view) {
	}
}
