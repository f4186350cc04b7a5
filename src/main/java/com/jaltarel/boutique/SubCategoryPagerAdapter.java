/*
 * Pages the host fragment's sub-categories as buttons, several per screen, and keeps the host's
 * selected sub-category, picture, highlighted button and article list in step with the page swiped
 * to or tapped. instantiateItem builds each button, records it in host.choiceButtons by position
 * and loads articles for the selected one; onPageSelected and SubCategoryClickListener update the
 * same host state. The host's subCategories list supplies count, titles and tags.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

class SubCategoryPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener { 

	/**
	 * Owner of the sub-categories, category image views, choice buttons and selected indexes that
	 * this adapter reads and writes.
	 */
	final ResultListFragment host;
	private LayoutInflater inflater;

	public SubCategoryPagerAdapter(ResultListFragment host,Context context) {
		super();
		this.host = host;
		inflater = LayoutInflater.from(context);
	}

	// Page width: one, two or three sub-categories share the screen
	@Override
	public float getPageWidth(int position) {
		// Example: 1 sub-category gives a full-width page, 2 give 0.5 each so both fit, 3 or more
		// give 0.33 so about three show at once. A count of 0 also falls to 0.33, though getCount
		// then yields no pages.
		float width=0;
		int count = host.subCategories.size();
		switch (count) {
        case 1:
        	width=1;
            break;
        case 2:
        	width=0.5F; 
            break;
        default: 
        	width=0.33F;
    	}
		return width;
	}

	// Page count
	@Override
	public int getCount() {
		return host.subCategories.size();
	}

	// Scroll state changed
	@Override
	public void onPageScrollStateChanged(int position) {
	}

	// Page scrolled
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	// Page selected
	@Override
	public void onPageSelected(int position) {
		host.subCategoryIndex = position;
		// LOAD IMAGES
		ImageView image = host.categoryImages.get(host.categoryIndex);
		Log.d("CATIMAGE5",(host.subCategories.get(position).getImageUrl()).toString());
		Log.d("CATIMAGE","drawable://2130837785");

		if ((host.subCategories.get(position).getImageUrl()).toString().equalsIgnoreCase("null")
				|| (host.subCategories.get(position)).getImageUrl().toString().startsWith("bundle://")) {
			host.imageLoader.displayImage("drawable://2130837785", image, host.displayOptions, new SubCategoryLoadingListener(this));
		} else {
			host.imageLoader.displayImage(host.subCategories
					.get(position).getImageUrl().toString(), image, host.displayOptions,new SubCategoryLoadErrorListener(this));
		}

		// STYLE BUTTON
		if (host.choiceButtons != null) {
			Button temp = new Button(host.fragment.getActivity());
			Button button = host.choiceButtons.get(host.subCategoryIndex);
			host.highlightButton(button,host.subCategoryIndex);

			host.loadSubCategoryImage(position, host.categoryIndex);
			// The tag carries the Category, so articles follow the same sub-category as the
			// highlighted button.
			Category subCat = (Category) button.getTag();
			host.loadArticles(subCat);
		}

	}

	@Override
	public void finishUpdate(View pager) {
	}

	// Creates the page for the given position
	@Override
	public Object instantiateItem(ViewGroup pager, int position) {
		// 2- Définir le modèle du conteneur
		View currentView = inflater.inflate(R.layout.item_pager_sous_cat_image,
				pager, false);
		// 3- Définition du contenu de chaque conteneur
		Button button = (Button) currentView.findViewById(R.id.button_sous_cat);
		// Text and tag both come from the sub-category at this position.
		button.setText(host.subCategories.get(position).getTitle().toString());
		button.setTag(host.subCategories.get(position));
		// Only the selected page's button starts highlighted, and building it also loads that
		// sub-category's picture and articles.
		if (position == host.subCategoryIndex) {
			button.setBackgroundResource(R.drawable.bouton_choix_select);
			button.setTextColor(Color.WHITE);
			host.loadSubCategoryImage(position,host.categoryIndex);
			Category subCat = (Category) button.getTag();

			host.loadArticles(subCat);
		} else {
			button.setBackgroundResource(R.drawable.bouton_choix);
			button.setTextColor(Color.WHITE);
		}
		// Replaces any earlier button for this position so choiceButtons.get(i) is the live button
		// of page i; when the list is shorter, add inserts at position, which needs position not
		// to exceed the size.
		if (host.choiceButtons != null) {
			if (host.choiceButtons.size() > position) {
				host.choiceButtons.remove(position);
			}
		}

		host.choiceButtons.add(position, button);

		button.setOnClickListener(new SubCategoryClickListener(this,position));

		// 4- Mise en place du conteneur dans le pager
		((ViewPager) pager).addView(currentView, 0);

		return currentView;
	}

	// Removes the page for the given position
	@Override
	public void destroyItem(ViewGroup pager, int position, Object view) {
		((ViewPager) pager).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are their own keys: instantiateItem returns the very view it adds.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved and restoreState ignores its input, so page state is always rebuilt
		// from the host.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
