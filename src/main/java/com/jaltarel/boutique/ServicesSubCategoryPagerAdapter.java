/*
 * Drives the sub-category button pager beneath the category pager, with one Button page per entry
 * of fragment.subCategories. instantiateItem tags each button with its Category and keeps
 * fragment.buttons index-aligned with the pages. For the page matching selectedSubCategory, it
 * also applies the selected background, filters services and updates the category details.
 * onPageSelected records the new selection, shows the sub-category image in the selected
 * category's ImageView, and repeats the select, filter and details steps on the stored button.
 * getPageWidth fits one, two or three buttons on a screen, depending on the list size.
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

class ServicesSubCategoryPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    final ServicesFragment fragment;
    private LayoutInflater inflater;

    public ServicesSubCategoryPagerAdapter(ServicesFragment fragment, Context context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pager_sous_cat_image, container, false);

        Button button = (Button) view.findViewById(R.id.button_sous_cat);
        button.setText(fragment.subCategories.get(position).getTitle().toString());
        button.setTag(fragment.subCategories.get(position));
        // Creating the page applies the selection itself, so the selected button filters services
        // as soon as its page exists, without a swipe.
        if (position == fragment.selectedSubCategory) {
            Log.d("SC instantiateItem", "Sous Cat Image=");
            button.setBackgroundResource(R.drawable.bouton_choix_select);
            button.setTextColor(Color.WHITE);
            fragment.filterServices(position, fragment.selectedCategory);
            Category category = (Category) button.getTag();
            fragment.updateCategoryInfos(category);
        } else {
            button.setBackgroundResource(R.drawable.bouton_choix);
            button.setTextColor(Color.WHITE);
        }

        // Same replace-then-insert as imageViews: an entry already at this index is swapped out so
        // indices match pages, and add needs position <= size.
        if (fragment.buttons != null && fragment.buttons.size() > position) {
            fragment.buttons.remove(position);
        }
        fragment.buttons.add(position, button);
        // Each listener captures its page position, which becomes selectedSubCategory on tap.
        button.setOnClickListener(new ServicesSubCategoryClickListener(this, position));
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads fragment.subCategories live, so the count follows whichever list the fragment
        // holds.
        return fragment.subCategories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectedSubCategory = position;

        // The sub-category image goes into the category page's ImageView, so imageViews must
        // already hold an entry at selectedCategory.
        ImageView cat_image_view = fragment.imageViews.get(fragment.selectedCategory);
        // sub-categories without an image get the default drawable
        if (fragment.subCategories.get(position).getImageUrl().toString().equalsIgnoreCase("null") || fragment.subCategories.get(position).getImageUrl().toString().startsWith("bundle://"))
            fragment.imageLoader
                    .displayImage("drawable://2130837785", cat_image_view, fragment.displayOptions,
                            new ButtonPlaceholderListener(this));
        else
            fragment.imageLoader.displayImage(fragment.subCategories.get(position).getImageUrl().toString(), cat_image_view, fragment.displayOptions,
                    new ButtonImageErrorListener(this));
        if (fragment.buttons != null) {
            Button button = new Button(fragment.fragment.getActivity());
            // Needs the page at this position to be instantiated, since only instantiateItem fills
            // buttons.
            button = fragment.buttons.get(fragment.selectedSubCategory);

            fragment.selectButton(button, fragment.selectedSubCategory);
            fragment.filterServices(position, fragment.selectedCategory);
            Category category = (Category) button.getTag();
            fragment.updateCategoryInfos(category);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public float getPageWidth(int position) {
        // Width is a fraction of the pager width: 1 item fills it, 2 items take half each, and 3
        // or more take 0.33 each, about three per screen.
        float width = 0.33f;
        switch (fragment.subCategories.size()) {
            case 1:
                width = 1f;
                break;
            case 2:
                width = 0.5f;
                break;
            default:
                break;
        }
        return width;
    }

}
