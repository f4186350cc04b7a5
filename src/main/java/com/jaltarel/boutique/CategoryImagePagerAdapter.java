/*
 * Drives the top pager of categories for ServicesFragment and keeps the fragment's shared
 * selection state in step with it. instantiateItem builds one page per entry of
 * fragment.categories. It records the page's ImageView in fragment.imageViews at the same index,
 * tags it with its Category, and loads either the category image or a default drawable.
 * onPageSelected stores the new selectedCategory, reloads subCategories from the database, and
 * installs a fresh ServicesSubCategoryPagerAdapter as both adapter and page listener of the
 * sub-category pager. For the selected category, both paths set the activity title to the category
 * title in white, and they call updateCategoryInfos when it has no sub-categories.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class CategoryImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    final ServicesFragment fragment;
    private LayoutInflater inflater;

    public CategoryImagePagerAdapter(ServicesFragment fragment, Context context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pager_cat_image, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // imageViews stays index-aligned with categories: an entry already at this position is
        // replaced, not shifted. For example, creating position 2 again in a list of 5 removes
        // index 2 and then reinserts it. add(position, …) needs position <= size, so pages must be
        // created without skipping an index.
        if (fragment.imageViews.size() > position) {
            fragment.imageViews.remove(position);
        }
        fragment.imageViews.add(position, imageView);
        // The tag carries the Category so that later code can recover it from the view, as
        // onPageSelected does with imageViews.get(selectedCategory).getTag().
        imageView.setTag(fragment.categories.get(position));
        if (position == fragment.selectedCategory) {
            // String.format with 255, 255, 255 yields "#ffffff", so Html.fromHtml renders the
            // title in white.
            String html = new String("<font color='" + String.format("#%02x%02x%02x", 255, 255, 255) + "'>" + fragment.categories.get(fragment.selectedCategory).getTitle() + "</font>");
            fragment.fragment.getActivity().setTitle(Html.fromHtml(html));
            // Loads the sub-category list for this category's id and the fragment's slugs; an
            // empty result means the page shows the category's own details.
            fragment.subCategories = fragment.database.getCategoriesBySlugs(fragment.categories.get(fragment.selectedCategory).getId(), fragment.slugs);
            if (fragment.subCategories.size() <= 0) {
                if (fragment.imageViews != null) {
                    Category category = (Category) fragment.imageViews.get(fragment.selectedCategory).getTag();
                    fragment.updateCategoryInfos(category);
                }
            }
        }
        Log.d("CAT instantiateItem", "Image=" + fragment.categories.get(position).getImageUrl().toString());
        // categories without an image get the default drawable
        if (fragment.categories.get(position).getImageUrl().toString().equalsIgnoreCase("null") || fragment.categories.get(position).getImageUrl().toString().startsWith("bundle://"))
            fragment.imageLoader.displayImage("drawable://2130837785", imageView, fragment.displayOptions, new CategoryPlaceholderListener(this));
        else
            fragment.imageLoader.displayImage(fragment.categories.get(position).getImageUrl().toString(), imageView, fragment.displayOptions, new CategoryImageErrorListener(this));

        ((ViewPager) container).addView(view, 0);

        // The inflated view is both the page and its key object; isViewFromObject relies on that
        // identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads the list live, so replacing fragment.categories changes the count on the pager's
        // next query.
        return fragment.categories.size();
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
        // Returns null, and restoreState is empty, so the adapter keeps no pager state of its own.
        return null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Must come first, because the title, the sub-category query and the image view lookup
        // below all index by selectedCategory.
        fragment.selectedCategory = position;
        String html = new String("<font color='" + String.format("#%02x%02x%02x", 255, 255, 255) + "'>" + fragment.categories.get(fragment.selectedCategory).getTitle() + "</font>");
        fragment.fragment.getActivity().setTitle(Html.fromHtml(html));
        fragment.subCategories = fragment.database.getCategoriesBySlugs(fragment.categories.get(position).getId(), fragment.slugs);
        // selectedSubCategory is 0 for the first sub-category, or -1 when there are none.
        // ServicesReadJsonFeedTask then falls back to the category id.
        if (fragment.subCategories.size() > 0) {
            fragment.selectedSubCategory = 0;
        } else {
            fragment.selectedSubCategory = -1;
        }
        // Built fresh for each selection so that its pages come from the subCategories just
        // loaded; registering it as page listener too makes its onPageSelected run on swipes.
        ServicesSubCategoryPagerAdapter subCategoryPagerAdapter = new ServicesSubCategoryPagerAdapter(fragment, fragment.getActivity().getBaseContext());
        fragment.subCategoryPager.setAdapter(subCategoryPagerAdapter);
        fragment.subCategoryPager.setOnPageChangeListener(subCategoryPagerAdapter);
        if (fragment.selectedSubCategory > -1) {
            // The category page's ImageView is reused to show the first sub-category's image,
            // matching selectedSubCategory = 0.
            ImageView cat_image_view = fragment.imageViews.get(fragment.selectedCategory);
            Log.d("CAT PageSELECTED", "Sous Cat Image=");
            if (fragment.subCategories.get(0).getImageUrl().toString().equalsIgnoreCase("null") || fragment.subCategories.get(0).getImageUrl().toString().startsWith("bundle://"))
                fragment.imageLoader.displayImage("drawable://2130837785", cat_image_view, fragment.displayOptions, new SubCategoryPlaceholderListener(this));
            else
                fragment.imageLoader.displayImage(fragment.subCategories.get(0).getImageUrl().toString(), cat_image_view, fragment.displayOptions, new SubCategoryImageErrorListener(this));
        } else if (fragment.imageViews != null) {
            Log.d("CAT PageSELECTED", "Cat Image=");
            // Needs imageViews to hold an entry at selectedCategory, that is, the selected page
            // must already be instantiated.
            Category category = (Category) fragment.imageViews.get(fragment.selectedCategory).getTag();
            fragment.updateCategoryInfos(category);
        }
    }

    @Override
    public void finishUpdate(View container) {
    }

}
