/*
 * Builds one button page for each entry of the owner's subCategories and keeps the owner's
 * selection in step with it. Building the selected page and selecting any page both mark the
 * button, load the category image and load that sub-category's articles. The owner's buttons list
 * is indexed by page position, so onPageSelected can find the button for a position.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * The sub-category buttons of the news list: one page a sub-category, one, two or three a
 * screen. Choosing one, by swipe or tap, shows its image and its articles.
 */
class CategoryPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	final ArticleListFragment owner;
	private final LayoutInflater inflater;

	CategoryPagerAdapter(ArticleListFragment owner, Context context) {
		this.owner = owner;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return owner.subCategories.size();
	}

	@Override
	public float getPageWidth(int position) {
		// One sub-category fills the pager, two each take half, and three or more each take about
		// a third, so at most three show at once.
		switch (owner.subCategories.size()) {
			case 1:
				return 1;
			case 2:
				return 0.5F;
			default:
				return 0.33F;
		}
	}

	@Override
	public Object instantiateItem(ViewGroup pager, final int position) {
		View currentView = inflater.inflate(R.layout.item_pager_sous_cat_image, pager, false);
		Button button = (Button) currentView.findViewById(R.id.button_sous_cat);
		button.setText(owner.subCategories.get(position).getTitle());
		button.setTag(owner.subCategories.get(position));
		button.setTextColor(Color.WHITE);
		// Loading here shows the selected sub-category's articles without a swipe. It runs again
		// each time the pager rebuilds that page.
		if (position == owner.selectedSubCategory) {
			button.setBackgroundResource(R.drawable.bouton_choix_select);
			owner.loadCategoryImage(position, owner.selectedCategory);
			owner.loadArticles(owner.subCategories.get(position));
		} else {
			button.setBackgroundResource(R.drawable.bouton_choix);
		}
		// This replaces the button held for this position. With five buttons and position 2, the
		// old one is removed and the new one goes in at index 2. A position past the end is
		// appended.
		if (owner.buttons.size() > position) {
			owner.buttons.remove(position);
		}
		owner.buttons.add(Math.min(position, owner.buttons.size()), button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPageSelected(position);
			}
		});
		((ViewPager) pager).addView(currentView, 0);
		return currentView;
	}

	@Override
	public void onPageSelected(int position) {
		owner.selectedSubCategory = position;
		owner.loadCategoryImage(position, owner.selectedCategory);
		Button button = owner.buttons.get(position);
		owner.selectButton(button, position);
		owner.loadArticles((Category) button.getTag());
	}

	@Override
	public void destroyItem(ViewGroup pager, int position, Object view) {
		((ViewPager) pager).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
